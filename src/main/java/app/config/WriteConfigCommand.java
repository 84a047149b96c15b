/*
 * Builds a parameterless command with opcode 0xA1 and subcode 3, marked as needing no response.
 */
package app.config;

import java.util.ArrayList;

public class WriteConfigCommand extends Command {
    public WriteConfigCommand() {
        opcode = 0xA1;
        subcode = 0x3;
        payloadLength = 0;
        responseRequired = false;
        params = new ArrayList<>();
    }
}
