/*
 * Snapshot of one system feature's type, on/off flag and permission state, which toIssue turns
 * into an issue.
 */
package app.galderix

data class SystemFeature(
    val type: SystemFeatureType,
    val enabled: Boolean,
    val permissionState: PermissionState,
) {
    enum class SystemFeatureType {
        Bluetooth,
        Location,
        Notifications,
        HibernationExemption,
    }

    enum class SystemFeatureIssue {
        NO_PERMISSION,
        NOT_ENABLED,
    }
}
