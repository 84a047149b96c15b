/*
 * Builds a parameterless command with opcode 0x30 and subcode 1, sharing its opcode with the
 * version query.
 */
package app.config;

import java.util.ArrayList;

public class QueryIdCommand extends Command {
    public QueryIdCommand() {
        opcode = 0x30;
        subcode = 0x1;
        payloadLength = 0;
        params = new ArrayList<>();
    }
}
