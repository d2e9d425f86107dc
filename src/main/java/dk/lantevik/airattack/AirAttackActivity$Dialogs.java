package dk.lantevik.airattack;

/**
 * Dialogs that AirAttackActivity.showDialog can build.
 */
public enum AirAttackActivity$Dialogs {
    EXPIRED_DIALOG,
    GO_TO_MAIN_DIALOG,
    BUY_THE_GAME_DIALOG,
    VIEW_HELP_PAGES_DIALOG,
    RATE_THE_GAME_DIALOG
}
