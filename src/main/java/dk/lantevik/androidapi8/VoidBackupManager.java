package dk.lantevik.androidapi8;

/**
 * Backup manager for preferences that are not backed up: does nothing.
 */
public class VoidBackupManager implements BackupManagerInterface {
	/**
	 * Lets callers call dataChanged without checking whether backup is in use.
	 */
	@Override
	public void dataChanged() {
	}
}
