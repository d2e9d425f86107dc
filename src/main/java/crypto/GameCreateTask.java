/*
 * Builds a Game in the background from the screen size, the activity and the controller's UI
 * controller. If memory runs out, it returns null and flags the low-memory state.
 */
package crypto;

import android.app.Activity;

import dk.lantevik.airattack.game.Game;
import dk.lantevik.airattack.game.GameStateController;

public class GameCreateTask extends SimplerAsyncTask<Void, Game> {
    final GameStateController controller;
    private final int height,width;
    private final Activity activity;

    public GameCreateTask(GameStateController controller, int width, int height, Activity activity) {
        this.controller = controller;
        this.height = height;
        this.width = width;
        this.activity = activity;
    }

    @Override
    protected Game doInBackground(Void... params) {
        Game game;
        try {
            game = new Game(width, height,activity,GameStateController.getUiController(controller));
        } catch (OutOfMemoryError e) {
            game = null;
            LowMemoryState.markLowMemory();
        }
        return game;
    }

    @Override
    protected synchronized void onPostExecute(Game game) {
        super.onPostExecute(game);
        // After the base handling, a cancelled task that still produced a game calls updateTerrain
        // on it.
        if (isCancelled() && game != null) {
            game.updateTerrain();
        }
    }
}
