/*
 * Loads packaged resources as byte arrays, either by index through ResourceTable.paths or by path,
 * reading from the jar via the class of GameEngine.owner. On any failure the loader yields null
 * instead of throwing.
 */
package LORLEZA;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;

public final class Resources {

    public static byte[] readResource(int index) {
        return readResourceStream(ResourceTable.paths[index]);
    }

    public static short[] readShortResource(int index) {
        byte[] bytes = readResourceStream(ResourceTable.paths[index]);
        // Bytes pair up big-endian, so 0x01, 0x02 becomes 258. The byte count is expected to be
        // even.
        short[] result = new short[bytes.length / 2];
        for (int i = 0; i < bytes.length; i += 2) {
            result[i / 2] = (short) (((bytes[i] & 0xFF) << 8) | (bytes[i + 1] & 0xFF));
        }
        return result;
    }

    public static DataInputStream openDataResource(int index) {
        byte[] bytes = readResource(index);
        return new DataInputStream(new ByteArrayInputStream(bytes));
    }

    public static byte[] readResourceBytes(String path) {
        return readResourceStream(path);
    }

    private static byte[] readResourceStream(String path) {
        byte[] result = null;
        InputStream dataIn = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            dataIn = GameEngine.owner.getClass().getResourceAsStream(path);
            int rByte;
            // Copies one byte at a time until the end of the stream.
            while ((rByte = dataIn.read()) != -1) {
                baos.write(rByte);
            }
            result = baos.toByteArray();
        } catch (Exception e) {
        } finally {
            try {
                baos.close();
                dataIn.close();
            } catch (Exception e) {
            }
        }
        // Null when the stream could not be opened or read.
        return result;
    }

}
