/*
 * Checks GameScreen.keyToAction's mapping from key codes to action bits. It first uses the default
 * settings. It then sets swapSoftKeys and gameType 100, where -6 and -7 trade their bits and 42
 * and 35 give action 1.
 */
package LORLEZA;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class GameScreenTest {

    @Test
    public void keysMapToTheirActionBits() {
        Phone.setUp();
        GameScreen screen = new GameScreen();
        int[] keys = {-5, 53, -1, 50, -2, 56, -3, 52, -4, 54, 49, 51, 55, 57, -6, -7, 42, 35, 48};
        int[] actions = {16, 16, 1, 1, 2, 2, 4, 4, 8, 8, 256, 512, 1024, 2048, 64, 128, 8192, 8192, 8192};
        for (int i = 0; i < keys.length; i++) {
            assertEquals("key " + keys[i], actions[i], screen.keyToAction(keys[i]));
        }
        GameEngine.swapSoftKeys = true;
        GameEngine.gameType = 100;
        try {
            assertEquals(128, screen.keyToAction(-6));
            assertEquals(64, screen.keyToAction(-7));
            assertEquals(1, screen.keyToAction(42));
            assertEquals(1, screen.keyToAction(35));
            assertEquals(8192, screen.keyToAction(48));
        } finally {
            GameEngine.swapSoftKeys = false;
            GameEngine.gameType = 0;
        }
    }
}
