/*
 * Assigns player planes to input devices across 20 slots. slotIds holds -1 for a free slot, -2 for
 * a plane that exists but is not yet claimed, or else the owning device id; slots holds the plane.
 * slotFor resolves or claims a plane for a device, unregister frees a slot, and restore refills a
 * free slot below highWater, the largest slot count in use so far.
 */
package crypto;

import dk.lantevik.airattack.game.Game;

public class PlayerSlots {
    int highWater;
    int[] slotIds = new int[20];
    PlayerPlane[] slots = new PlayerPlane[slotIds.length];
    private final Game game;

    public PlayerSlots(Game game) {
        this.game = game;
        for (int i = 0; i < slotIds.length; i++) {
            slotIds[i] = -1;
        }
        PlayerPlane player = game.objectPool.obtain(PlayerPlane.class);
        game.addPlayer(player, 0);
        slots[0] = player;
        highWater++;
        slotIds[0] = -2;// created but not yet claimed by a device
    }

    /**
     * Order matters: an existing mapping wins, then the first unclaimed plane, then a new plane,
     * but only while game.reserve is positive; otherwise null.
     */
    public PlayerPlane slotFor(int id) {
        for (int i = 0; i < slotIds.length; i++) {
            if (slotIds[i] == id) {
                return slots[i];
            }
        }
        for (int i = 0; i < slotIds.length; i++) {
            if (slotIds[i] == -2) {
                slotIds[i] = id;
                return slots[i];
            }
        }
        if(game.reserve>0) {
            return allocateSlot(id);
        }
        return null;
    }

    private PlayerPlane allocateSlot(int id) {
        for (int i = 0; i < slotIds.length; i++) {
            if (slotIds[i] == -1) {
                PlayerPlane player = game.objectPool.obtain(PlayerPlane.class);
                game.addPlayer(player, i);
                slotIds[i] = id;
                slots[i] = player;
                highWater = Math.max(highWater, i + 1);
                return slots[i];
            }
        }
        return null;
    }

    /**
     * Keeps the plane but makes each slot owned by id claimable by the next new device.
     */
    public void releaseId(int id) {
        for (int i = 0; i < slotIds.length; i++) {
            if (slotIds[i] == id) {
                slotIds[i] = -2;
            }
        }

    }

    public void unregister(PlayerPlane player) {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == player) {
                slots[i] = null;
                slotIds[i] = -1;
                return;
            }
        }
        CrashHandler.handleCaught(new RuntimeException("strange player not found"));
    }

    public void restore(){
        // With highWater 3 and slot 1 freed, firstFreeSlot returns 1 and an unclaimed plane is
        // placed there.
        if (firstFreeSlot() < highWater) allocateSlot(-2);
    }

    private int firstFreeSlot() {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null) return i;

        }

        throw new RuntimeException("strraaaaange");
    }
}
