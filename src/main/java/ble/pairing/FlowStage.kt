/*
 * Enumerates seven flow stages as plain constants without fields or methods.
 */
package ble.pairing

enum class FlowStage {
    NONE, AUTHENTICATE, FOTA, SETUP,
    FIRMWARE_RECOVERY, NORMAL, RESTORE
}
