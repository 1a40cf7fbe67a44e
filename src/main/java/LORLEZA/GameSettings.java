/*
 * Holds two public static fields, a trial flag and a screen state.
 */
package LORLEZA;

public final class GameSettings {

    public static boolean trialMode;
    public static int screenState;
}
