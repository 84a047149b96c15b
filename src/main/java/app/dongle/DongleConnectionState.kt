/*
 * Lists the four states a dongle connection can be in.
 */
package app.dongle

sealed class DongleConnectionState {
    object Connecting : DongleConnectionState()
    object Connected : DongleConnectionState()
    object Disconnected : DongleConnectionState()
    object Error : DongleConnectionState()
}
