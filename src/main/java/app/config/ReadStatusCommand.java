/*
 * Builds a parameterless command with opcode 0xA1 and subcode 1, keeping Command's default
 * response setting.
 */
package app.config;

import java.util.ArrayList;

public class ReadStatusCommand extends Command {
    public ReadStatusCommand() {
        opcode = 0xA1;
        subcode = 0x1;
        payloadLength = 0;
        params = new ArrayList<>();
    }
}
