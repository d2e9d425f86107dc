/*
 * Turns gamepad motion into control of each device's plane and into menu moves. onMotion, on the
 * UI thread, queues one JoyPadEvent per sample. The surface thread later dispatches the batch:
 * handleStick drives the plane each device holds, and handleHat steps the menu selection. Launch
 * readiness per device and the hat edge flag are static, so every instance shares them.
 */
package crypto;

import android.view.MotionEvent;

import dk.lantevik.airattack.game.GameStateController;
import dk.lantevik.airattack.ui.GameUiController;
import dk.lantevik.androidapi16.JoyPadHandler;

import java.util.ArrayList;

public class JoyPadInput {
    /**
     * Shared across devices: after one hat deflection moves the menu, nothing moves again until an
     * event reports a centred X axis.
     */
    static boolean hatPending = true;
    private static MutableVector2 v = new MutableVector2();
    static IntKeyMap<DeviceState> states=new IntKeyMap<>();
    private final JoyPadQueue queue;


    public JoyPadInput() {
        queue = new JoyPadQueue(this);
    }

    //gets called on ui thread
    public void onMotion(MotionEvent event) {
        if (JoyPadHandler.shouldHandleEvent(event)) {
            // Batched historical samples are posted first, then the current sample with row -1, so
            // handling sees them in time order.
            for (int j = 0, n = event.getHistorySize(); j < n; j++) {
                queue.post(event, j);
            }
            queue.post(event, -1);
        }
    }


    public void clear() {
        queue.clear();
    }

    public void dispatchUi(ArrayList<PanelButton> buttons, GameUiController ui) {
        queue.dispatchUi(buttons, ui);
    }

    public void dispatchGame(GameStateController game, GameUiController ui) {
        queue.dispatchGame(game, ui);
    }


    static float readAxis(MotionEvent event, int axis, int historyRow){

        return JoyPadHandler.getCenteredAxis(event, axis, historyRow);
    }
    static void handleStick(GameStateController game, GameUiController ui, ArrayList<JoyPadEvent> events){
        for (int i = 0, eventsSize = events.size(); i < eventsSize; i++) {
            JoyPadEvent ev = events.get(i);
            int deviceId = ev.deviceId;
            // Events from a device that holds no plane and cannot claim or reserve one are
            // skipped.
            PlayerPlane player = game.game.waveSpawner.slotFor(deviceId);
            if(player==null)continue;
            DeviceState deviceState = states.get(deviceId);
            if (deviceState == null) {
                deviceState = new DeviceState(deviceId);
                states.put(deviceId, deviceState);
            }
            if (ev.axisX != 0 || ev.axisY!=0) {
                v.setXY(ev.axisX, ev.axisY);
                float a = v.angle();
                // stick pointing upwards, between -30 and -150 degrees
                if (!player.isHovering() && a < -0.5235988F && a > -2.617993863421031 && deviceState.ready) {
                    if (deviceState.ready) {
                        player.stopSwing();
                        player.launch(ev.axisX, ev.axisY);
                        // One launch per push: ready stays false until both axes return to zero.
                        deviceState.ready = false;
                    }
                } else
                if(isHorizontal(a)){
                    // Also reached when the stick points up but the device is not ready or the
                    // plane is hovering. Straight up, about -1.57, is below 1.178, so it counts as
                    // horizontal: the plane swings by the sign of axisX, or stops when axisX is
                    // exactly zero.
                    int direction = ev.axisX > 0 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
                    if(ev.axisX != 0) {
                        player.swingToward(direction);//left or right depending on sign
                    }else{
                        player.stopSwing();
                    }
                }
                // Force tracking is on only while the stick points into the downward cone.
                player.setForceTracking(!isHorizontal(a));
                player.offset.setXY(ev.axisX, ev.axisY);
            }else{
                // Both axes at zero count as a release: the offset clears, swinging stops and
                // ready re-arms the next launch.
                player.offset.setXY(0, 0);
                player.stopSwing();

                deviceState.ready = true;
                player.setForceTracking(false);
            }
            // Right-stick tilt and pendingAim from either trigger are set on every event, whether
            // the stick is centred or not.
            player.tiltX = ev.rightX;
            player.tiltY = ev.rightY;
            player.pendingAim = ev.leftTrigger > 0 || ev.rightTrigger > 0;

        }
    }

    static void handleHat(GameUiController ui, ArrayList<JoyPadEvent> joyPadEvent) {
        for (int j = 0, joyPadEventSize = joyPadEvent.size(); j < joyPadEventSize; j++) {
            JoyPadEvent joyPadEvent2 = joyPadEvent.get(j);
            if (joyPadEvent2.axisX != 0.0f) {
                // Edge-triggered: only the first non-zero X after a centred reading moves the
                // selection, to the right when positive.
                if (hatPending) {
                    ui.moveMenuSelection(joyPadEvent2.axisX > 0);
                    hatPending = false;
                }
            } else {
                hatPending = true;
            }
        }
    }

    // true unless the angle lies in the downward cone between 3/8 and 5/8 pi
    private static boolean isHorizontal(float a) {
        return a > 1.9634954194214682 || a < 1.178097234168325;
    }


}
