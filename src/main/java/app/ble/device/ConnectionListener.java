/*
 * Callback reporting a connection change with its status packet and pairing status.
 */
package app.ble.device;

import app.responses.StatusPacket;
import ble.pairing.PairingStatus;

public interface ConnectionListener {
	  void onConnectionChanged(boolean connected, StatusPacket packet, PairingStatus pairingStatus);
}
