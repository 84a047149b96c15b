package app.ble.device;

/**
 * Takes the bytes a characteristic notified, in arrival order, and is told when the link is gone.
 */
public interface PacketListener {
    /**
     * @return the number of complete frames found so far in the bytes fed
     */
    int feed(byte[] bytes);

    void abort();
}
