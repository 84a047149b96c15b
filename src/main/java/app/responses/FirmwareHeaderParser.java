/*
 * Builds a FirmwareImage from a header packet of at least nine bytes, setting its version from
 * bytes 1 to 4 as major.minor.revision.build.
 */
package app.responses;

import logging.Logger2;

public class FirmwareHeaderParser {
    public FirmwareImage image;

    public void parseHeader(byte[] packet) {
        if (packet.length >= 9) {
            image = new FirmwareImage();

            byte version0 = packet[5];
            byte version1 = packet[6];
            byte version2 = packet[7];
            byte version3 = packet[8];
            image.setVersion(packet[1], packet[2], packet[3], packet[4]);

        } else {
            // Shorter packets leave image unchanged.
            Logger2.d("Error - trip detail packet 1 was not 20 bytes");
        }
    }
}
