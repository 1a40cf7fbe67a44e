package LORLEZA;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public final class GameEngine implements Runnable {

    /**
     * The MIDlet; its class loads the jar's resources.
     */
    public static MIDlet owner;
    /**
     * The MIDlet's Display, which GameScreen.vibrate calls.
     */
    public static Display vibrator;
    public static boolean running;
    public static boolean paused;
    public static boolean suspended;
    public static boolean backgrounded;
    public static boolean gameOver;
    public static boolean vibrationEnabled = true;
    public static boolean swapSoftKeys;
    public static int gameType;
    public static int state;
    /**
     * 0 to 3, an index into MusicPlayer's volume levels.
     */
    public static int soundLevel = 3;
    public static int soundMode;
    public static int pendingSoundMode;
    /**
     * The game's UI words; 5 to 8 are the title menu's entries, 8 and 24 exit.
     */
    public static String[] labels = {
        "", "", "", "", "", "START", "OPTIONS", "HELP", "EXIT", "",
        "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "EXIT"
    };
    /**
     * The title menu's selected entry.
     */
    public static int selected;
    private static GameScreen screen;
    private static long[] crcTable;

    /**
     * Reads the application properties, shows the screen, starts track 0 and the engine thread.
     */
    public GameEngine(MIDlet midlet) {
        owner = midlet;
        Upsell.loadAppProperties();
        BitmapFont.loadFont(0);
        BitmapFont.loadFont(1);
        screen = new GameScreen();
        vibrator = Display.getDisplay(midlet);
        vibrator.setCurrent(screen);
        GameScreen.command(0);
        GameScreen.runCommand(3, 0);
        running = true;
        new Thread(this).start();
    }

    public void run() {
        while (running) {
            screen.repaint();
            screen.serviceRepaints();
            MusicPlayer.resumePlayback();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
            }
        }
    }

    public static void stopEngine(int code) {
        MusicPlayer.stopPlayback();
        running = false;
    }

    /**
     * Takes an action bit of GameScreen.keyToAction. After a pause the first key only resumes.
     * On the title menu, up and down move the selection; fire or the left soft key chooses.
     */
    public static void keyAction(int action) {
        if (paused) {
            paused = false;
            return;
        }
        String[] items = Upsell.buildMenuItems();
        if (action == 1) {
            selected = (selected + items.length - 1) % items.length;
        } else if (action == 2) {
            selected = (selected + 1) % items.length;
        } else if (action == 16 || action == 64) {
            String url = null;
            if (Upsell.upsellMode > 0) {
                if (selected == 1) {
                    url = Upsell.upsellUrl;
                }
            } else if (Upsell.demoMode == 2 && selected == 0) {
                url = Upsell.demoUrl;
            }
            // platformRequest answering true means the MIDlet must exit first.
            if (selected == items.length - 1 || url != null && Upsell.openUrl(url)) {
                LORLEZA_2.instance.destroyApp(true);
                LORLEZA_2.instance.notifyDestroyed();
            }
        }
    }

    /**
     * Overwrites the PNG's PLTE chunk data with the given palette and recomputes the chunk CRC.
     * The palette holds a colour count byte, then count RGB triples. Returns the patched png.
     */
    public static byte[] applyPalette(byte[] image, byte[] palette) {
        int pos;
        // Scans for the bytes of "PLTE"; the 4-byte big-endian chunk length sits just before
        // them.
        for (pos = 0; image[pos] != 80 || image[pos + 1] != 76 || image[pos + 2] != 84 || image[pos + 3] != 69; pos++) {
        }
        int lengthPos = pos - 4;
        int colorCount = palette[0];
        int chunkLength = (image[lengthPos + 3] & 255) + ((image[lengthPos + 2] & 255) << 8) + ((image[lengthPos + 1] & 255) << 16) + ((image[lengthPos] & 255) << 24);
        // A 48-byte chunk gives 16 entries, and its CRC is written at pos + 4 + 48.
        int entryCount = chunkLength / 3;
        int dataStart = pos + 4;
        // colorCount * 3 bytes must fit within the chunk, or the copy overruns into the CRC.
        System.arraycopy(palette, 1, image, dataStart, colorCount * 3);
        int endOfData = dataStart + (entryCount * 3);
        // Standard CRC-32 table with reflected polynomial 0xEDB88320, built lazily.
        if (crcTable == null) {
            crcTable = new long[256];
            for (int i = 0; i < 256; i++) {
                long val = i;
                for (int j = 0; j < 8; j++) {
                    if ((val & 1L) == 1L) {
                        val = 0xEDB88320L ^ (val >> 1);
                    } else {
                        val = val >> 1;
                    }
                }
                crcTable[i] = val;
            }
        }
        long crcVal = 0xFFFFFFFFL;
        // The PNG CRC covers the chunk type and its data, but not the length.
        for (int k = pos; k < endOfData; k++) {
            crcVal = crcTable[(int) ((crcVal ^ image[k]) & 0xFFL)] ^ (crcVal >> 8);
        }
        // The table is dropped after each use and rebuilt on the next call.
        crcTable = null;
        long finalCrc = ~crcVal;
        image[endOfData++] = (byte) (finalCrc >> 24);
        image[endOfData++] = (byte) (finalCrc >> 16);
        image[endOfData++] = (byte) (finalCrc >> 8);
        image[endOfData] = (byte) finalCrc;
        return image;
    }

    /**
     * Draws text in colour over a one-pixel outline in outlineColour, at x, y with the anchor.
     */
    public static void drawText(Graphics g, String text, int x, int y, int anchor, int colour, int outlineColour) {
        g.setColor(outlineColour);
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                g.drawString(text, x + dx, y + dy, anchor);
            }
        }
        g.setColor(colour);
        g.drawString(text, x, y, anchor);
    }
}
