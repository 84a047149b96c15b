package app.net2;

public class BcdUtils {

    // Encodes the last two decimal digits of the value as one BCD byte
    public static int decimalToBcd(final int v) {
        final int hi = v / 1_000;
        final int lo = v - (hi * 1_000);
        final int hi2 = lo / 100;
        final int lo2 = lo - (hi2 * 100);
        final int hi3 = lo2 / 10;
        final int lo3 = lo2 - (hi3 * 10);
        // Digits above the tens are dropped, e.g. 1234 gives tens 3, ones 4, returning 0x34 (52).
        return hi3 * 16 + lo3;
    }

    /**
     * Reads high nibble as tens and low nibble as ones: 0x25 (37) gives 25.
     */
    public static int bcdToDecimal(final int v) {
        final int hi = v / 16;
        final int lo = v - (hi * 16);
        return hi * 10 + lo;
    }
}
