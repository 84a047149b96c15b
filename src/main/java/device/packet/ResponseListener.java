/*
 * Callback receiving the Command decoded from a reply.
 */
package device.packet;

import app.config.Command;

public interface ResponseListener {
    void onResponse(Command exchange);
}
