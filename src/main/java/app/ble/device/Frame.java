/*
 * Builds outgoing frames with a CRC over target, command and payload. It also parses unescaped
 * incoming bytes into target, command, status, payload and a trailing two-byte checksum, and marks
 * the result valid when a recomputed CRC matches.
 */
package app.ble.device;

import java.util.ArrayList;

import app.bluetooth.Crc;
import app.net2.ByteConversions;
import buffer.BufferWriter;
import logging.Logger2;

public class Frame {

	/** The target byte of the frame */
	public int target;

	/** The command byte */
	public byte command;

	/** The command payload */
	public byte[] payload;

	/** The checksum of the frame */
	public long checksum;

	public int status;

	public boolean valid;

	static Frame build(byte command, byte[] payload, int target) {
		
		Frame frame = new Frame();
		frame.target = target;
		frame.command = command;
		frame.payload = payload;

		BufferWriter buffer = new BufferWriter();
		buffer.writeByte( frame.target );
		buffer.writeByte( frame.command );

		if (payload != null) {
			buffer.write( payload );
		}

		frame.checksum = Crc.compute( buffer.toByteArray() );
		frame.valid = true;
		
		return frame;
	}


	public static Frame parse(ArrayList<Byte> buffer) {

		Frame response = new Frame();

		if ( buffer.size() >= 5 ) {

			response.target = buffer.get(0);
			// Clears the high bit of the command byte, so a response command of 0x82 reads as 2.
			response.command = (byte)(buffer.get(1) & ~(1<<7));
			response.status = buffer.get(2);
			response.checksum = ByteConversions.bytesToUnsignedShort( buffer.get(buffer.size()-1), buffer.get(buffer.size()-2));

			if ( (buffer.size() - 3) > 2 ) {
				// Payload lies between the three header bytes and the two checksum bytes: seven
				// bytes give indices 3 and 4, six give index 3, and five leave payload null.
				int payloadSize = buffer.size() - 3 - 3 + 1;
				byte[] payload = new byte[payloadSize];
				for (int i=0; i < payload.length; i++) {
					payload[i] = buffer.get(i+3);
				}
				response.payload = payload;
			}

			// The CRC is recomputed over every byte before the checksum, including the status
			// byte.
			byte[] crcbuf = new byte[buffer.size() - 2];
			for (int i=0; i < crcbuf.length; i++) {
				crcbuf[i] = buffer.get(i);
			}

			long newCrc = Crc.compute(crcbuf);
			response.valid = (newCrc == response.checksum);
			
			return response;
			
		} else {			
			Logger2.d("Frame not long enough");
			return null;
		}
	}
}
