/*
 * Notified by OnlineProperties when added and each time properties are applied.
 */
package crypto;

public interface OnlinePropertiesListener {
	void onPropertiesLoaded(OnlineProperties properties);
}
