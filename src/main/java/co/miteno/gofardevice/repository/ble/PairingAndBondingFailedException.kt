package co.miteno.gofardevice.repository.ble

/**
 * Thrown when the device could not be bonded: bonding could not start, the device answered with no
 * bond, or no bond came within the time allowed.
 */
class PairingAndBondingFailedException : RuntimeException("Pairing and bonding with the device failed")
