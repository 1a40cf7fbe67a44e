package LORLEZA;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Sprite implements Drawable {

    private Image image;
    /**
     * Indexed by srcTransform - 1, so only 1 to 6 are accepted; other values throw
     * ArrayIndexOutOfBoundsException.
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
    private static long[] crcTable;

    public Sprite(int resourceIdx, String name) {
        createImageFromBytes(Resources.readResource(resourceIdx), name);
    }

    public Sprite(int baseIdx, int paletteIdx, String name) {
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

    /**
     * On failure the image stays null and the size stays 0.
     */
    private void createImageFromBytes(byte[] data, String name) {
        try {
            image = Image.createImage(data, 0, data.length);
            width = (short) image.getWidth();
            height = (short) image.getHeight();
        } catch (Exception e) {
        }
    }

    // Overwrites the PNG's PLTE chunk data with the given palette and recomputes the chunk CRC.
    private void buildPaletteImage(byte[] image, byte[] palette, String name) {
        try {
            int pos;
            // Scans for the bytes of "PLTE"; the 4-byte big-endian chunk length sits just before
            // them.
            for (pos = 0; image[pos] != 80 || image[pos + 1] != 76 || image[pos + 2] != 84 || image[pos + 3] != 69; pos++) {
            }
            int lengthPos = pos - 4;
            int colorCount = palette[0];
            int srcOffset = (image[lengthPos + 3] & 255) + ((image[lengthPos + 2] & 255) << 8) + ((image[lengthPos + 1] & 255) << 16) + ((image[lengthPos] & 255) << 24);
            // A 48-byte chunk gives 16 entries, and its CRC is written at pos + 4 + 48.
            int dataSize = srcOffset / 3;
            int iVal = pos + 4;
            // colorCount * 3 bytes must fit within the chunk, or the copy overruns into the CRC.
            System.arraycopy(palette, 1, image, iVal, colorCount * 3);
            int endOfData = iVal + (dataSize * 3);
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
                byte b2 = image[k];
                crcVal = crcTable[(int) ((crcVal ^ b2) & 0xFFL)] ^ (crcVal >> 8);
            }
            // The table is dropped after each use and rebuilt on the next call.
            crcTable = null;
            long finalCrc = ~crcVal;
            image[endOfData++] = (byte) (finalCrc >> 24);
            image[endOfData++] = (byte) (finalCrc >> 16);
            image[endOfData++] = (byte) (finalCrc >> 8);
            image[endOfData] = (byte) finalCrc;
            this.image = Image.createImage(image, 0, image.length);
            width = (short) this.image.getWidth();
            height = (short) this.image.getHeight();
        } catch (Exception e) {
        }
    }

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
        transform = transformMap[srcTransform - 1];
        image = src.image;
    }

    /**
     * Always cuts 11 equal columns of width / 11 in one row, whatever tileWidth is. Width 110
     * gives 11 frames of 10. Width 120 gives frames of 10, yet 12 columns. A width under 11 makes
     * frameW 0 and throws.
     */
    public final Sprite[] splitIntoTiles(int tileWidth) {
        int frameW = width / 11;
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

    /**
     * Draws the whole image offset by srcX and srcY, so the region starting at srcX,srcY lands at
     * x,y; other parts are not clipped.
     */
    public final void paintAt(Graphics g, int x, int y) {
        g.drawImage(image, x - srcX + offsetX, y - srcY + offsetY, 20);
    }

    public final void paintFixed(Graphics g, int x, int y, int anchor) {
        // Always draws at 206,206 with anchor 40 (BOTTOM|RIGHT); x, y and anchor are not used.
        g.drawImage(image, 206 - srcX + offsetX, 206 - srcY + offsetY, 40);
    }

    /**
     * Re-derives the draw offsets for the current transform. Transforms 0 and 4 leave them
     * unchanged.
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
                offsetY = (byte) (height - offsetX - 1);
                offsetX = (byte) (width - offsetY - 1);
                break;
            }
            case 6: {
                offsetY = offsetX;
                offsetX = offsetY;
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
