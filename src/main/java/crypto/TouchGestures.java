/*
 * Interprets touches for the first player plane, with static state kept across batches. Each
 * processEvents call first checks the timers of the current press: a hold near the plane turns
 * into drawing a bomb line, and a hold elsewhere into a sideways swing. It then walks the batch: a
 * quick long move flings the plane, a short tap sets a target, and lifting the finger ends the
 * press. setThresholds and setHoldTime supply the distance and time limits.
 */
package crypto;

import android.view.MotionEvent;

import dk.lantevik.airattack.game.GameStateController;

import java.util.ArrayList;

public class TouchGestures {
    public static int startY;
    public static int startX;

    public static boolean longPressed;
    public static int scrollOffset;
    public static boolean nearPlayer;
    private static long tapTimeoutNanos;
    private static long holdDelayNanos;
    private static long downTimeNanos;
    private static int playerX;
    private static int playerY;
    private static boolean armed;
    private static boolean engaged;
    /**
     * Until setThresholds runs both stay -1, so no touch counts as near the plane and any move
     * passes the fling distance test.
     */
    private static int minDistSq = -1;
    private static int maxDistSq = -1;


    public static void setThresholds(float f) {
        // Squared radii of 50 and 40 scaled by f; f = 2 gives 10000 and 6400, that is radii of 100
        // and 80.
        maxDistSq = (int) (2500 * f * f);
        minDistSq = (int) (1600 * f * f);
    }

    protected static void handleTouches(ArrayList<PanelButton> buttons, ArrayList<TouchEntry> list) {
        for (int i = 0; i < list.size(); i++) {
            TouchEntry entry = list.get(i);
            int act = entry.action;
            int x = entry.x;
            int y = entry.y;
            // Stops at the first entry a button takes; later entries in the batch are not offered
            // to the buttons.
            if (PanelButton.handleTouch(act, x, y, buttons))
                break;
        }
    }

    protected static void processEvents(GameStateController game, ArrayList<TouchEntry> list) {
        if (game.game.playerPlanes.size() == 0)
            return;
        PlayerPlane player = game.game.playerPlanes.get(0);
        long now = System.nanoTime();
        // 0 means there has been no press yet, and Long.MAX_VALUE means the press is over or
        // already spent, so the hold timers run only during a live press. Entries carry the same
        // System.nanoTime clock as now.
        if (downTimeNanos != Long.MAX_VALUE && downTimeNanos != 0) {
            if (TouchGestures.scrollOffset == 0 && !longPressed) {
                if (nearPlayer) {
                    if (downTimeNanos + 300000000L < now) {
                        longPressed = true;
                        // The bomb line starts at the plane's centre x and bottom y, and fling is
                        // disarmed for this press.
                        playerX = (int) player.getCenterX();
                        playerY = (int) player.getBottomY();
                        armed = false;
                    }
                } else {
                    if (downTimeNanos + holdDelayNanos < now) {
                        armed = true;
                        engaged = true;
                        // Swings toward the side of the plane where the press started; the
                        // non-zero scrollOffset keeps this from firing again.
                        if (startX < player.getCenterX()) {
                            scrollOffset = -10000;
                        } else {
                            scrollOffset = 10000;
                        }
                        player.swingToward(scrollOffset);
                    }
                }
            }
        }
        for (int i = 0; i < list.size(); i++) {
            TouchEntry entry = list.get(i);
            int x = entry.x;
            int y = entry.y;
            switch (entry.action) {
                case MotionEvent.ACTION_DOWN:
                    downTimeNanos = entry.timeNanos;
                    startX = x;
                    startY = y;
                    armed = true;
                    engaged = true;
                    int x1 = (int) player.getCenterX();
                    int y1 = (int) player.getCenterY();
                    int dx = x - x1;
                    int dy = y - y1;
                    // Squared distance from the plane's centre; with minDistSq 6400, a press 60 by
                    // 50 away gives 6100 and counts as near.
                    int diff = dx * dx + dy * dy;
                    if (diff < minDistSq)
                        nearPlayer = true;
                    else nearPlayer = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (longPressed) {
                        int px = (int) player.getCenterX();
                        int py = (int) player.getCenterY();
                        int odx = px - x;
                        int ody = py - y;
                        int odiff = odx * odx + ody * ody;
                        // Drawing goes on only while the finger stays within 110 of the plane's
                        // centre; moving farther ends it and releases the plane.
                        if (odiff < 110 * 110) {
                            game.dropBombsAlongLine(playerX, playerY, x, y);
                            game.steerPlayerX(x);
                            playerX = x;
                            playerY = y;
                        } else {
                            longPressed = false;
                            playerX = -1;
                            playerY = -1;
                            downTimeNanos = Long.MAX_VALUE;
                            reset(game);
                        }
                    } else {
                        if (armed) {
                            int deltaX = x - startX;
                            int deltaY = y - startY;
                            int distSq = deltaX * deltaX + deltaY * deltaY;
                            // A fling needs the finger past maxDistSq within one second of the
                            // press. Setting downTimeNanos to MAX then stops the hold timers for
                            // the rest of the press.
                            if (distSq > maxDistSq && (downTimeNanos + 1000000000) > now) {
                                game.releasePlayer();
                                game.touchPlayer((float) (deltaX), (float) (deltaY));
                                armed = false;
                                engaged = false;
                                downTimeNanos = Long.MAX_VALUE;
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // A lift within tapTimeoutNanos of the press sets the target at the start
                    // point, unless a fling has cleared engaged.
                    if (engaged && downTimeNanos + tapTimeoutNanos >= entry.timeNanos) {
                        game.setPlayerTarget(startX, startY);
                    }
                    downTimeNanos = Long.MAX_VALUE;
                    longPressed = false;
                    playerX = -1;
                    reset(game);
            }
        }
    }

    public static void reset(GameStateController game) {
        game.releasePlayer();
        scrollOffset = 0;
    }

    public static void setHoldTime(int millis) {
        // The swing delay is 100 ms shorter than the tap timeout, so 400 gives 400 ms and 300 ms.
        tapTimeoutNanos = millis * 1000000L;
        holdDelayNanos = (millis - 100) * 1000000L;
    }
}
