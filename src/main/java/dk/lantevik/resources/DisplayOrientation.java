package dk.lantevik.resources;

/**
 * Orientation of the display.
 */
public enum DisplayOrientation {
	/**
	 * Declaration order fixes ordinal(), so keep it wherever ordinals are stored.
	 */
	LANDSCAPE, PORTRAIT
}
