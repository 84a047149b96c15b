package app.connection

import app.connection.usecases.GetConnectionValue
import app.datastore2.SessionManager
import ble.pairing.BleState

class IsAbortConnectToPeripheral(
    private val userSession: SessionManager,
    private val getConnectionState: GetConnectionValue
) {
    // Abort when there is no session, or when the connection state makes a new connection attempt pointless
    suspend operator fun invoke(params: Unit): Boolean {
        // The connection state is read before the session check, so it is fetched even when there
        // is no session.
        val state = getConnectionState.fetchConnection(Unit)
        return userSession.currentSession() == null
                || state == BleState.CONNECTED_TO_APP
                || state == BleState.CONNECTED
                || state == BleState.BLE_OFF
                || state == BleState.INSUFFICIENT_PERMISSION
    }
}
