/*
 * Builds a parameterless command with opcode 0x30 and subcode 2, the counterpart of the id query.
 */
package app.config;

import java.util.ArrayList;

public class QueryVersionCommand extends Command {
    public QueryVersionCommand() {
        opcode = 0x30;
        subcode = 0x2;
        payloadLength = 0;
        params = new ArrayList<>();
    }
}
