/*
 * Frames outgoing Command exchanges into 20-byte packets and reassembles incoming packets into
 * Commands. sendFrames queues one TimedRequest per frame in pending, keyed by UUID and opcode.
 * nextRequest returns the head of that queue without removing it, and pauseRequest then drops an
 * earlier frame or moves the last frame into inFlight with a timeout. receive collects frames from
 * index 0 up to the last index, decodes the 3-byte header, hands the result to handleAutoResponse
 * and completes the inFlight request with the matching key.
 */
package device.packet;

import app.config.Command;
import app.config.TimedRequest;
import app.config.UuidPair;

import app.datastore2.VehicleConnectionManager;

import logging.Logger2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Queue;
import java.util.UUID;

public class CommandChannel implements PacketChannel{
    /**
     * Insertion-ordered queue of frames waiting to go out. Putting an existing key replaces its
     * request but keeps its place.
     */
    Map<String, TimedRequest> pending = new LinkedHashMap<>();
    /**
     * Last frames that were sent and await a reply, keyed like pending.
     */
    Map<String, TimedRequest> inFlight = new LinkedHashMap<>();
    /**
     * Frame payloads of the message being received; only a frame with index 0 clears it.
     */
    Queue incoming = new LinkedList<ArrayList>();

    /**
     * Command 33 with subcommand 1, 2 or 3 is forwarded to the matching service connector call,
     * and anything else is only logged. This runs for every assembled message, before reply
     * matching.
     */
    private void handleAutoResponse(Command command) {
        if (command == null) return;

        switch ((byte)command.command) {
            case 33:
                switch ((byte)command.subcommand) {
                    case 1:
                        VehicleConnectionManager.getInstance().serviceConnector.uploadTripLog(command.payload);
                        break;
                    case 2:
                        VehicleConnectionManager.getInstance().serviceConnector.onCollisionNotification(command.payload);
                        break;
                    case 3:
                        VehicleConnectionManager.getInstance().serviceConnector.onSpeedLimitNotification(command.payload);
                        break;
                    default:
                        Logger2.debug(String.format("autoResponse - missing condition for subcommand:%d", command.subcommand));
                }
                break;
            default:
                Logger2.debug(String.format("autoResponse - missing condition for command:%d", command.command));
        }
    }

    // index of the last frame needed to send this many bytes, 19 bytes per frame
    public static int packetCount(int totalToSend) {
        // Example: 39 bytes gives (39 + 38/20) / 20 = 40/20 = 2, so three frames; 38 bytes gives
        // 1, so two frames.
        return (totalToSend + (totalToSend - 1) / 20) / 20;
    }

    /**
     * Timeout path: drops the request and calls its timeout callback with null instead of a
     * Command.
     */
    private void removeInFlight(String key) {
        if (inFlight != null) {
            TimedRequest request = inFlight.get(key);
            inFlight.remove(key);
            if (request != null &&
                request.timeoutCallback != null) {
                request.timeoutCallback.onResponse(null);
            }
        }
    }

    @Override
    public void receive(byte[] packet, UUID uuid) {
        if (packet.length > 0) {
            PacketFrame frame = PacketFrame.parse(packet);
            // Index 0 starts a new message, so leftovers of an earlier incomplete one are
            // discarded.
            if (frame.index == 0) {

                this.incoming = new LinkedList<ArrayList>();
            }
            this.incoming.add(frame.payload);
            if (frame.index == frame.total) {
                // The message is complete only when exactly total + 1 payloads were collected
                // since the last index 0. A lost or repeated frame is logged and the message
                // dropped.
                if (this.incoming.size() == frame.total + 1) {
                    ArrayList collective = new ArrayList<Byte>();
                    for (Object segment : this.incoming) {
                        collective.addAll((ArrayList)segment);
                    }
                    if (collective.size() < 3) {
                        Logger2.debug("AcmeChannel - incomplete header");
                        return;
                    }
                    // Byte 2 is the payload length, read signed, so a length byte of 0x90 becomes
                    // -112 and is rejected. Zero padding past the length is ignored: one frame
                    // holding A1 05 02 and two payload bytes keeps just those two.
                    int payloadLength = (byte) collective.get(2);
                    if (payloadLength < 0 || payloadLength + 3 > collective.size()) {
                        Logger2.debug("AcmeChannel - invalid payload length");
                        return;
                    }
                    Command exchange = new Command();
                    exchange.command = (byte) collective.get(0);
                    exchange.subcommand = (byte) collective.get(1);
                    exchange.length = (byte) collective.get(2);
                    exchange.payload = new ArrayList<>(collective.subList(3, exchange.length + 3));
                    handleAutoResponse(exchange);

                    int commandLocal = exchange.command;
                    // Same key form as in sendFrames, so a reply on the UUID that carried the
                    // request completes it.
                    String inFlightKey = String.format("%s-%d", uuid.toString(), commandLocal);
                    TimedRequest request = inFlight.get(inFlightKey);
                    // The timeout is cancelled before the entry is removed, and then the success
                    // callback gets the Command. An unmatched reply goes no further than the
                    // auto-response handling.
                    if (request != null) {
                        request.cancelTimer();
                    }
                    inFlight.remove(inFlightKey);
                    if (request != null &&
                        request.successCallback != null) {
                        request.successCallback.onResponse(exchange);
                    }
                } else {
                    Logger2.debug("AcmeChannel - missing packet");
                }
            }
        }
    }

    @Override
    public TimedRequest nextRequest(){
        if (pending.size() > 0) {
            try {
                return pending.entrySet().iterator().next().getValue();
            } catch(NoSuchElementException exception) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Moves a request from pending to inFlight and arms its timeout. An unknown key does nothing.
     * An earlier frame of a message needs no answer: once sent, it only leaves pending.
     */
    @Override
    public void pauseRequest(String key){
        if (pending.size() > 0) {
            String head = pending.keySet().iterator().next();
            // Only the head is checked, so the caller must pause the frame it just got from
            // nextRequest.
            if (head.startsWith(key + "-frame")) {
                pending.remove(head);
                return;
            }
            TimedRequest request = pending.get(key);
            pending.remove(key);
            if (request != null) {
                if (inFlight != null) {
                    inFlight.put(key, request);
                }
                request.scheduleTimeout(() -> {
                    removeInFlight(key);
                });
            }
        }
    }

    /**
     * Header and payload are split into packetCount + 1 frames of 19 bytes each, all sharing one
     * key base. Only the last frame carries the response and error listeners, and hasFlag is set
     * when no response is required.
     */
    public void sendFrames(Command exchange, UuidPair uuids, ResponseListener response, ResponseListener error) {
        int totalToSend = exchange.payloadLength + 3;  //header is 3 bytes long
        int frameCount = packetCount(totalToSend);
        int index = 0;
        ArrayList bytes = exchange.toByteList();
        while (index < frameCount + 1) {
            PacketFrame frame = new PacketFrame();
            frame.hasFlag = !exchange.responseRequired;
            frame.index = (byte)index;
            frame.total = (byte)frameCount;
            int start = index * 19;
            int sizeLeft = 19;
            // The last partial frame takes the remainder: 40 bytes give frames of 19, 19 and 2.
            if (bytes.size() < (index + 1) * 19){
                sizeLeft = bytes.size() % 19;
            }

            byte[] packet = frame.toBytes(new ArrayList(bytes.subList(start, start + sizeLeft)));
            boolean lastFrame = index == frameCount;
            TimedRequest request = new TimedRequest(packet, uuids, lastFrame ? response : null, lastFrame ? error : null);
            request.enabled = exchange.responseRequired;

            request.retryCount = exchange.opcode | 0x80;
            // The byte cast applies before the OR, so the number is the opcode's low seven bits
            // minus 128. Opcode 0x21 gives -95, the same value receive reads from a reply command
            // byte of 0xA1.
            String key = String.format("%s-%d", uuids.secondUuid.toString(), (byte) exchange.opcode | 0xffffff80);
            // Earlier frames get their own keys so each one stays queued; only the last frame
            // uses the key receive matches a reply against.
            if (!lastFrame) {
                key = key + "-frame" + index;
            }
            pending.put(key, request);
            index += 1;
        }
    }
}
