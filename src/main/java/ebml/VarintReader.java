package ebml;

import java.io.IOException;

import com.google.android.exoplayer2.extractor.ExtractorInput;

/**
 * Reads a Varint from an {@link ExtractorInput}.
 */
final class VarintReader {

  /**
   * Entry i is the marker bit of a varint that is i+1 bytes long, so 8 bytes is the longest.
   */
  private static final long[] VARINT_LENGTH_MASKS =
      new long[] {
        0x80L, 0x40L, 0x20L, 0x10L, 0x08L, 0x04L, 0x02L, 0x01L,
      };

  private final byte[] buffer;

  /**
   * State 0 means no first byte has been read. State 1 means the length is known but the remaining
   * bytes are still pending. If readFully throws mid-value, the next call resumes without
   * re-reading the first byte.
   */
  private int state;
  private int varintLength;

  public VarintReader() {
    buffer = new byte[8];
  }

  /**
   * Resets the reader so that it can start reading a new value.
   */
  public void reset() {
    state = 0;
    varintLength = 0;
  }

  /**
   * Reads a varint from {@code input}.
   *
   * @param input The {@link ExtractorInput} from which to read the varint.
   * @param allowEndOfInput True if encountering the end of input while reading the first byte
   *     should be treated as success, with -1 being returned. False if it should be treated as
   *     an exception.
   * @param removeLengthMask Removes the variable-length integer length mask from the value.
   * @param maximumAllowedLength The maximum allowed varint length in bytes. Varints longer than
   *     this value are not read and -2 is returned.
   * @return The read varint, or -1 if end of input occurred, or -2 if the element exceeds the
   *     specified maximum allowed length.
   * @throws IOException If an error occurs reading from the input.
   */
  public long readVarintValue(
      ExtractorInput input,
      boolean allowEndOfInput,
      boolean removeLengthMask,
      int maximumAllowedLength)
      throws IOException {
    if (state == 0) {
      // Read the first byte to establish the length.
      if (!input.readFully(buffer, 0, 1, allowEndOfInput)) {
        return -1L;
      }
      // Example: 0x1A has three leading zero bits, so the length is 4. 0x00 has no marker and is
      // rejected.
      varintLength = findVarintLength(buffer[0] & 0xFF);
      if (varintLength == -1) {
        throw new IllegalStateException("No valid varint length mask found");
      }
      state = 1;
    }
    // This check is also made on resumed calls. On -2 the first byte is already consumed but the
    // rest is not.
    if (varintLength > maximumAllowedLength) {
      state = 0;
      return -2L;
    }
    // A one-byte varint needs no further reads.
    if (varintLength != 1) {
      input.readFully(buffer, 1, varintLength - 1);
    }
    // Reset before decoding so the next call starts a fresh value.
    state = 0;
    return decodeVarint(buffer, varintLength, removeLengthMask);
  }

  /**
   * Returns the length in bytes of the varint last parsed by {@link #readVarintValue}.
   */
  public int getVarintLength() {
    return varintLength;
  }

  /**
   * Parses a variable-length integer from {@code varintData}.
   *
   * @param varintData Byte array containing the varint data.
   * @param length The length of the varint data.
   * @param removeLengthMask Whether to remove the variable-length integer length mask from the
   *     value.
   * @return The parsed integer value.
   */
  public static long decodeVarint(byte[] varintData, int length, boolean removeLengthMask) {
    // Example: bytes 0x40 0x7F with length 2 give 127 with the mask removed, or 0x407F with it
    // kept.
    long value = varintData[0] & 0xFF;
    if (removeLengthMask) {
      value &= ~VARINT_LENGTH_MASKS[length - 1];
    }
    for (int i = 1; i < length; i++) {
      value <<= 8;
      value |= varintData[i] & 0xFF;
    }
    return value;
  }

  /**
   * Returns length in bytes of a Varint, based on the first byte value.
   *
   * @param firstByte An integer representing the first byte value of a varint. It is an 8-bit number
   *     where the value encodes the length.
   * @return Returns -1 if an invalid Varint (length) is encountered, otherwise returns the length
   *     of the varint.
   */
  public static int findVarintLength(int firstByte) {
      for(int i = 0; i < VARINT_LENGTH_MASKS.length; i++) {
         if ((VARINT_LENGTH_MASKS[i] & firstByte) != 0) {
              return i + 1;
         }
      }
    return -1;
  }
}
