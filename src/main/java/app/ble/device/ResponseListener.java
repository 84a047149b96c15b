/*
 * Receives decoded responses with status and CRC validity, or an abort.
 */
package app.ble.device;

public interface ResponseListener {
    void abort();
    void onResponse(byte commandType, byte[] payload, int status, boolean valid);
}
