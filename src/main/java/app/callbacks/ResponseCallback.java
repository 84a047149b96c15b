/*
 * Listener that receives an Outcome together with one FirmwareImage.
 */
package app.callbacks;

import app.responses.FirmwareImage;

public interface ResponseCallback {
    void onResponse(Outcome outcome, FirmwareImage response);
}
