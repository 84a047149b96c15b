package ebml;

import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

import com.google.android.exoplayer2.extractor.ExtractorInput;

final class EbmlHeaderReader {
    private static final int LONG_ID_EBML = 0x1A45DFA3;

    private final ParsableByteArray scratch;

    private static final int MAX_LENGTH = 8;
    private int position;

    public EbmlHeaderReader() {
        scratch = new ParsableByteArray(MAX_LENGTH);
    }

    /**
     * Method to determine if the passed input starts with a valid EBML header
     * @param input Input to peek from
     * @return <code>true</code> if this can be handled else <code>false</code>
     * @throws IOException May occur while processing the input
     */
    public boolean sniff(ExtractorInput input) throws IOException {
        long inputLength = input.getLength();
        // Scans at most 1024 bytes, or the whole input when its known length is shorter. Only
        // peeks, so the read position is unchanged.
        int bytesToSearch = (int) ((inputLength != -1L && inputLength <= 1024)
                                 ? inputLength : 1024);

        byte[] scratchData = scratch.getData();
        input.peekFully(scratchData, 0, 4);
        long headerTag = scratch.readUnsignedInt();
        // position counts bytes peeked from the start, and every later bound is measured with it.
        position = 4;
        //Shift in one byte at a time until the EBML header ID is found
        while (headerTag != LONG_ID_EBML) {
            if (++position == bytesToSearch) {
                return false;
            }
            input.peekFully(scratch.getData(), 0, 1);
            headerTag = (headerTag << 8) & 0xFFFFFF00L;
            headerTag |= (scratch.getData()[0] & 0xFF);
        }

        // Long.MIN_VALUE marks a zero first byte, which carries no length marker. The header must
        // end before the known input end.
        long headerLength = readVint(input);
        long maximumHeaderLength = position + headerLength;
        if (headerLength == Long.MIN_VALUE
                || (inputLength != -1L && (position + headerLength) >= inputLength)) {
            return false;
        }
        //The header's child elements must fill the header size exactly
        while (position < maximumHeaderLength) {
            // Each child is an ID vint, a size vint, then content. Only the ID's validity is
            // checked.
            if (readVint(input) == Long.MIN_VALUE) {
                return false;
            }

            long matroskaLength = readVint(input);
            // Sizes are limited to int range because advancePeekPosition takes an int.
            if (matroskaLength < 0 || matroskaLength > Integer.MAX_VALUE) {
                return false;
            }

            if (matroskaLength != 0) {
                int actualMatroskaLength = (int) matroskaLength;
                input.advancePeekPosition(actualMatroskaLength);
                position += actualMatroskaLength;
            }
        }

        // Overshooting means the child sizes do not add up to the header size.
        return position == maximumHeaderLength;
    }

    /**
     * Leading zero bits of the first byte give the count of extra bytes. Example: 0x82 gives 2
     * with no extra bytes; 0x40 0x05 gives 5.
     */
    private long readVint(ExtractorInput input) throws IOException {
        input.peekFully(scratch.getData(), 0, 1);
        int value = scratch.getData()[0] & 0xFF;
        if (value == 0) {
            return Long.MIN_VALUE;
        }

        int mask = 0x80;
        int length = 0;

        //Determine number of length octets
        for (; (value & mask) == 0; mask >>= 1) {
            length++;
        }

        // Clears the length marker bit so it is not part of the value.
        value &= ~mask;
        input.peekFully(scratch.getData(), 1, length);
        for (int i = 0; i < length; i++) {
            value <<= 8;
            byte[] scratchData = scratch.getData();
            value += scratchData[i + 1] & 0xFF;
        }
        // Moves position past the marker byte plus its extra bytes.
        position += (length + 1);
        return value;
    }
}
