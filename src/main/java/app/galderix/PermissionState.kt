/*
 * Five singleton permission states. toString gives each one a lowercase label, and this exhaustive
 * when must gain a branch whenever a state is added.
 */
package app.galderix

sealed class PermissionState {
    object Unknown : PermissionState()
    object Denied : PermissionState()
    object Once : PermissionState()
    object Restricted : PermissionState()
    object Granted : PermissionState()

    override fun toString(): String {
        return when (this) {
            Unknown -> "unknown"
            Denied -> "denied"
            Once -> "once"
            Restricted -> "restricted"
            Granted -> "granted"
        }
    }
}
