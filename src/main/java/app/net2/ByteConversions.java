/*
 * Static helpers that build integers from raw bytes in big-endian order, first byte most
 * significant. The unsigned variants mask each byte with 0xFF, so a negative byte adds 0 to 255
 * instead of sign-extending.
 */
package app.net2;

public class ByteConversions {
    public static int bytesToShort(final byte v1, final byte v2) {
        // Only the low byte is masked, so the high byte keeps its sign: bytes 0xFF, 0x10 give -256
        // | 16 = -240.
        return v1 << 8 | v2 & 0xFF;
    }

    /**
     * Sign-extends: byte 0xFF gives -1, where unsignedByteToInt gives 255.
     */
    public static int byteToInt(final byte v) {
        return v;
    }

    public static int bytesToUnsignedShort(final byte v1, final byte v2) {
        int value = 0;
        value |= (v1 & 0xFF);
        value <<= 8;
        value |= (v2 & 0xFF);
        return value;
    }

    public static long bytesToUnsignedInt(final byte v1, final byte v2, final byte v3, final byte v4) {
        long value = 0;
        value |= (v1 & 0xFF);
        value <<= 8;
        value |= (v2 & 0xFF);
        value <<= 8;
        value |= (v3 & 0xFF);
        value <<= 8;
        value |= (v4 & 0xFF);
        return value;
    }

    public static int unsignedByteToInt(byte v1) {
        int value = 0;
        value |= (v1 & 0xFF);
        return value;
    }
}
