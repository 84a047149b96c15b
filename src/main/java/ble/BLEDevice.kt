/*
 * Identifies a peripheral only by its UUID string, so ordering, equality and hashing all agree on
 * that one field, and devices can be sorted or used as set or map keys.
 */
package ble

class BLEDevice(
    val peripheralUUID: String
) : Comparable<BLEDevice> {
    override fun compareTo(other: BLEDevice): Int {
        return this.peripheralUUID.compareTo(other.peripheralUUID)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class check means a subclass instance never equals a BLEDevice, even with the
        // same UUID.
        if (javaClass != other?.javaClass) return false

        other as BLEDevice

        if (peripheralUUID != other.peripheralUUID) return false

        return true
    }

    override fun hashCode(): Int {
        return peripheralUUID.hashCode()
    }

    override fun toString(): String {
        return "BLEDevice(peripheralUUID=$peripheralUUID)"
    }

}
