/*
 * UI-thread task posted by HelpOverlay.showHelpAsync. It calls showHelp only while the activity is
 * not finishing.
 */
package crypto;

class ShowHelpOverlayTask implements Runnable{
	
	final HelpOverlay overlay;

	ShowHelpOverlayTask(HelpOverlay overlay) {
		this.overlay = overlay;
	}

	@Override
	public void run() {
		if (!overlay.activity.isFinishing()){
			overlay.showHelp();
		}
		
	}
}
