package dk.lantevik.resources;

/**
 * Settings that are merged with the copy in the cloud.
 */
public interface CloudSettingsManagerIf {
	/**
	 * How a value is merged with the cloud copy.
	 */
	enum PrefKeyType {
		/**
		 * Declaration order fixes ordinal(), so keep it wherever ordinals are stored.
		 */
		Latest, Max, Sum, NotInCloud
	}
}
