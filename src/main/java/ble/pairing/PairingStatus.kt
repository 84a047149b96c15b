/*
 * Enumerates 27 pairing statuses, set apart by blank lines into groups of progress steps, failures
 * and errors.
 */
package ble.pairing

enum class PairingStatus {

    UNKNOWN,
    SCANNING,
    SCANNING_FAILED_NO_DEVICE_FOUND_ERROR,
    AUTHENTICATING,
    DISCONNECT,

    BLE_CONNECTING,
    BLE_CONNECTING_FAILED,
    REQ_VERSION,
    CONFIG,
    SAVE_VEHICLE,
    ASSIGN_VEHICLE_ID,
    PAIRING,

    AUTH_FAILED_SDLC_VERSION,
    AUTH_FAILED_SDLC_START_APP,
    NO_VALID_IMAGE,

    UNAUTHORISED,
    CONFIG_FAILURE,
    SETUP_FAILED_CONFIG,
    SETUP_FAILED_SAVE_VEHICLE,
    SETUP_FAILED_ASSIGN_VEHICLE_ID,
    SETUP_FAILED_PAIRING,

    AUTH_FAILED_BAD_PIN_ERROR,
    BLE_OFF_ERROR,
    INSUFFICIENT_PERMISSION_ERROR,
    MISSING_DEVICE_INFORMATION_ERROR,

    /**
     * AUTH_SUCCESS and SETUP_SUCCESS are the only constants that name a success.
     */
    AUTH_SUCCESS,
    SETUP_SUCCESS,
}
