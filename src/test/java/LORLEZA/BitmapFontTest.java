/*
 * Tests BitmapFont on the emulated device that Phone sets up. One test checks that loading font 0
 * fills its total line height from a metrics table. The other checks that drawing a horizontally
 * centred string puts its lit pixels around the given x.
 */
package LORLEZA;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BitmapFontTest {

    @BeforeClass
    public static void setUp() {
        Phone.setUp();
    }

    @Test
    public void systemFontsTakeTheirMetricsFromTheTable() {
        BitmapFont.loadFont(0);
        // Metrics {12,3,2,0} of font style 1: line height 12 - 0 + 3 + 1.
        assertEquals(16, BitmapFont.fontTotalHeight[0]);
    }

    @Test
    public void drawStringCentresOnTheGivenX() {
        BitmapFont.loadFont(0);
        Image canvas = Image.createImage(120, 20);
        Graphics g = canvas.getGraphics();
        g.setColor(0);
        g.fillRect(0, 0, 120, 20);
        // The canvas is black, so only the text can light a pixel; "WWW" is centred on x 40 in a
        // 120-pixel-wide canvas.
        BitmapFont.drawString(0, g, "WWW", 40, 0, Graphics.TOP | Graphics.HCENTER);
        int[] rgb = new int[120 * 20];
        canvas.getRGB(rgb, 0, 120, 0, 0, 120, 20);
        int left = 120;
        int right = -1;
        for (int i = 0; i < rgb.length; i++) {
            // Masks off the alpha byte so that only a non-black colour counts as lit.
            if ((rgb[i] & 0xffffff) != 0) {
                left = Math.min(left, i % 120);
                right = Math.max(right, i % 120);
            }
        }
        // The midpoint of the leftmost and rightmost lit columns may differ from 40 by at most two
        // pixels.
        assertTrue("centre " + (left + right) / 2, Math.abs((left + right) / 2 - 40) <= 2);
    }
}
