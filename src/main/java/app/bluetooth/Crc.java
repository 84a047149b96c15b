package app.bluetooth;

/**
 * The 16-bit checksum of the dongle's frames, firmware footers and flash regions: CRC-16/CCITT
 * (polynomial 0x1021, start value 0xFFFF, no reflection, no final XOR).
 */
public final class Crc {

    private Crc() {
    }

    /**
     * The checksum of all of data, 0 to 0xFFFF.
     */
    public static int compute(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
            crc &= 0xFFFF;
        }
        return crc;
    }
}
