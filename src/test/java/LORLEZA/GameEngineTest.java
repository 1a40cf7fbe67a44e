/*
 * Runs the whole MIDlet through Phone and drives it with key presses. The tests check the screen
 * and music at start, the title menu's movement and choices, and the pause that hiding the screen
 * causes. Phone.waitFor polls a condition every 50 ms, up to 200 times.
 */
package LORLEZA;

import javax.microedition.lcdui.Display;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class GameEngineTest {

    @Test
    public void startShowsTheScreenAndPlaysTrackZero() throws Exception {
        final LORLEZA_2 midlet = Phone.start();
        Phone.waitFor("track 0", () -> Phone.playing(0));
        Phone.waitFor("the game screen", () -> Display.getDisplay(midlet).getCurrent() instanceof GameScreen);
        assertTrue(GameEngine.running);
    }

    @Test
    public void keysMoveTheMenuAndChooseItsEntries() throws Exception {
        // With demo mode 2 and a demo URL, the menu has five entries: GET THE GAME!, START TRIAL,
        // OPTIONS, HELP and EXIT.
        Phone.start("ms-demoMode", "2", "ms-demoUrl", "http://127.0.0.1/get");
        Phone.requestedUrl = null;
        // Key -2 maps to action 2 (down), so two presses move the selection from 0 to 2.
        Phone.press(-2, -2);
        Phone.waitFor("two moves down", () -> GameEngine.selected == 2);
        // Two -1 presses (up) go back to entry 0, and -5 (fire) chooses it, which requests the
        // demo URL.
        Phone.press(-1, -1, -5);
        Phone.waitFor("the demo URL", () -> Phone.requestedUrl != null);
        assertEquals("http://127.0.0.1/get", Phone.requestedUrl);
        // Phone's platformRequest answers false, so the MIDlet is not destroyed after the request.
        assertTrue(GameEngine.running);

        // Up from 0 wraps to entry 4, EXIT, and -6 (left soft key, action 64) chooses it; this
        // destroys the MIDlet and stops the music.
        Phone.press(-1, -6);
        Phone.waitFor("the engine to end", () -> !GameEngine.running);
        assertNull(Phone.player());
    }

    @Test
    public void hideStopsTheMusicAndAKeyBringsItBack() throws Exception {
        final LORLEZA_2 midlet = Phone.start();
        Phone.waitFor("the game screen", () -> Display.getDisplay(midlet).getCurrent() instanceof GameScreen);
        GameScreen screen = (GameScreen) Display.getDisplay(midlet).getCurrent();
        // Once track 0 has ended and chained to track 1, track 0 is set again: nothing chains
        // from it any more while the test runs.
        Phone.waitFor("track 1", () -> Phone.playing(1));
        // Sets track 0 again after it has chained to track 1.
        GameScreen.runCommand(3, 0);
        screen.hideNotify();
        assertNull(Phone.player());
        assertTrue(GameEngine.paused);
        // Showing the screen again leaves the music off while the engine is still paused.
        screen.showNotify();
        Thread.sleep(200);
        assertNull(Phone.player());
        // The first key after a pause only clears paused; the engine loop's resumePlayback then
        // restarts track 0.
        Phone.press(-5);
        Phone.waitFor("track 0 again", () -> Phone.player() != null);
        assertEquals(0, MusicPlayer.currentTrack);
        assertFalse(GameEngine.paused);
    }
}
