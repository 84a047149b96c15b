/*
 * Builds a five-value command with opcode 0x10 and subcode 0; its fourth value depends on feedback
 * settings fixed at construction.
 */
package app.config;

import java.util.ArrayList;

import logging.Logger2;

public class RaySyncCommand extends Command {
    boolean rayFeedback;
    private final int rayFlag;
    public static int feedbackUnset;
    public static int FEEDBACK_ON = 0x0C | 0xF3;
    public static int FEEDBACK_OFF = 0xBF;

    public RaySyncCommand(boolean isRayFeedback, boolean on) {
        opcode = 0x10;
        subcode = 0x0;
        payloadLength = 5;
        Logger2.d("syncRay isRayFeedback = " + isRayFeedback);
        rayFeedback = isRayFeedback;
        // Chosen once here; setSyncParams sends it only when rayFeedback is true, so the on flag
        // has no effect otherwise.
        rayFlag = on ? FEEDBACK_ON : FEEDBACK_OFF;

    }

    public void setSyncParams(int lightningDistance, int stormDetected,
                              int disturbersDetected, int energy) {
        if (subcode == 0) {
            params = new ArrayList<Object>();
            params.add(lightningDistance);
            params.add(stormDetected);
            params.add(disturbersDetected);
        } else {
            params = new ArrayList<Object>();
            params.add(lightningDistance);
            params.add(stormDetected);
            params.add(disturbersDetected);
        }
        // This is the fourth of five values, after distance, storm and disturbers and before
        // energy, matching payloadLength 5. With feedback off, the shared static feedbackUnset is
        // sent instead.
        params.add(rayFeedback ? rayFlag : feedbackUnset);
        params.add(energy);
    }
}
