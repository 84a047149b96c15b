/*
 * Builds a parameterless command with opcode 0xA1 and subcode 2, marked as needing no response.
 */
package app.config;

import java.util.ArrayList;

public class ReadConfigCommand extends Command {
    public ReadConfigCommand() {
        opcode = 0xA1;
        subcode = 0x2;
        payloadLength = 0;
        params = new ArrayList<>();
        responseRequired = false;
    }
}
