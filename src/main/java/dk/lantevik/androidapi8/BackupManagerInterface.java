package dk.lantevik.androidapi8;

/**
 * Tells the backup service that the backed up data has changed.
 */
public interface BackupManagerInterface {
	/**
	 * Called after the backed up data changes; an implementation may do nothing.
	 */
	void dataChanged();
}
