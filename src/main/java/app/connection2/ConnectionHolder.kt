/*
 * Holds a DeviceStateSource as a private property and declares no members.
 */
package app.connection2

import app.device2.DeviceStateSource

class ConnectionHolder(
    private val connectionRepository: DeviceStateSource
) {

}
