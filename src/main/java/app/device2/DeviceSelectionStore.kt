/*
 * Keeps the selected device strings as an immutable set in a StateFlow, replacing the whole set on
 * each add or remove.
 */
package app.device2

import kotlinx.coroutines.flow.MutableStateFlow

class DeviceSelectionStore: DeviceSelection {
    private val selectedDevices = MutableStateFlow<Set<String>>(
        HashSet()
    )

    override fun addDevice(device: String) {
        // Adding a device that is already present yields an equal set, so the StateFlow emits
        // nothing new.
        selectedDevices.value = selectedDevices.value.plus(device)
    }
    override fun removeDevice(device: String) {
        selectedDevices.value = selectedDevices.value.minus(device)
    }
}
