package app.ble.device;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.bluetooth.Protocols;
import app.net2.ByteConversions;
import bluetooth.BlePeripheral;
import logging.Logger2;

/**
 * Runs one bootloader command at a time over a FrameProcessor and reports each result through a
 * DataListener. Status 2 means failure and -1 means aborted; other values come from the device
 * reply.
 */
public class Bootloader implements ResponseListener {

    private static final Bootloader instance = new Bootloader();

	Handler handler = new Handler();
    private final FrameProcessor codec = new FrameProcessor(Protocols.Protocol.Bootloader);

	boolean busy;
    byte pending;
	DataListener callback;
    /**
     * Ten seconds in milliseconds. A command with no matching reply by then fails with status 2.
     */
    private static final int TIMEOUT = 10 * 1000;

    public Bootloader() {
        // Decoded frames from the codec come back to onResponse.
        codec.listener = this;
        busy = false;
    }

    /**
     * Does nothing once the command has finished, so a stale timeout cannot report a second time.
     */
    private void failPending() {
        if (busy) {
            finish(2, null);
        }
    }

    /**
     * Timeouts are removed and busy is cleared before the callback runs. The callback may
     * therefore start the next request without being rejected or timed out.
     */
    private void finish(int status, Map<String, Object> data) {
        //Remove all timeouts
        handler.removeCallbacksAndMessages(null);

        //Clear which message is pending
        pending = -1;

        //If we are busy, send the callback to the caller.
        if (busy) {

            //Clear the busy state
            busy = false;

            //Send the response back to the caller
            callback.onDataReceived(status, data);
        }
    }

	/**
	 * Only one command may be outstanding. Each send drops any earlier posted callbacks and arms a
	 * fresh timeout.
	 */
	private void request(byte command, byte[] payload, DataListener callback)
	{
		//See if we've got device busy or not.
		if (!busy)
		{
			//Keep track of the callback
			this.callback = callback;
			// busy and pending are set before sending, so a reply handled during send is matched
			// to this command.
			busy = true;

            //Keep track of which command is pending, so we know which response
            //we need to process.
            pending = command;

            //Send the frame
            codec.send(command, payload);

            //Remove any outstanding callbacks
            handler.removeCallbacksAndMessages(null);

            //Add timeout callback
            handler.postDelayed(this::onTimeout, TIMEOUT);
        }
		else
        {
			//Reject new command if we're already busy
			Logger2.d("GOFBootloader - Concurrent requests not allowed");
			// The rejected caller is told at once. The command already running keeps its own
			// callback and timeout.
			callback.onDataReceived(2, null);
		}
	}


    /**
     * Replies are handled only when their command matches pending. A version reply that does not
     * match fails whatever is pending. Other unmatched replies are ignored and leave the timeout
     * running.
     */
    @Override
    public void onResponse(byte command, byte[] payload, int status, boolean valid) {
        if ( command == 2 ) {
            //Get version response
            if ( pending == 2 ) {

                //Does the response have a valid crc?
                if ( valid ) {

                    //Does the response have an OK status?
                    if ( status == 0 ) {

                        //The response is valid and OK.
                        //Create a map to store data.
                        HashMap map = new HashMap();
                        map.put("imageId", payload[0]);
                        map.put("major", payload[1]);
                        map.put("minor", payload[2]);
                        map.put("bugfix", payload[3]);
                        map.put("version", "" + payload[0] + "." +
                                payload[1] + "." + payload[2] + "." + payload[3]);
                        finish(0, map);

                    } else {
                        //The response was valid, but with non-OK status.
                        finish(2, null);
                    }
                } else {
                    //BLE CRC fail.
                    finish(2, null);
                }
            } else {
                //Wasn't expecting this message!
                finish(2, null);
            }
        } else
        if ( command == 10 ) {
            Logger2.d("Get Next External Flash Address Response Received");

            // The address stays 0 unless the payload is exactly four bytes, even when the reply is
            // valid.
            long address = 0;
            if (payload != null && payload.length == 4) {
                // payload[0] is the lowest byte, matching the little-endian addresses this class
                // sends. A long holds the full unsigned 32-bit value.
                address = ByteConversions.bytesToUnsignedInt(payload[3], payload[2], payload[1], payload[0]);
            }

            if ( pending == 10 ) {
                if ( valid ) {
                    // Status 1 is passed through to the caller together with the address.
                    if ( status == 0 || status == 1) {
                        Map<String, Object> map = new HashMap();
                        map.put("address", address);
                        finish(status, map);
                    } else {
                        //Invalid status code returned.
                        finish(2, null);
                    }
                } else {
                    //BLE CRC fail
                    finish(2, null);
                }
            }
        } else
        if ( command == 4 ) {
            Logger2.d("GOFSDLCCmdReadExternalFlash Response Received");
            if ( pending == 4 ) {
                if ( valid == true ) {
                    if (status == 0) {
                        Map<String, Object> map = new HashMap<>();
                        // The payload is handed over as received and is null when the frame
                        // carried none.
                        map.put("payload", payload);
                        finish(0, map);
                    } else {
                        //Invalid status code returned.
                        finish(2, null);
                    }
                } else {
                    //BLE CRC fail
                    finish(2, null);
                }
            }
        } else
        if ( command == 7 ) {
			Logger2.d("Erase External Flash Response Received");
            if ( pending == 7 ) {
                if ( valid ) {
                    if ( status == 0 || status == 1) {
                        //Valid response.
                        finish(status, null);
                    } else {
                        //Invalid status code returned.
                        finish(2, null);
                    }
                } else {
                    //BLE CRC fail
                    finish(2, null);
                }
            }
        } else
        if ( command == 6 ) {
			Logger2.d("Write External Flash Response Received");
            if ( pending == 6 ) {
                if ( valid ) {
                    //Valid response with any status code.
                    finish(status, null);
                } else {
                    //BLE CRC fail
                    finish(2, null);
                }
            }
        } else
		if ( command == 8 ) {
			Logger2.d("Read External CRC Response Received");

			if (pending == 8) {

				// The crc entry exists only for a two-byte payload. Otherwise even a successful
				// reply reports a null map.
				Map<String, Object> map = null;

                if ( payload != null && payload.length == 2 ) {
                    // payload[0] is the low byte, so {0x34, 0x12} gives 0x1234.
                    int crc = ByteConversions.bytesToUnsignedShort(payload[1], payload[0]);
                    map = new HashMap<>();
                    map.put("crc", crc);
                }

                if ( valid ) {
					if ( status == 0 || status == 1) {
						//Success!
						finish(status, map);
					} else {
                        //Invalid status code returned.
                        finish(2, null);
                    }
				} else {
					//BLE CRC fail
					finish(2, null);
				}

			}
		} else
		if ( command == 0 ) {
			Logger2.d("Start Bootloader Response Received");
			if ( pending == 0 ) {
				if ( valid ) {
					//BLE crc passed, call back does not take arguments.
					finish(status, null);
				} else {
					//BLE crc failed.
					finish(2, null);
				}
			}
		} else
        if ( command == 48 ) {
			Logger2.d("Erase Flash Response Received");
            if ( pending == 48 ) {
				if ( valid ) {
					//BLE crc passed
					finish(status, null);
				} else {
					//BLE crc failed
					finish(2, null);
				}
			}
		} else
		if ( command == 9 ) {
			Logger2.d("Copy Data From External to Internal Flash Response Received");
			if ( pending == 9 ) {
				if (valid) {
					finish(status, null);
				} else {
					//BLE CRC fail
					finish(2, null);
				}
			}
		} else
		if ( command == 50 ) {
			Logger2.d("Read Internal CRC Response Received");
			if ( pending == 50 ) {

				Map<String, Object> map = null;

				if ( payload != null && payload.length == 2 ) {
					int crc = ByteConversions.bytesToUnsignedShort(payload[1], payload[0]);
					map = new HashMap<>();
					map.put("crc", crc);
				}

				// Unlike the external CRC reply, any status is passed through when the frame CRC
				// passes.
				if ( valid ) {
					finish(status, map);
				} else {
					finish(2, null);
				}

			}
		} else
		if ( command == 1 ) {
			Logger2.d("Start Application Response Received");
			if ( pending == 1 ) {
				if ( valid ) {
					//BLE crc passed
					finish(status, null);
				} else {
					//BLE crc failed
					finish(2, null);
				}
			}
		}
    }


    /**
     * Must be called before any request. Outgoing frames are written to the device, and the device
     * passes incoming data to the codec.
     */
    public void attach(BlePeripheral device) {
        codec.setWriter(device);
        device.controlHandler = codec;
    }


    /**
     * Cancel pending command.
     */
    public void cancel() {
        // The callback is not called and pending is kept. A late matching reply then reaches
        // finish but is not delivered, because busy is false.
        busy = false;
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * Copies data from external to internal flash.
     */
    public void loadProgram(byte mode, DataListener callback) {

        request((byte) 9, new byte[] {
                mode
        }, callback);
    }

    /**
     * Mode 0 sends the start address and length as little-endian 32-bit values; start 0x12345 goes
     * out as 45 23 01 00. Mode 1 sends only the mode. Any other mode sends nothing and never calls
     * the callback.
     */
    public void eraseExternal(byte mode, long startAddress, long length, DataListener callback) {

        if ( mode == 0 ) {

            request((byte) 7, new byte[] {
                    mode,
                    (byte)startAddress,
                    (byte)(startAddress >> 8),
                    (byte)(startAddress >> 16),
                    (byte)(startAddress >> 24),
                    (byte)(length),
                    (byte)(length >> 8),
                    (byte)(length >> 16),
                    (byte)(length >> 24),
            }, callback);

        } else if ( mode == 1 ) {

            request((byte) 7, new byte[] {
                    mode
            }, callback);

        }

    }


    /**
     * Sends the erase flash command.
     */
    public void eraseInternal(byte mode, DataListener callback) {
        request((byte) 48, new byte[] {
                mode
        }, callback);
    }


    /**
     * Requests the next external flash address.
     */
    public void nextExternalAddress(byte data, DataListener callback) {
        request((byte) 10, new byte[] {
                data
        }, callback);
    }


    /**
     * Gets the bootloader version.
     *
     * @param callback
     */
    public void requestVersion(DataListener callback) {
        request((byte) 2, null, callback);
    }


    /**
     * Reads the external CRC. Mode 0 also sends the page number and length as little-endian
     * 32-bit values; mode 1 sends only the mode.
     */
    public void readCrc(byte mode, int pageNumber, int pageNumberLength, DataListener callback) {

        // Any mode other than 0 or 1 sends nothing and never calls the callback.
        if ( mode == 0 ) {

            request((byte) 8, new byte[] {
                    mode,
                    (byte)pageNumber,
                    (byte)(pageNumber >> 8),
                    (byte)(pageNumber >> 16),
                    (byte)(pageNumber >> 24),
                    (byte)pageNumberLength,
                    (byte)(pageNumberLength >> 8),
                    (byte)(pageNumberLength >> 16),
                    (byte)(pageNumberLength >> 24)
            }, callback);

        } else

        if ( mode == 1) {

            request((byte) 8, new byte[] {
                    mode
            }, callback);

        }
    }


    /**
     * Reads directly from external flash.
     */
    public void readMemory(int bits, int length, DataListener callback) {

        // The address goes out as four little-endian bytes but the length as only two, so a length
        // of 70000 is sent as 4464.
        request((byte) 4,  new byte[] {
                (byte)bits,
                (byte)(bits >> 8),
                (byte)(bits >> 16),
                (byte)(bits >> 24),
                (byte)length,
                (byte)(length >> 8),
        }, callback);

    }


    /**
     * Reads the internal CRC.
     */
    public void readInternalCrc(DataListener callback) {
        request((byte) 50, null, callback);
    }


    /**
     * The frame payload is the four-byte little-endian address followed by the data. Address 0x100
     * starts the payload with 00 01 00 00.
     */
    public void writeMemory(long address, byte[] payload, DataListener callback) {
        byte[] buf = new byte[] {
                (byte)address,
                (byte)(address >> 8),
                (byte)(address >> 16),
                (byte)(address >> 24)
        };

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream( );

        try {
            outputStream.write(buf);
            outputStream.write(payload);
            request((byte) 6, outputStream.toByteArray(), callback);
        } catch ( IOException e) {
            e.printStackTrace();
            // The failure is reported later from the handler, not inside this call.
            handler.postDelayed(() -> reject(callback), 100);
        }

    }


    public static Bootloader getInstance() {
        return instance;
    }


    private void onTimeout() {
        failPending();
    }

    /**
     * Reports failure without changing busy or pending.
     */
    private static void reject(DataListener callback) {
        callback.onDataReceived(2, null);
    }


    /**
     * Status -1 separates an abort from an ordinary failure. Nothing is reported when no command
     * is pending.
     */
    @Override
    public void abort() {
        finish(-1, null);
    }


    /**
     * Sends the start application command.
     *
     * @param callback
     */
    public void startApplication(DataListener callback) {
        request((byte) 1, null, callback);
    }


    /**
     * Sends the start bootloader command.
     *
     * @param callback
     */
    public void startBootloader(DataListener callback) {
        request((byte) 0, null, callback);
    }

}
