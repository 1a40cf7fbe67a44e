/*
 * Tests MusicPlayer's chaining, resuming and range checks, using Phone to read the private current
 * player. Most tests stop the MIDlet first, so the engine thread no longer calls resumePlayback
 * and each test drives the player alone.
 */
package LORLEZA;

import javax.microedition.media.Player;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class MusicPlayerTest {

    @Test
    public void trackZeroIsFollowedByTrackOneAtItsEnd() throws Exception {
        Phone.start();
        Phone.waitFor("track 0", () -> Phone.playing(0));
        Phone.waitFor("track 1 after track 0", () -> Phone.playing(1));
    }

    @Test
    public void resumePlaybackRestartsOnlyWhatItMay() throws Exception {
        Phone.start();
        Phone.stop();

        MusicPlayer.playTrack(0);
        MusicPlayer.stopPlayback();
        // Track 0 restarts only once GameScreen.resumed is set, and resumePlayback clears that
        // flag.
        GameScreen.resumed = false;
        MusicPlayer.resumePlayback();
        assertNull("track 0 waits for a resume", Phone.player());
        GameScreen.resumed = true;
        MusicPlayer.resumePlayback();
        assertNotNull("track 0 after a resume", Phone.player());
        assertFalse(GameScreen.resumed);

        // A stopped track other than 0 restarts without waiting for GameScreen.resumed.
        MusicPlayer.playTrack(2);
        MusicPlayer.stopPlayback();
        MusicPlayer.resumePlayback();
        assertNotNull("another track that is not playing", Phone.player());

        // Cases 0 to 3 are state 3, state 4, paused and gameOver; each keeps a stopped track from
        // restarting.
        for (int i = 0; i < 4; i++) {
            MusicPlayer.stopPlayback();
            GameEngine.state = i == 0 ? 3 : i == 1 ? 4 : 0;
            GameEngine.paused = i == 2;
            GameEngine.gameOver = i == 3;
            MusicPlayer.resumePlayback();
            assertNull("case " + i + " stays silent", Phone.player());
        }
        // Resets the shared engine state for later tests.
        GameEngine.state = 0;
        GameEngine.paused = false;
        GameEngine.gameOver = false;
    }

    @Test
    public void aTrackOutsideTheTableChangesNothing() throws Exception {
        Phone.start();
        Phone.stop();
        MusicPlayer.stopPlayback();
        MusicPlayer.currentTrack = -1;
        // Makes the pending sound mode differ from the current one; with current track -1,
        // restarting still starts no player.
        GameEngine.pendingSoundMode = GameEngine.soundMode + 1;
        MusicPlayer.restartCurrentTrack();
        GameEngine.pendingSoundMode = GameEngine.soundMode;
        assertNull("no track to restart", Phone.player());
        MusicPlayer.playTrack(3);
        Player player = Phone.player();
        // Track 7 lies outside the track table, so track 3 stays current and keeps the same
        // player.
        MusicPlayer.playTrack(7);
        assertEquals(3, MusicPlayer.currentTrack);
        assertSame(player, Phone.player());
        MusicPlayer.stopPlayback();
        assertNull(Phone.player());
    }
}
