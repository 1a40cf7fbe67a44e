/*
 * Full-screen canvas that paints the title menu, turns key codes into action bits for GameEngine,
 * and tracks leaving and returning to the foreground. It also holds the shared font tables read by
 * BitmapFont: fontModes per slot, fonts per style, four fontMetrics entries per style, and
 * fontStyles as style-and-colour pairs per slot. hideNotify stops music and marks the engine
 * paused, and the next showNotify after it raises resumed once. The static command and runCommand
 * forward sound requests to MusicPlayer.
 */
package LORLEZA;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public class GameScreen extends GameCanvas implements InputListener {

    public static boolean resumed = false;
    public static final Font boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    public static final Font plainFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    /**
     * Both slots are non-zero, so BitmapFont treats them as system fonts.
     */
    public static int[] fontModes = {1, 1};
    public static final Font fonts[] = {Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL),
        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM)};
    public static final int[] fontMetrics = {9, 3, 2, 0, 12, 3, 2, 0};
    /**
     * Slot 0 draws style 1 in white; slot 1 draws style 1 with colour -1, which keeps the caller's
     * colour.
     */
    public static final int[] fontStyles = {1, 0xffffff, 1, -1};
    public static final int[] glyphFontResources = new int[0];
    public static final int[] paletteIndexes = {0, -1};
    private boolean wasHidden = false;

    public GameScreen() {
        // false leaves key events enabled, so keyPressed receives them.
        super(false);
        setFullScreenMode(true);
    }

    public static int command(int cmd) {
        return runCommand(cmd, 0);
    }

    /**
     * Command 0 loads the players, 1 stops playback and 3 plays track arg. Any other command does
     * nothing, and the result is 0 in every case.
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
        // On every hide, suspended is set only in trial mode or screen state 6, and cleared
        // otherwise.
        if (GameSettings.trialMode || GameSettings.screenState == 6) {
            GameEngine.suspended = true;
        } else {
            GameEngine.suspended = false;
        }
        MusicPlayer.stopPlayback();
        GameEngine.paused = true;
        GameEngine.backgrounded = true;
        // Lets showNotify tell a real return from the first show, so resumed is raised only after
        // a hide.
        wasHidden = true;
    }

    public void showNotify() {
        GameEngine.backgrounded = false;
        // Flushes any pending paint before the resume flag is set.
        serviceRepaints();
        Thread.yield();
        if(wasHidden) {
            resumed = true;
            wasHidden = false;
        }
    }

    /**
     * Maps a key code to a single action bit. Any key not listed returns 8192.
     */
    public final int keyToAction(int keyCode) {
        // The checks fall through in order: 5 or -5 gives 16, and -6 and -7 give 64 and 128
        // (swapped when swapSoftKeys is set). Then 2 or -1 gives 1, 8 or -2 gives 2, 4 or -3 gives
        // 4, 6 or -4 gives 8, and the corner digits give 256 to 2048.
        if (keyCode != KEY_NUM5 && keyCode != -5) {
            if (keyCode == -6) {
                if (GameEngine.swapSoftKeys) {
                    return 128;
                }
                return 64;
            } else if (keyCode == -7) {
                if (GameEngine.swapSoftKeys) {
                    return 64;
                }
                return 128;
            } else if (keyCode != KEY_NUM2 && keyCode != -1) {
                if (keyCode != KEY_NUM8 && keyCode != -2) {
                    if (keyCode != KEY_NUM4 && keyCode != -3) {
                        if (keyCode != KEY_NUM6 && keyCode != -4) {
                            if (keyCode == KEY_NUM1) {
                                return 256;
                            }
                            if (keyCode == KEY_NUM3) {
                                return 512;
                            }
                            if (keyCode == KEY_NUM7) {
                                return 1024;
                            }
                            if (keyCode == KEY_NUM9) {
                                return 2048;
                            }
                            // Star and pound act as action 1 only when gameType is 100.
                            if (GameEngine.gameType == 100 && keyCode == KEY_STAR) {
                                return 1;
                            }
                            if (GameEngine.gameType == 100 && keyCode == KEY_POUND) {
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
        // The list and its order come from Upsell's current modes, and GameEngine.selected indexes
        // into it.
        String[] items = Upsell.buildMenuItems();
        for (int i = 0; i < items.length; i++) {
            // Yellow holds for the selected row because slot 1 keeps the current colour, while
            // slot 0 resets to white for the other rows.
            if (i == GameEngine.selected) {
                g.setColor(0xffff00);
            }
            // Rows are centred on the screen middle and spaced by slot 0's total height: 124, 140,
            // 156 after loadFont(0). Before that call the height is 0 and all rows land on 124.
            BitmapFont.drawString(i == GameEngine.selected ? 1 : 0, g, items[i], getWidth() / 2,
                124 + i * BitmapFont.fontTotalHeight[0], 17);
        }
        // The trial-over banner wins over the demo banner when both apply.
        if (Upsell.demoFinished) {
            Upsell.drawTrialOverBanner(g);
        } else if (Upsell.demoMode > 0) {
            Upsell.drawUpsellBanner(g);
        }
    }

}
