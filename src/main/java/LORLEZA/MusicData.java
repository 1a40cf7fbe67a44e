package LORLEZA;

public interface MusicData {

    /**
     * The follow-up of each track, or -1. Track 0 plays once and is followed by track 1.
     */
    int[] nextTracks = {1, -1, -1, -1, -1, -1, -1};
}
