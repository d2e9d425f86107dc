/*
 * Reports whether changing the upgrade flag cut the rocket capacity back.
 */
package dk.lantevik.airattack.objects.weapons;

public enum RocketLauncher$RocketUpgrade {
    DOWNGRADED_ROCKETS,FULLY_USED;
}
