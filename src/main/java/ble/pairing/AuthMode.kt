/*
 * Enumerates five authentication modes as plain constants with no behavior.
 */
package ble.pairing

enum class AuthMode {
    NONE,
    AUTHENTICATE,
    AUTHENTICATE_FOR_SETUP,
    UNAUTHENTICATED,
    UNAUTHENTICATED_WORKAROUND
}
