/*
 * A runnable that clears a ScoreLoader's running flag, but only when that loader holds a task.
 */
package crypto;

class RefreshRunnable implements Runnable {
	final ScoreLoader owner;
	
    RefreshRunnable(ScoreLoader scoreLoader) {
		owner = scoreLoader;
	}
    
	@Override
	public void run() {
        if (owner.task != null) {
            owner.setRunning(false);
        }
    }
	
}
