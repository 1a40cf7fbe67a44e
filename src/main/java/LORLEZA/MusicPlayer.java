/*
 * Plays the game's MIDI music through the MIDP media API. loadPlayers must run first: it builds
 * one Player per music resource. playTrack maps a track number to one of those players, releases
 * the player that was active, and starts the new one with a loop setting and a volume taken from
 * the game's sound level. When the track has a follow-up in MusicData.nextTracks, it prefetches
 * that player and registers the shared instance as listener, so playerUpdate starts the follow-up
 * at end of media. All state is static and shared by these calls.
 */
package LORLEZA;

import java.io.ByteArrayInputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

public final class MusicPlayer implements MusicData, PlayerListener {

   private static Player currentPlayer;
   private static Player[] players;
   private static VolumeControl volumeControl;
   
   public static int currentTrack = -1;

   /**
    * Indexed by player index, so players[i] is built from resource trackResourceIds[i].
    */
   private static int[] trackResourceIds = new int[]{
      89, 
      90, 
      91, 
      92, 
      93, 
      94
   };
   
   /**
    * Looked up by player index, not track number; true sets loop count -1, which repeats the clip
    * until stopped, and false plays it once.
    */
   private static boolean[] trackLoops = new boolean[]{
      false, 
      false, 
      true,
      true, 
      false,
      true
   };
   
   /**
    * Maps track number to player index; for example tracks 1 and 2 both map to 2, so they share
    * players[2].
    */
   private static int[] trackPlayerIndex = new int[]{
      0, 2, 2, 3, 3, 5, 5
   };
   
   /**
    * Indexed by GameEngine.soundLevel, which must therefore stay within 0 to 3.
    */
   private static final int[] volumeLevels = new int[]{0, 25, 50, 100};
   
   private static MusicPlayer instance = new MusicPlayer();
   
   private static boolean initialized;
   
   public static void loadPlayers() {
      MusicPlayer.players = new Player[MusicPlayer.trackResourceIds.length];

      for(int i = 0; i < MusicPlayer.players.length; ++i) {
         // A resource that fails to load leaves its slot null, and playTrack's try block then
         // swallows the failure, so that track stays silent.
         try {
            MusicPlayer.players[i] = Manager.createPlayer(
               new ByteArrayInputStream(
                  Resources.readResource(MusicPlayer.trackResourceIds[i])), "audio/midi");
         } catch (Exception e) {
         }
      }

      MusicPlayer.initialized = true;
   }

   public static void resumePlayback() {
      // Track 0 restarts only once GameScreen.resumed is set, and other tracks only when nothing
      // is playing; none restart in engine states 3 or 4, while paused, or after game over.
      boolean alreadyPlaying = MusicPlayer.currentPlayer != null && MusicPlayer.currentPlayer.getState() == Player.STARTED;
      if ((!alreadyPlaying && MusicPlayer.currentTrack != -1 && MusicPlayer.currentTrack != 0 ||
            GameScreen.resumed && MusicPlayer.currentTrack == 0) &&
            GameEngine.state != 4 &&
            GameEngine.state != 3 &&
            !GameEngine.paused &&
            !GameEngine.gameOver) {
         GameScreen.resumed = false;
         playTrack(currentTrack);
      }
   }

   public static void playTrack(int track) {
      if (track < 0 || track >= MusicPlayer.trackPlayerIndex.length) {
         return;
      }
      // Set before any player starts, so resumePlayback and playerUpdate use this track even when
      // playback fails.
      MusicPlayer.currentTrack = track;
      int playerIndex = MusicPlayer.trackPlayerIndex[track];
      if (playerIndex == -1) {
         return;
      }
      if (MusicPlayer.currentPlayer != null) {
         // Frees the previous player so that only one holds audio resources at a time.
         MusicPlayer.currentPlayer.deallocate();
         MusicPlayer.currentPlayer = null;
      }

      try {
         MusicPlayer.currentPlayer = MusicPlayer.players[playerIndex];
         MusicPlayer.currentPlayer.setLoopCount(MusicPlayer.trackLoops[playerIndex] ? -1 : 1);
         MusicPlayer.currentPlayer.start();
         MusicPlayer.volumeControl =
            (VolumeControl)MusicPlayer.currentPlayer.getControl("VolumeControl");
         MusicPlayer.volumeControl.setLevel(MusicPlayer.volumeLevels[GameEngine.soundLevel]);
         // prepare the follow-up track's player so it can start right after this one ends
         if (MusicData.nextTracks[track] != -1) {
            MusicPlayer.players[MusicPlayer.trackPlayerIndex[MusicData.nextTracks[track]]].prefetch();
         }
      } catch (Exception e) {
      }

      if (MusicData.nextTracks[MusicPlayer.currentTrack] != -1 && MusicPlayer.currentPlayer != null) {
         MusicPlayer.currentPlayer.addPlayerListener(instance);
         MusicPlayer.initialized = true;
      }
   }

   public static void restartCurrentTrack() {
      // Replays only when the pending sound mode differs from the active one.
      if (GameEngine.soundMode != GameEngine.pendingSoundMode) {
         playTrack(currentTrack);
      }
   }

   public static void stopPlayback() {
      if (MusicPlayer.currentPlayer != null) {
         MusicPlayer.currentPlayer.deallocate();
         MusicPlayer.currentPlayer = null;
      }
   }

   private MusicPlayer() {
   }

   public final void playerUpdate(Player player, String event, Object eventData) {
      if (!MusicPlayer.initialized) {
         return;
      } else {
         // Other player events are ignored.
         if(event == PlayerListener.END_OF_MEDIA) {
            if(MusicData.nextTracks[MusicPlayer.currentTrack] != -1) {
               playTrack(MusicData.nextTracks[MusicPlayer.currentTrack]);
            }
         }

      }
   }
}
