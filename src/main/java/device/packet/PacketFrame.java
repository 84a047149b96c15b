/*
 * Converts between a 20-byte packet and its header fields plus payload list.
 */
package device.packet;

import java.util.ArrayList;

public class PacketFrame {
    /**
     * Header byte: 0xA0 marker, 0x10 set when hasFlag, bits 2-3 frame index,
     * bits 0-1 index of the last frame. The header is followed by 19 payload bytes.
     */

    public boolean hasFlag;
    public byte index, total;
    public ArrayList payload;

    /**
     * Reads up to 19 bytes after the header, fewer if the packet is shorter. The two-bit fields
     * limit a message to indexes 0 to 3.
     */
    public static PacketFrame parse(byte packet[]){
        byte headers = packet[0];
        PacketFrame frame = new PacketFrame();
        frame.hasFlag = (headers & (byte)16) != 0;
        frame.index = (byte) ((headers & (byte)12) >> (byte)2);
        frame.total = (byte) (headers & (byte)3);
        int ptr = 1;
        ArrayList payload = new ArrayList<Byte>();
        while (ptr < 20 && ptr < packet.length){
            payload.add(packet[ptr]);
            ptr +=1 ;
        }
        frame.payload = payload;

        return frame;
    }

    /**
     * Example: hasFlag false, index 1 and total 2 give 0xA0 | 0x04 | 0x02 = 0xA6.
     */
    public byte header () {
        byte result = 0;
        byte reserved = (byte) 0xA0;
        byte flag = this.hasFlag ? (byte) (reserved | (byte)16) : reserved;
        byte idx = (byte) (this.index << (byte)2);
        result = (byte) (flag | idx);
        result = (byte) (result | this.total);
        return result;
    }

    /**
     * Pads to 20 bytes with zeros. Payload entries must be Integer, and only their low byte is
     * kept; entries beyond 19 are dropped.
     */
    public byte[] toBytes(ArrayList payload) {
        byte packet[] = new byte[20];
        packet[0] = this.header();

        int index = 0;
        int ptr = 1;
        while (ptr < 20){
            packet[ptr] = 0;
            if (index < payload.size()) {
                packet[ptr] = (byte) ((Integer) payload.get(index)).intValue();
            }
            index += 1;
            ptr += 1;
        }
        return packet;
    }
}
