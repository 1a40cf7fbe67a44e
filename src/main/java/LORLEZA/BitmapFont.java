/*
 * Supplies text measuring and drawing for the game's two font slots. Each slot is either a device
 * system font or a bitmap glyph set cut from a sprite sheet. A static block first turns the
 * per-style numbers in GameScreen.fontMetrics into baseline and line-height tables. loadFont then
 * fills a slot's spacing, leading and total height from those tables, or parses glyph metadata and
 * sheet resources for a bitmap slot. stringWidth and drawString read the same GameScreen tables,
 * so loadFont has to run before fontTotalHeight is used for layout.
 */
package LORLEZA;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class BitmapFont {

    /**
     * Indexed by style (an entry of GameScreen.fonts), while the size-2 arrays below are indexed
     * by font slot.
     */
    private static int[] fontBaselines = new int[GameScreen.fonts.length];
    private static int[] fontLineHeights = new int[GameScreen.fonts.length];
    private static Sprite[][] glyphSets = new Sprite[2][];
    private static char[][] fontText = new char[2][];
    private static int[] fontAscent = new int[2];
    private static int[] fontSpacing = new int[2];
    private static int[] fontLeading = new int[2];
    public static int[] fontTotalHeight = new int[2];

    static {
        // Each style owns four fontMetrics entries. 9, 3, 2, 0 gives baseline 9 - 0 + 2 = 11 and
        // line height 9 - 0 + 3 + 1 = 13, and 12, 3, 2, 0 gives 14 and 16.
        for (int i = 0; i < GameScreen.fonts.length; i++) {
            int baseIdx = i << 2;
            int h = GameScreen.fontMetrics[baseIdx];
            int hCache = GameScreen.fontMetrics[baseIdx + 1];
            int d = GameScreen.fontMetrics[baseIdx + 3];
            int b = GameScreen.fontMetrics[baseIdx + 2];
            fontBaselines[i] = (h - d) + b;
            fontLineHeights[i] = ((h - d) + hCache) + 1;
        }
    }

    public static void loadFont(int fontIdx) {
        // Any non-zero mode, -1 included, takes the system-font path. For both slots fontStyles
        // names style 1, so leading becomes 14, total height 16, and spacing is the width of 'W'.
        if (GameScreen.fontModes[fontIdx] != 0) {
            int styleIdx = GameScreen.fontStyles[fontIdx << 1];
            fontLeading[fontIdx] = fontBaselines[styleIdx];
            fontTotalHeight[fontIdx] = fontLineHeights[styleIdx];
            fontSpacing[fontIdx] = GameScreen.fonts[styleIdx].charWidth('W');
            return;
        }
        // A bitmap set is parsed once. If parsing fails, the exception is swallowed, glyphSets
        // stays null and the next call tries again.
        if (glyphSets[fontIdx] != null) {
            return;
        }
        try {
            // Entry fontIdx*2 of paletteIndexes picks a pair in glyphFontResources, with the sheet
            // at the even entry and the metadata at the odd one. Entry fontIdx*2+1 gives the
            // palette resource, or -1 for none.
            int resIdx = GameScreen.paletteIndexes[fontIdx << 1];
            byte[] metaBytes = Resources.readResource(GameScreen.glyphFontResources[(resIdx << 1) + 1]);
            // Layout: signed ascent byte, spacing, leading, height and count bytes, a UTF string,
            // count glyph width bytes, then count x,y short pairs.
            DataInputStream metaIn = new DataInputStream(new ByteArrayInputStream(metaBytes));
            fontAscent[fontIdx] = metaIn.readByte();
            fontSpacing[fontIdx] = metaIn.readUnsignedByte();
            fontLeading[fontIdx] = metaIn.readUnsignedByte();
            int totalHeight = metaIn.readUnsignedByte();
            // Total height is leading plus the stored height byte, so leading 10 and byte 4 give
            // 14.
            fontTotalHeight[fontIdx] = fontLeading[fontIdx] + totalHeight;
            int charCount = metaIn.readUnsignedByte();
            String rawText = metaIn.readUTF();
            fontText[fontIdx] = rawText.toCharArray();
            byte[] glyphWidths = new byte[charCount];
            short[] gridPositions = new short[charCount << 1];
            for (int i = 0; i < charCount; i++) {
                glyphWidths[i] = metaIn.readByte();
            }
            for (int i = 0; i < (charCount << 1); i++) {
                gridPositions[i] = metaIn.readShort();
            }
            byte[] sheetSrc = Resources.readResource(GameScreen.glyphFontResources[resIdx << 1]);
            int palIdx = GameScreen.paletteIndexes[(fontIdx << 1) + 1];
            Sprite glyphSheet;
            if (palIdx == -1) {
                glyphSheet = new Sprite(sheetSrc, new StringBuffer().append("font ").append(fontIdx).toString());
            } else {
                byte[] palSrc = Resources.readResource(palIdx);
                glyphSheet = new Sprite(GameEngine.applyPalette(sheetSrc, palSrc), new StringBuffer().append("font ").append(fontIdx).append(" plt ").append(palIdx).toString());
            }
            Sprite[] glyphs = new Sprite[charCount];
            for (int i = 0; i < glyphs.length; i++) {
                int glyphWidth = glyphWidths[i];
                int x = gridPositions[i << 1];
                int y = gridPositions[(i << 1) + 1];
                // Every glyph shares the sheet image and is cut at its stored x,y with its own
                // width and the slot's leading as its height.
                glyphs[i] = new Sprite(glyphSheet, x, y, glyphWidth, fontLeading[fontIdx], false);
            }
            glyphSets[fontIdx] = glyphs;
            metaIn.close();
        } catch (Exception e) {
        }
    }

    public static int stringWidth(int fontIdx, String text) {
        // Mode -1 measures with the default font; otherwise the slot's style index selects the
        // system font.
        if (GameScreen.fontModes[fontIdx] == -1) {
            return Font.getDefaultFont().stringWidth(text);
        }
        Font font = GameScreen.fonts[GameScreen.fontStyles[fontIdx << 1]];
        return font.stringWidth(text);
    }

    /**
     * anchor is not used. The text is centred on left, so a 60-pixel string at 104 starts at x 74.
     * A colour of -1 keeps the current Graphics colour.
     */
    public static void drawString(int fontIdx, Graphics g, String text, int left, int y, int anchor) {
        // Mode -1 slots draw nothing.
        if (GameScreen.fontModes[fontIdx] == -1) {
            return;
        }
        if (text == null) {
            text = "";
        }
        int colour = GameScreen.fontStyles[(fontIdx << 1) + 1];
        if (colour != -1) {
            g.setColor(colour);
        }
        int fontId = GameScreen.fontStyles[fontIdx << 1];
        Font font = GameScreen.fonts[fontId];
        // The width is measured by passing the style index to stringWidth as its slot index.
        int x = left - (stringWidth(fontId, text) >> 1);
        g.setFont(font);
        // The style's fourth metrics entry is subtracted from y, and anchor 20 is TOP|LEFT.
        g.drawString(text, x, y - GameScreen.fontMetrics[(fontId << 2) + 3], 20);
    }

}
