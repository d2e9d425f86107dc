/*
 * Plays one of two MediaPlayer songs, title and game over, through a lazily created singleton. The
 * players are created the first time music is enabled; until then the play and stop calls do
 * nothing. currentSong is the player every pause and start acts on: switching pauses it and
 * rewinds the new one, and it starts only while enabled, so a song picked while disabled waits at
 * position 0 for resumeMusic.
 */
package crypto;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import dk.lantevik.airattackfull.R;

public class MusicManager {
	private static MusicManager instance;
	private final Context context;
	private MediaPlayer titleSong;
	private MediaPlayer gameOverSong;
	private MediaPlayer currentSong;
	boolean enabled = false;
	boolean loaded = false;

	private MusicManager(Context context) {
		this.context = context;
	}

	public synchronized static void init(Context context) {
		// Later calls keep the first context; getInstance returns null before any call.
		if (instance == null) {
			instance = new MusicManager(context);
		}
	}

	public synchronized static MusicManager getInstance() {
		return instance;
	}

	private void loadSongs() {
		if (!loaded) {
			this.titleSong = MediaPlayer.create(this.context, R.raw.titlesong);
			this.gameOverSong = MediaPlayer.create(this.context, R.raw.gameover);

			// loaded stays false on failure, so the next setEnabled(true) tries again.
			if (this.titleSong == null || this.gameOverSong == null) {
				Log.e("PriveMex", "Unable to initialize sound, device error");
			} else {
				this.titleSong.setLooping(false);
				this.gameOverSong.setLooping(false);

				if (this.titleSong == null || this.gameOverSong == null) {
					CrashHandler.handleCaught(
							new IllegalStateException(
									"null music after creation, " + this.titleSong + "," + this.gameOverSong));
				}

				this.currentSong = this.titleSong;

				loaded = true;
			}
		}
	}

	private void switchTo(MediaPlayer mediaPlayer) {
		pausePlayback();
		currentSong = mediaPlayer;
		// Null when stopMusic clears the song, which leaves startPlayback nothing to start.
		if (currentSong != null) {
			currentSong.seekTo(0);
		}
	}

	// start or resume the current song
	private void startPlayback() {
		if (currentSong != null) {
			currentSong.start();
		}
	}

	private void pausePlayback() {
		if (currentSong != null && currentSong.isPlaying()) {
			currentSong.pause();
		}
	}

	public synchronized void playTitleSong() {
		if (loaded) {
			switchTo(titleSong);
			if (enabled) {
				startPlayback();
			}
		}
	}

	public synchronized void playGameOverSong() {
		if (loaded) {
			switchTo(gameOverSong);
			if (enabled) {
				startPlayback();
			}
		}
	}

	public synchronized void stopMusic() {
		if (loaded) {
			pausePlayback();
			switchTo((MediaPlayer) null);
		}
	}

	public synchronized void setEnabled(boolean enabled) {
		this.enabled = enabled;
		// Disabling only pauses, keeping the song and its position; enabling loads the songs but
		// does not start one.
		if (!this.enabled) {
			pausePlayback();
		} else {
			loadSongs();
		}
	}

	public synchronized void pauseMusic() {
		if (this.enabled) {
			pausePlayback();
		}
	}

	public synchronized void resumeMusic() {
		if (this.enabled) {
			startPlayback();
		}
	}
}
