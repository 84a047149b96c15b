/*
 * Contract for a packet transport that receives packets and hands out queued requests.
 */
package device.packet;

import app.config.TimedRequest;

import java.util.UUID;

public interface PacketChannel {
    void receive(byte[] packet, UUID headUUID);
    TimedRequest nextRequest();
    void pauseRequest(String headUUID);
}
