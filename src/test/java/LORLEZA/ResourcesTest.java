/*
 * Tests Resources' readers on resource 2 and on missing resource 3, loaded through the MIDlet that
 * Phone.started runs.
 */
package LORLEZA;

import java.io.DataInputStream;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Resource 2 holds the bytes 01 02 ff fe; resource 3 is missing.
 */
public class ResourcesTest {

    @BeforeClass
    public static void setUp() throws Exception {
        Phone.started();
    }

    @Test
    public void aMissingResourceIsNull() {
        assertNull(Resources.readResource(3));
    }

    @Test
    public void shortResourcesAreBigEndianPairs() {
        // Bytes 01 02 give 0x0102, and ff fe give -2 as a signed short.
        assertArrayEquals(new short[] {0x0102, -2}, Resources.readShortResource(2));
    }

    @Test
    public void aDataResourceReadsWhatTheFileHolds() throws Exception {
        DataInputStream in = Resources.openDataResource(2);
        assertEquals(0x0102fffe, in.readInt());
        // After the four bytes the stream is at its end, so read answers -1.
        assertEquals(-1, in.read());
    }
}
