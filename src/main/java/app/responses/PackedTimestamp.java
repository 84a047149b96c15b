/*
 * Converts between Date and six BCD bytes in UTC: year since 2000, month 1 to 12, day, hour,
 * minute and second. toHex renders the bytes as text, which TimedRecord.computeDigest uses to
 * build identifiers.
 */
package app.responses;

import app.net2.BcdUtils;
import app.net2.ByteConversions;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class PackedTimestamp {

	public byte[] bytes = new byte[6];

	public static PackedTimestamp fromDate(Date date) {
		PackedTimestamp timestamp = new PackedTimestamp();
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// The zone is set after setTime; Calendar keeps the instant and works out the fields in
		// UTC on the next get.
		cal.setTimeZone(TimeZone.getTimeZone("UTC"));
		int yearDecimal = cal.get(Calendar.YEAR) - 2000;
		// Calendar months start at 0, so 1 is added to get the 1 to 12 range.
		int monthDecimal = cal.get(Calendar.MONTH) + 1;
		int dateDecimal = cal.get(Calendar.DAY_OF_MONTH);
		int hourDecimal = cal.get(Calendar.HOUR_OF_DAY);
		int minuteDecimal = cal.get(Calendar.MINUTE);
		int secondDecimal = cal.get(Calendar.SECOND);
		timestamp.bytes[0] = (byte) BcdUtils.decimalToBcd(yearDecimal);
		timestamp.bytes[1] = (byte) BcdUtils.decimalToBcd(monthDecimal);
		timestamp.bytes[2] = (byte) BcdUtils.decimalToBcd(dateDecimal);
		timestamp.bytes[3] = (byte) BcdUtils.decimalToBcd(hourDecimal);
		timestamp.bytes[4] = (byte) BcdUtils.decimalToBcd(minuteDecimal);
		timestamp.bytes[5] = (byte) BcdUtils.decimalToBcd(secondDecimal);
		return timestamp;
	}

	public String toHex() {
		String packedTimestamp = "";
		for (int j = 0; j < bytes.length; j++) {
			// Two uppercase hex digits per byte, 12 characters in all.
			packedTimestamp += String.format("%02X", bytes[j]);
		}
		return packedTimestamp;
	}

	public Date toDate() {
		// Each byte is made unsigned first, so BCD bytes above 0x7F are not read as negative.
		int year = 2000 + BcdUtils.bcdToDecimal(ByteConversions.unsignedByteToInt(bytes[0]));
		// Back to Calendar's 0-based month: BCD 0x12 decodes to 12, which becomes 11.
		int month = BcdUtils.bcdToDecimal(ByteConversions.unsignedByteToInt(bytes[1])) - 1;
		int day = BcdUtils.bcdToDecimal(ByteConversions.unsignedByteToInt(bytes[2]));
		int hour = BcdUtils.bcdToDecimal(ByteConversions.unsignedByteToInt(bytes[3]));
		int minute = BcdUtils.bcdToDecimal(ByteConversions.unsignedByteToInt(bytes[4]));
		int second = BcdUtils.bcdToDecimal(ByteConversions.unsignedByteToInt(bytes[5]));
		Calendar cal = Calendar.getInstance();
		// Clearing zeroes the milliseconds, so equal bytes always give equal Dates.
		cal.clear();
		cal.set(year, month, day, hour, minute, second);
		// The fields are read as UTC because the instant is only computed in getTime, after the
		// zone is set.
		cal.setTimeZone(TimeZone.getTimeZone("UTC"));
		return cal.getTime();
	}
}
