/*
 * Tests how Upsell reads the application properties and shapes the title menu from them. The
 * helper load replaces the properties through Phone.give and reads them again. The cases cover
 * valid and bad modes, missing URLs, the DevCreditDisable flag, the language row and DemoUpsell.
 */
package LORLEZA;

import org.junit.BeforeClass;
import org.junit.Test;

import app.demo.DemoUpsell;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UpsellTest {

    @BeforeClass
    public static void setUp() throws Exception {
        Phone.started();
    }

    static void load(String... nameValues) {
        Phone.give(nameValues);
        Upsell.loadAppProperties();
    }

    @Test
    public void theMenuTakesItsShapeFromTheModes() {
        // With both modes on, "GET MORE GAMES" is second and demo mode adds no entry.
        load("ms-upSell", "1", "ms-upSellUrl", "http://127.0.0.1/more", "ms-demoMode", "2", "ms-demoUrl", "http://127.0.0.1/get");
        assertArrayEquals(new String[] {"START", "GET MORE GAMES", "OPTIONS", "HELP", "EXIT"}, Upsell.buildMenuItems());
        load("ms-demoMode", "2", "ms-demoUrl", "http://127.0.0.1/get");
        // Demo mode 2 alone puts "GET THE GAME!" first and turns START into "START TRIAL".
        assertArrayEquals(new String[] {"GET THE GAME!", "START TRIAL", "OPTIONS", "HELP", "EXIT"}, Upsell.buildMenuItems());
        load();
        assertArrayEquals(new String[] {"START TRIAL", "OPTIONS", "HELP", "EXIT"}, Upsell.buildMenuItems());
    }

    @Test
    public void badModesAndMissingUrlsTurnTheModesOff() {
        // The values 3 for ms-upSell and x for ms-demoMode both leave their modes at 0, even with
        // URLs given.
        load("ms-upSell", "3", "ms-upSellUrl", "http://127.0.0.1/more", "ms-demoMode", "x", "ms-demoUrl", "http://127.0.0.1/get");
        assertEquals(0, Upsell.upsellMode);
        assertEquals(0, Upsell.demoMode);
        // Modes given without their URLs are also set to 0.
        load("ms-upSell", "1", "ms-demoMode", "2");
        assertEquals(0, Upsell.upsellMode);
        assertEquals(0, Upsell.demoMode);
    }

    @Test
    public void devCreditDisableIsTrueInAnyCase() {
        load("DevCreditDisable", "TRUE");
        assertTrue(Upsell.devCreditDisabled);
        load("DevCreditDisable", "no");
        assertFalse(Upsell.devCreditDisabled);
    }

    @Test
    public void theLanguageRowGivesTheWords() {
        load("ms-demoMode", "2", "ms-demoUrl", "http://127.0.0.1/get");
        // Index 1 selects the French row; the finally block restores index 0 and the EXIT label
        // for the other tests.
        Upsell.langIndex = 1;
        try {
            assertEquals("Achetez ce jeu !", Upsell.buildMenuItems()[0]);
            Upsell.setExitDemoLabel();
            assertEquals("QUITTER LA DÉMO", GameEngine.labels[24]);
        } finally {
            Upsell.langIndex = 0;
            GameEngine.labels[24] = "EXIT";
        }
    }

    @Test
    public void theOtherVersionReadsTheSameProperties() {
        load("ms-upSell", "1", "ms-upSellUrl", "http://127.0.0.1/more");
        DemoUpsell.loadAppProperties();
        assertEquals("http://127.0.0.1/more", DemoUpsell.upsellUrl);
        // DemoUpsell must build the same menu as Upsell from the same properties.
        assertArrayEquals(Upsell.buildMenuItems(), DemoUpsell.buildMenuLabels());
    }
}
