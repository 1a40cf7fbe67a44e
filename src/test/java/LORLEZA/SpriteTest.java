/*
 * Tests Sprite's palette swap, sub-sprites, transforms, tiling and anchored painting. Every sprite
 * is built from resource 1 with palette 0, which maps index 0 to red and index 1 to blue. Pixels
 * are read back one at a time from mutable images.
 */
package LORLEZA;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Resource 1 is a 12x2 indexed PNG whose columns 0, 4 and 8 hold colour 1; resource 0 a palette
 * of two colours, red and blue.
 */
public class SpriteTest {

    static final int RED = 0xffff0000;
    static final int BLUE = 0xff0000ff;

    @BeforeClass
    public static void setUp() throws Exception {
        Phone.started();
    }

    static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0];
    }

    @Test
    public void thePaletteSwapGivesAnImageInTheNewColours() {
        Sprite sprite = new Sprite(1, 0, "test");
        assertEquals(12, sprite.width);
        Image canvas = Image.createImage(12, 2);
        sprite.paintAt(canvas.getGraphics(), 0, 0);
        // Column 0 holds colour 1, so it paints blue; column 1 holds colour 0, so it paints red.
        assertEquals(BLUE, pixel(canvas, 0, 1));
        assertEquals(RED, pixel(canvas, 1, 1));
    }

    @Test
    public void subSpritesTilesAndTransformedCopiesDrawTheirPart() {
        Sprite sprite = new Sprite(1, 0, "test");
        // The part starts at source column 4, which is blue; its column 3 is source column 7,
        // which is red.
        Sprite part = new Sprite(sprite, 4, 0, 4, 2, true);
        Image canvas = Image.createImage(4, 2);
        Graphics g = canvas.getGraphics();
        part.paintRegion(g, 0, 0);
        assertEquals(BLUE, pixel(canvas, 0, 0));
        assertEquals(RED, pixel(canvas, 3, 0));
        // Transform 1 exchanges the part's columns here: column 0 becomes red and column 3 becomes
        // blue.
        new Sprite(part, 1).paintTransformed(g, 0, 0);
        assertEquals(RED, pixel(canvas, 0, 0));
        assertEquals(BLUE, pixel(canvas, 3, 0));

        // A 12-pixel-wide sprite gives three 4-wide tiles, and tile 2 starts at source column 8,
        // which is blue.
        Sprite[] tiles = sprite.splitIntoTiles(4);
        assertEquals(3, tiles.length);
        assertEquals(4, tiles[2].width);
        tiles[2].paintRegion(g, 0, 0);
        assertEquals(BLUE, pixel(canvas, 0, 0));
    }

    @Test
    public void paintFixedDrawsAtTheGivenPointAndAnchor() {
        Image canvas = Image.createImage(20, 4);
        // With the bottom-right anchor at 17, 3, the 12x2 image's top-left corner lands at 5, 1.
        new Sprite(1, 0, "test").paintFixed(canvas.getGraphics(), 17, 3, Graphics.BOTTOM | Graphics.RIGHT);
        // Column 4 lies outside the image and keeps the white that a new mutable image starts
        // with.
        assertEquals(0xffffffff, pixel(canvas, 4, 0));
        assertEquals(BLUE, pixel(canvas, 5, 1));
        assertEquals(RED, pixel(canvas, 6, 1));
    }

    @Test
    public void applyTransformSwapsTheOldOffsets() {
        Sprite part = new Sprite(new Sprite(1, 0, "test"), 4, 0, 4, 2, true);
        part.offsetX = 1;
        part.offsetY = 2;
        Sprite rotated = new Sprite(part, 3);
        // Transform 3 exchanges offsetX and offsetY, so 1, 2 becomes 2, 1.
        rotated.applyTransform();
        assertEquals(2, rotated.offsetX);
        assertEquals(1, rotated.offsetY);
        Sprite turned = new Sprite(part, 5);
        turned.applyTransform();
        assertEquals(1, turned.offsetX);
        assertEquals(0, turned.offsetY);
    }
}
