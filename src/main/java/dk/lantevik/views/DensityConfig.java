package dk.lantevik.views;

/**
 * Density used when the display metrics are computed.
 */
public enum DensityConfig {
	/**
	 * The single value, so every configuration uses the default density.
	 */
	DENSITY_DEFAULT
}
