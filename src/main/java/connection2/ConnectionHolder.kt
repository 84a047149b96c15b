/*
 * Keeps a DeviceStateSource passed in at construction and declares no other members.
 */
package connection2

import app.device2.DeviceStateSource

class ConnectionHolder(private val connectionRepository: DeviceStateSource) {
}
