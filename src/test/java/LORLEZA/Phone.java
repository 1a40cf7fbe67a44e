package LORLEZA;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.microedition.media.Player;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

import static org.junit.Assert.fail;

/**
 * Test helper: the emulated device of HOST.md, set up once, and the MIDlet started in it as a
 * phone starts it, with the application properties a test gives.
 */
final class Phone {

    static final Map<String, String> properties = new HashMap<String, String>();
    static String requestedUrl;
    private static boolean ready;

    static void setUp() {
        if (ready) {
            return;
        }
        EmulatorContext context = new EmulatorContext() {
            DisplayComponent display = new NoUiDisplayComponent();
            InputMethod input = new J2SEInputMethod();
            DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
            FontManager fonts = new J2SEFontManager();

            public DisplayComponent getDisplayComponent() {
                return display;
            }

            public InputMethod getDeviceInputMethod() {
                return input;
            }

            public DeviceDisplay getDeviceDisplay() {
                return deviceDisplay;
            }

            public FontManager getDeviceFontManager() {
                return fonts;
            }
        };
        Common common = new Common(context) {
            public String getAppProperty(String name) {
                return properties.get(name);
            }

            public boolean platformRequest(String url) {
                requestedUrl = url;
                return false;
            }
        };
        common.initDevice(new ArrayList(), new DeviceEntry("Default device", null,
                "org/microemu/device/default/device.xml", true, false));
        MIDletBridge.setMicroEmulator(common);
        ready = true;
    }

    /**
     * Ends a running MIDlet, then starts a new one with these name, value pairs as its
     * application properties.
     */
    static LORLEZA_2 start(String... nameValues) throws Exception {
        setUp();
        stop();
        give(nameValues);
        GameEngine.paused = false;
        GameEngine.selected = 0;
        MIDletBridge.setThreadMIDletContext(new MIDletContext());
        return new LORLEZA_2();
    }

    /**
     * Sets the application properties to these name, value pairs.
     */
    static void give(String... nameValues) {
        properties.clear();
        for (int i = 0; i < nameValues.length; i += 2) {
            properties.put(nameValues[i], nameValues[i + 1]);
        }
    }

    /**
     * Starts the MIDlet unless one was started already: resources and application properties
     * are read through it.
     */
    static void started() throws Exception {
        if (LORLEZA_2.instance == null) {
            start();
        }
    }

    /**
     * Ends the running MIDlet and gives its engine thread time to leave its loop.
     */
    static void stop() throws Exception {
        if (GameEngine.running) {
            LORLEZA_2.instance.destroyApp(true);
            Thread.sleep(100);
        }
    }

    static void press(int... keyCodes) {
        for (int i = 0; i < keyCodes.length; i++) {
            MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(keyCodes[i]);
        }
    }

    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out waiting for " + what);
    }

    /**
     * MusicPlayer's current player.
     */
    static Player player() throws Exception {
        Field field = MusicPlayer.class.getDeclaredField("currentPlayer");
        field.setAccessible(true);
        return (Player) field.get(null);
    }

    /**
     * The emulator's MIDI player answers 0 to getState, so a track is taken as playing when it is
     * the current one and its player's media time runs.
     */
    static boolean playing(int track) throws Exception {
        Player player = player();
        return MusicPlayer.currentTrack == track && player != null && player.getMediaTime() > 0;
    }
}
