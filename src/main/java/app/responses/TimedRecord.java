/*
 * Pairs a packed timestamp with a counter and derives a repeatable identifier from a header UUID
 * plus those two values.
 */
package app.responses;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class TimedRecord {
	public PackedTimestamp timestamp;
	public long counter;

	public static String computeDigest(String headerUuid, PackedTimestamp timestamp, long counter) throws NoSuchAlgorithmException {

		// The counter is zero-padded to at least eight lowercase hex digits, so 255 gives
		// "000000ff"; the timestamp adds 12 uppercase hex characters.
		String id = headerUuid + timestamp.toHex() + String.format("%08x", counter);

		byte[] inputBytes = id.getBytes(StandardCharsets.UTF_8);

		MessageDigest digest = MessageDigest.getInstance("MD5");
		byte[] outputBytes = digest.digest(inputBytes);

		String result = "";
		for (int i = 0; i < outputBytes.length; i++) {
			result += String.format("%02x", outputBytes[i]);
			// The 16 MD5 bytes with dashes after bytes 3, 5, 7 and 9 give a 36-character
			// 8-4-4-4-12 string.
			if (i == 3 || i == 5 || i == 7 || i == 9) {
				result += "-";
			}
		}
		return result;
	}


}
