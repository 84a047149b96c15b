package app.ble.device;

import java.util.ArrayList;
import java.util.List;

import app.bluetooth.Protocols;
import bluetooth.BlePeripheral;
import buffer.BufferWriter;

/**
 * Byte-stuffed framing: each frame is wrapped in Sof and Eof, and any inner byte equal to Sof, Eof
 * or Escape is preceded by Escape. Incoming bytes are kept across feed calls until a frame
 * completes.
 */
public class FrameProcessor implements PacketListener {

    /** Framing bytes: start of frame, end of frame and escape */
    private static final byte Sof = 1;
    private static final byte Eof = 4;
    private static final byte Escape = 16;

    /** The incoming stream buffer */
	List buffer;

    /** The response listener */
	public ResponseListener listener;


    private BlePeripheral writer;
    private final Protocols.Protocol kind;


    public FrameProcessor(Protocols.Protocol kind) {
        this.kind = kind;
        buffer = new ArrayList<>();
    }


    /**
     * A payload of {0x04} is written as 0x10 0x04. Only the opening Sof and the closing Eof are
     * left unescaped.
     */
    static byte[] escape(Frame frame) {

		BufferWriter writer = new BufferWriter();
		writer.writeByte( Sof );

		if (frame.target == Sof || frame.target == Eof || frame.target == Escape) {
			writer.writeByte( Escape );
		}

		writer.writeByte( frame.target );

		if ( frame.command == Sof || frame.command == Eof || frame.command == Escape ) {
			writer.writeByte( Escape );
		}

		writer.writeByte( frame.command );

		if ( frame.payload != null ) {

			for ( int i=0; i < frame.payload.length; i++) {
				byte s = frame.payload[i];
				if (s == Sof || s == Eof || s == Escape) {
					writer.writeByte( Escape );
				}
				writer.writeByte( s );
			}

		}

		// The checksum goes out low byte first, the order Frame.parse reads it back.
		byte low = (byte)frame.checksum;
		if (low == Sof || low == Eof || low == Escape) {
			writer.writeByte( Escape );
		}
		writer.writeByte( low );

		byte high = (byte)(frame.checksum >> 8);
		if (high == Sof || high == Eof || high == Escape) {
			writer.writeByte( Escape );
		}
		writer.writeByte( high );
		writer.writeByte( Eof );

		return writer.toByteArray();
	}


	/**
	 * Adds the given bytes to the buffer and processes the buffer.
	 *
	 * @param bytes The bytes to add
	 * @return the number of frames found in the buffer
	 */
	@Override
	public int feed(byte[] bytes) {

		// New bytes are appended after any partial frame left by the previous call.
		for ( int i=0; i < bytes.length; i++) {
			buffer.add( bytes[i] );
		}

		int found = 0;
		int last_eof = -1;

		boolean esc = false;

		ArrayList<Byte> working = new ArrayList<>();

		int cursor = 0;

		for (; cursor < buffer.size(); cursor++) {

			byte b = (byte) buffer.get(cursor);

			// An unescaped Sof drops any partial frame, so stray bytes before a start marker are
			// discarded.
			if ( b == Sof) {

				//Found start of frame, check if this is an escaped SOF
				if ( !esc ) {

					//Not escaped, reset the working vector, we found a new frame.
					working = new ArrayList<>();

				} else {

					working.add(b);
				}

			} else if ( b == Escape ) {

				//Found an escape
				if ( !esc ) {

					//And not escaped, so escape the next byte.
					esc = true;
					// Skips the reset below, so the escape flag holds for exactly the next byte.
					continue;

				} else {

					//Escape was itself escaped, so add to buffer
					working.add(b);
				}

			} else if ( b == Eof ) {

				//Found an eof
				if ( !esc ) {

					//And eof wasn't escaped, so we know this is the end.
					Frame frame = Frame.parse(working);

					if ( frame != null ) {
                        // Frames shorter than five bytes are counted but not delivered.
                        listener.onResponse(frame.command, frame.payload, frame.status, frame.valid);
					}

					working = new ArrayList<>();
					found++;

					//Keep track of this position, so we know how much
					//of the buffer we can remove before returning to caller
					last_eof = cursor;

				} else {
					working.add(b);
				}

			} else {
				working.add(b);
			}

			esc = false;
		}


		//Trim the buffer
		//Prevents us from reprocessing the same bytes and frames
		int rem = 0, last = cursor - 1;

		// If the last byte was Eof, everything was consumed. Otherwise only bytes after the last
		// Eof are kept: ten bytes with Eof at index 6 keep indices 7 to 9. With no Eof, the whole
		// buffer is kept.
		if (last == last_eof) {
			rem = -1;
		}

		if ( last > last_eof ) {
			rem = last_eof + 1;
		}


		if ( rem == -1 ) {
			buffer.removeAll(buffer);
		} else {
			int start = rem;
			int end = last + 1;
			buffer = new ArrayList<>( buffer.subList( start, end ) );
		}

		return found;
	}


    public void send(byte command, byte[] payload) {
        // Outgoing frames always use target 2. setWriter must have been called first.
        Frame frame = Frame.build(command, payload, 2);
        byte[] data = escape( frame );
        this.writer.enqueueBytes(data, kind);
    }


    @Override
    public void abort() {
        // Forwards to the response listener; Bootloader reports status -1 to any pending command.
        this.listener.abort();
    }


    public void setWriter(BlePeripheral writer) {
        this.writer = writer;
    }
}
