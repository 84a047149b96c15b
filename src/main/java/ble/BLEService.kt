/*
 * Value holder pairing a service UUID with a list of strings; equality and hash use both fields,
 * so two services match only when the list contents and their order match.
 */
package ble

class BLEService(
    private val serviceUUID: String,
    private val list: List<String>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is-check lets subclass instances compare equal.
        if (other !is BLEService) return false

        if (serviceUUID != other.serviceUUID) return false
        if (list != other.list) return false

        return true
    }

    override fun hashCode(): Int {
        var result = serviceUUID.hashCode()
        result = 31 * result + list.hashCode()
        return result
    }

    override fun toString(): String {
        return "BLEService(serviceUUID=$serviceUUID, list=$list)"
    }

}
