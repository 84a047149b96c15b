/*
 * Features whose availability is decided from a minimum firmware version.
 */
package device;

public enum Feature {
    DTC,
    PREFFERANCE,
    BATTERYLOG,
    FILLUP,
    SPEED_LIMIT,
    FORCE_NEW_TRIP
}
