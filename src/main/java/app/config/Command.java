package app.config;

import java.util.ArrayList;

/**
 * One exchange on a command channel. An outgoing command is built by a subclass (opcode,
 * subcode, the number of parameter bytes and the parameters) and split into packets by
 * CommandChannel; an incoming one is reassembled from packets into command, subcommand, length
 * and payload bytes. On the wire both are: command, subcommand, length, then the payload.
 */
public class Command {
    /** Outgoing: the command byte, its subcommand and the number of parameter bytes. */
    public int opcode;
    public int subcode;
    public int payloadLength;
    /** Outgoing: the parameter bytes, one Integer each. */
    public ArrayList<Object> params = new ArrayList<>();
    /** Outgoing: false when the device sends no answer, so nothing waits for one. */
    public boolean responseRequired = true;

    /** Incoming: the command byte (the request's with bit 7 set), subcommand and length. */
    public int command;
    public int subcommand;
    public int length;
    /** Incoming: the payload bytes, one Byte each. */
    public ArrayList<Byte> payload;
    /** Incoming: a status the device reported for the request; 0x82 means refused. */
    public int statusCode;

    /**
     * The header and parameters as sent: opcode, subcode, payloadLength, then the parameters, each
     * as an Integer (PacketFrame.toBytes reads them so).
     */
    public ArrayList<Object> toByteList() {
        ArrayList<Object> bytes = new ArrayList<>();
        bytes.add(opcode & 0xFF);
        bytes.add(subcode & 0xFF);
        bytes.add(payloadLength & 0xFF);
        if (params != null) {
            for (Object param : params) {
                bytes.add(((Integer) param) & 0xFF);
            }
        }
        return bytes;
    }

    @Override
    public String toString() {
        return "Command(opcode=" + opcode + ", subcode=" + subcode + ", command=" + command
                + ", subcommand=" + subcommand + ", length=" + length + ", statusCode=" + statusCode + ")";
    }
}
