/*
 * Holds an ObserveBLEDeviceConnectionStateUseCase; its companion object declares no members.
 */
package app.ble2

class ObserveConnectionStateHolder(private val observeBLEDeviceConnectionStateUseCase: ObserveBLEDeviceConnectionStateUseCase) {
  companion object {
  }
}
