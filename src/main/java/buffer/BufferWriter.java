package buffer;

import java.io.ByteArrayOutputStream;

/**
 * A growing byte buffer for building packets: bytes are appended in order and read back with
 * toByteArray.
 */
public class BufferWriter {

    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    /**
     * Appends the low 8 bits of value.
     */
    public void writeByte(int value) {
        bytes.write(value);
    }

    /**
     * Appends all of data.
     */
    public void write(byte[] data) {
        bytes.write(data, 0, data.length);
    }

    public byte[] toByteArray() {
        return bytes.toByteArray();
    }
}
