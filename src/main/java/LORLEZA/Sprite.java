/*
 * An image, or a rectangle of a shared image, drawn with an offset and one of the MIDP sprite
 * transforms. Sprites load from resources with or without a palette swap. Sub-sprites, from the
 * source-sprite constructor, splitIntoTiles or the transform copy, share the parent's Image rather
 * than copying pixels. paintTransformed and paintRegion draw the srcX, srcY, width, height region
 * through drawRegion, while paintAt and paintFixed draw the whole image shifted so the region's
 * corner lands at the point.
 */
package LORLEZA;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Sprite implements Drawable {

    private Image image;
    /**
     * Maps transform codes 1 to 6 onto the lcdui Sprite constants MIRROR, MIRROR_ROT180, ROT270,
     * ROT180, ROT90 and MIRROR_ROT90. Code 0 or anything above 6 is out of range.
     */
    private static final int transformMap[] = {2, 1, 6, 3, 5, 7};
    private int srcX;
    private int srcY;
    public short width;
    public short height;
    public byte offsetX;
    public byte offsetY;
    public byte anchorX;
    public byte anchorY;
    public int transform;

    public Sprite(int resourceIdx, String name) {
        createImageFromBytes(Resources.readResource(resourceIdx), name);
    }

    public Sprite(int baseIdx, int paletteIdx, String name) {
        // -1 means no palette.
        if (paletteIdx == -1) {
            createImageFromBytes(Resources.readResource(baseIdx), name);
            return;
        }
        byte[] baseData = Resources.readResource(baseIdx);
        byte[] palette = Resources.readResource(paletteIdx);
        buildPaletteImage(baseData, palette, name);
    }

    public Sprite(byte[] data, String name) {
        createImageFromBytes(data, name);
    }

    private void createImageFromBytes(byte[] data, String name) {
        try {
            // On a decode failure, image stays null and width and height stay 0.
            image = Image.createImage(data, 0, data.length);
            width = (short) image.getWidth();
            height = (short) image.getHeight();
        } catch (Exception e) {
        }
    }

    // Overwrites the PNG's PLTE chunk data with the given palette (GameEngine.applyPalette).
    private void buildPaletteImage(byte[] image, byte[] palette, String name) {
        try {
            this.image = Image.createImage(GameEngine.applyPalette(image, palette), 0, image.length);
            width = (short) this.image.getWidth();
            height = (short) this.image.getHeight();
        } catch (Exception e) {
        }
    }

    /**
     * Only the region is set; offsets, anchors and transform stay 0.
     */
    public Sprite(Sprite src, int x, int y, int w, int h, boolean copy) {
        width = (short) w;
        height = (short) h;
        image = src.image;
        srcX = x;
        srcY = y;
    }

    public Sprite(Sprite src, int srcTransform) {
        width = src.width;
        height = src.height;
        offsetX = src.offsetX;
        offsetY = src.offsetY;
        srcX = src.srcX;
        srcY = src.srcY;
        anchorX = src.anchorX;
        anchorY = src.anchorY;
        // srcTransform must lie in 1..6, since it indexes transformMap.
        transform = transformMap[srcTransform - 1];
        image = src.image;
    }

    /**
     * Cuts one row of frames tileWidth wide: width 120 and tileWidth 10 give 12 frames. A
     * tileWidth of 0 throws.
     */
    public final Sprite[] splitIntoTiles(int tileWidth) {
        int frameW = tileWidth;
        // Frame height is the whole height, so rows is 1. Leftover width narrower than a tile is
        // dropped: width 125 at tileWidth 10 still gives 12 frames.
        int frameH = height;
        int cols = width / frameW;
        int rows = height / frameH;
        Sprite[] result = new Sprite[rows * cols];
        int idx = 0;
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                result[idx++] = new Sprite(this, c * frameW, r * frameH, frameW, frameH, true);
            }
        }
        return result;
    }

    public final void paintTransformed(Graphics g, int x, int y) {
        g.drawRegion(image, srcX, srcY, width, height, transform, x + offsetX, y + offsetY, 20);
    }

    public final void paintRegion(Graphics g, int x, int y) {
        g.drawRegion(image, srcX, srcY, width, height, transform, x + offsetX, y + offsetY, 20);
    }

    public final void paintAt(Graphics g, int x, int y) {
        // Subtracting srcX and srcY places the region's corner at x+offsetX, y+offsetY, but the
        // rest of the sheet is drawn too unless the clip hides it.
        g.drawImage(image, x - srcX + offsetX, y - srcY + offsetY, 20);
    }

    public final void paintFixed(Graphics g, int x, int y, int anchor) {
        g.drawImage(image, x - srcX + offsetX, y - srcY + offsetY, anchor);
    }

    /**
     * Mirrors the offsets for the current transform. Case 3 with width 16 and offsetX 2 gives
     * offsetX 13, and case 2 with anchorX 0 gives 0 - (16 + 2) = -18. Results are cut to a byte.
     */
    public final void applyTransform() {
        switch (transform) {
            case 1: {
                offsetY = (byte) (-offsetY);
                break;
            }
            case 2: {
                offsetX = (byte) (anchorX - (width + offsetX));
                break;
            }
            case 3: {
                offsetX = (byte) (width - offsetX - 1);
                offsetY = (byte) (height - offsetY - 1);
                break;
            }
            case 5: {
                // Saves offsetY before it is overwritten, since the new offsetX is computed from
                // it.
                byte oldY = offsetY;
                offsetY = (byte) (height - offsetX - 1);
                offsetX = (byte) (width - oldY - 1);
                break;
            }
            case 6: {
                byte oldX = offsetX;
                offsetX = offsetY;
                offsetY = oldX;
                break;
            }
            case 7: {
                offsetX = (byte) (anchorX - (width + offsetX));
                offsetY = (byte) (anchorY - (height + offsetY));
                break;
            }
        }
    }

}
