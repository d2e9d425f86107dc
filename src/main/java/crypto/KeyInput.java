/*
 * Queues key events and uses them in two ways. During game dispatch, each key drives the plane of
 * the device it came from. During UI dispatch, key presses navigate menus or activate a button.
 * Entries keep only action, key code and device id.
 */
package crypto;

import android.view.KeyEvent;

import dk.lantevik.airattack.game.GameStateController;
import dk.lantevik.airattack.ui.GameUiController;

import java.util.ArrayList;

public class KeyInput extends InputQueue<KeyEvent, KeyEntry> {
    public KeyInput() {
        super(KeyEntry.class);
    }

    @Override
    public void encode(KeyEvent event, KeyEntry obj, int historyRow) {
        obj.action = event.getAction();
        obj.keyCode = event.getKeyCode();
        obj.deviceId = event.getDeviceId();
    }

    @Override
    public void handleUi(ArrayList<PanelButton> buttons, GameUiController ui, ArrayList<KeyEntry> list) {
        consumeKeys(buttons, ui, list);
    }

    @Override
    protected void handleGame(GameStateController game, GameUiController ui, ArrayList<KeyEntry> list) {
        applyKeys(game, ui, list);
    }

    /**
     * Skips events whose device gets no plane from slotFor; the lookup itself can claim or
     * allocate a slot.
     */
    private static void applyKeys(GameStateController game, GameUiController ui, ArrayList<KeyEntry> list) {
        for (int j = 0, listSize = list.size(); j < listSize; j++) {
            KeyEntry keyEvent = list.get(j);
            int keyCode = keyEvent.keyCode;
            PlayerPlane player = game.game.waveSpawner.slotFor(keyEvent.deviceId);
            if (player == null) continue;
            switch (keyCode) {
                // Any action other than ACTION_DOWN, such as ACTION_UP, stops the swing.
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (keyEvent.action == KeyEvent.ACTION_DOWN) {

                        player.swingToward(-10000);//left or right depending on sign
                    } else {
                        player.stopSwing();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (keyEvent.action == KeyEvent.ACTION_DOWN) {

                        player.swingToward(10000);//left or right depending on sign
                    } else {
                        player.stopSwing();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    //NOP
                    break;
                // Launches straight up on press only, so one press spends one jump.
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                        player.launch(0, -1);
                    }
                    break;
                // The plane hovers exactly as long as button A is held.
                case KeyEvent.KEYCODE_BUTTON_A:
                    if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                        player.setHovering(true);
                    } else {
                        player.setHovering(false);
                    }
                    break;
                default:
                    // Every other key calls queueRelease, on press only; down arrow is excluded by
                    // its empty case.
                    if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                        player.queueRelease();
                    }
            }

        }
    }

    /**
     * Only ACTION_DOWN entries count. Back and B open the main menu, and left and right move the
     * selection, to the right for the right key. Any other key activates the first button whose
     * isDisabled returns true.
     */
    private static void consumeKeys(ArrayList<PanelButton> buttons, GameUiController ui, ArrayList<KeyEntry> list) {
        for (int j = 0, listSize = list.size(); j < listSize; j++) {
            KeyEntry keyEvent = list.get(j);
            if (keyEvent.action == KeyEvent.ACTION_DOWN)
            {
                switch (keyEvent.keyCode){
                    case KeyEvent.KEYCODE_BACK:
                    case KeyEvent.KEYCODE_BUTTON_B:
                        ui.buildMainMenu();
                        break;
                    default:
                    for (int i = 0; i < buttons.size(); i++) {
                        PanelButton button = buttons.get(i);
                        if(button.isDisabled()){
                            button.activate();
                            // Returning here drops the rest of the batch, which is then recycled
                            // without being handled.
                            return;
                        }
                    }
                    break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        if (keyEvent.action == KeyEvent.ACTION_DOWN)
                        {
                            ui.moveMenuSelection(KeyEvent.KEYCODE_DPAD_RIGHT == keyEvent.keyCode);
                        }
                        break;
                }
            }

        }
    }
}
