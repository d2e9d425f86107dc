/*
 * Binds the generic input queue to gamepad motion. Each entry captures six centred axes at one
 * history row plus the device id; UI dispatch feeds them to the hat handler and game dispatch to
 * the stick handler.
 */
package crypto;

import android.view.MotionEvent;

import dk.lantevik.airattack.game.GameStateController;
import dk.lantevik.airattack.ui.GameUiController;

import java.util.ArrayList;

class JoyPadQueue extends InputQueue<MotionEvent, JoyPadEvent> {
    final JoyPadInput owner;

    protected JoyPadQueue(JoyPadInput owner) {
        super(JoyPadEvent.class);
        this.owner = owner;
    }

    @Override
    public void encode(MotionEvent event, JoyPadEvent obj, int historyRow) {
        obj.axisX = JoyPadInput.readAxis(event, MotionEvent.AXIS_X, historyRow);
        obj.axisY = JoyPadInput.readAxis(event, MotionEvent.AXIS_Y, historyRow);
        // AXIS_Z and AXIS_RZ fill the right-stick fields, and AXIS_RTRIGGER and AXIS_BRAKE fill
        // the triggers. historyRow is passed on unchanged.
        obj.rightX = JoyPadInput.readAxis(event, MotionEvent.AXIS_Z, historyRow);
        obj.rightY = JoyPadInput.readAxis(event, MotionEvent.AXIS_RZ, historyRow);
        obj.rightTrigger = JoyPadInput.readAxis(event, MotionEvent.AXIS_RTRIGGER, historyRow);
        obj.leftTrigger = JoyPadInput.readAxis(event, MotionEvent.AXIS_BRAKE, historyRow);
        obj.deviceId = event.getDeviceId();
    }

    @Override
    public void handleUi(ArrayList<PanelButton> buttons,  GameUiController ui, ArrayList<JoyPadEvent> list) {
        JoyPadInput.handleHat(ui, list);
    }

    @Override
    protected void handleGame(GameStateController game,  GameUiController ui, ArrayList<JoyPadEvent> list) {
        JoyPadInput.handleStick(game, ui, list);
    }
}
