package LORLEZA;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public class GameScreen extends GameCanvas implements InputListener {

    public static boolean resumed = false;
    /**
     * Font constants: face 0 is system, style 1 bold, 0 plain, size 8 small, 0 medium.
     */
    public static final Font boldFont = Font.getFont(0, 1, 8);
    public static final Font plainFont = Font.getFont(0, 0, 8);
    public static int[] fontModes = {1, 1};
    public static final Font fonts[] = {Font.getFont(0, 1, 8), Font.getFont(0, 0, 0)};
    /**
     * Four ints per entry of fonts; BitmapFont reads slots 0 to 3 of each group.
     */
    public static final int[] fontMetrics = {9, 3, 2, 0, 12, 3, 2, 0};
    public static final int[] fontStyles = {1, 0xffffff, 1, -1};
    public static final int[] emptyInts = new int[0];
    public static final int[] paletteIndexes = {0, -1};
    private boolean wasHidden = false;

    static {
        // Key label table; never referenced.
        String[] keyLabels = {"2", "8", "4", "6", "1", "3", "7", "9"};
    }

    public GameScreen() {
        // Passing false keeps the normal key callbacks coming alongside GameCanvas key state.
        super(false);
        setFullScreenMode(true);
    }

    public static int command(int cmd) {
        return runCommand(cmd, 0);
    }

    /**
     * Only commands 0, 1 and 3 do anything; other values are ignored, and the result is always 0.
     */
    public static int runCommand(int cmd, int arg) {
        switch (cmd) {
            case 0: {
                MusicPlayer.loadPlayers();
                break;
            }
            case 1: {
                MusicPlayer.stopPlayback();
                break;
            }
            case 3: {
                MusicPlayer.playTrack(arg);
                break;
            }
        }
        return 0;
    }

    public static void vibrate(int duration) {
        if (GameEngine.vibrationEnabled) {
            GameEngine.vibrator.vibrate(duration);
        }
    }

    public void hideNotify() {
        // The engine is flagged suspended only in trial mode or on screen state 6; music stops and
        // the game pauses on every hide.
        if (GameSettings.trialMode || GameSettings.screenState == 6) {
            GameEngine.suspended = true;
        } else {
            GameEngine.suspended = false;
        }
        MusicPlayer.stopPlayback();
        GameEngine.paused = true;
        GameEngine.backgrounded = true;
        wasHidden = true;
    }

    public void showNotify() {
        GameEngine.backgrounded = false;
        // Flushes pending paints before yielding so the screen is redrawn once visible again.
        serviceRepaints();
        Thread.yield();
        // resumed is raised only after a real hide, not on the first show.
        if(wasHidden) {
            resumed = true;
            wasHidden = false;
        }
    }

    /**
     * Maps a key code to a single action bit, where 53, 50, 56, 52, 54, 49, 51, 55 and 57 are the
     * Canvas KEY_NUM codes and 42 and 35 are star and pound. Any key not listed returns 8192.
     */
    public final int keyToAction(int keyCode) {
        if (keyCode != 53 && keyCode != -5) {
            if (keyCode == -6) {
                // swapSoftKeys exchanges the 64 and 128 results of the two soft keys.
                if (GameEngine.swapSoftKeys) {
                    return 128;
                }
                return 64;
            } else if (keyCode == -7) {
                if (GameEngine.swapSoftKeys) {
                    return 64;
                }
                return 128;
            } else if (keyCode != 50 && keyCode != -1) {
                if (keyCode != 56 && keyCode != -2) {
                    if (keyCode != 52 && keyCode != -3) {
                        if (keyCode != 54 && keyCode != -4) {
                            if (keyCode == 49) {
                                return 256;
                            }
                            if (keyCode == 51) {
                                return 512;
                            }
                            if (keyCode == 55) {
                                return 1024;
                            }
                            if (keyCode == 57) {
                                return 2048;
                            }
                            // Star and pound act as the up bit (1) only when gameType is 100.
                            if (GameEngine.gameType == 100 && keyCode == 42) {
                                return 1;
                            }
                            if (GameEngine.gameType == 100 && keyCode == 35) {
                                return 1;
                            }
                            return 8192;
                        }
                        return 8;
                    }
                    return 4;
                }
                return 2;
            }
            return 1;
        }
        return 16;
    }

    protected void keyPressed(int keyCode) {
        GameEngine.keyAction(keyToAction(keyCode));
    }

    /**
     * The title menu, the selected entry in yellow, under the demo banner of Upsell.
     */
    public void paint(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());
        String[] items = Upsell.buildMenuItems();
        for (int i = 0; i < items.length; i++) {
            if (i == GameEngine.selected) {
                g.setColor(0xffff00);
            }
            BitmapFont.drawString(i == GameEngine.selected ? 1 : 0, g, items[i], getWidth() / 2,
                124 + i * BitmapFont.fontTotalHeight[0], 17);
        }
        if (Upsell.demoFinished) {
            Upsell.drawTrialOverBanner(g);
        } else if (Upsell.demoMode > 0) {
            Upsell.drawUpsellBanner(g);
        }
    }

}
