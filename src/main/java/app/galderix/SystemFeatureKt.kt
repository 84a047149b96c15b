/*
 * Turns a SystemFeature snapshot into at most one issue paired with a user-facing message, or null
 * when nothing needs fixing.
 */
package app.galderix

fun PermissionState.isPermissionGranted(): Boolean {
    // Once counts as granted alongside Granted, while Unknown, Denied and Restricted all count as
    // missing permission.
    return this == PermissionState.Once || this == PermissionState.Granted
}

/**
 * Permission is checked before the enabled flag. A Bluetooth feature with Denied permission and
 * enabled=false yields NO_PERMISSION, and NOT_ENABLED appears only once permission is granted.
 */
fun SystemFeature.toIssue(): Pair<SystemFeature.SystemFeatureIssue, String>? = when (type) {
    SystemFeature.SystemFeatureType.Bluetooth -> when {
        !permissionState.isPermissionGranted() -> SystemFeature.SystemFeatureIssue.NO_PERMISSION to "Enable Bluetooth permission so that your phone connects to CarSync."
        !enabled -> SystemFeature.SystemFeatureIssue.NOT_ENABLED to "Bluetooth is disabled and needs to be re-enabled to connect to CarSync."
        else -> null
    }

    SystemFeature.SystemFeatureType.Location -> when {
        !permissionState.isPermissionGranted() -> SystemFeature.SystemFeatureIssue.NO_PERMISSION to "Enable GPS location permissions, so your trips come with a handy map, and CarSync connects more reliably."
        !enabled -> SystemFeature.SystemFeatureIssue.NOT_ENABLED to "Location is disabled and needs to be re-enabled to log location data and for CarSync to connect more reliably."
        else -> null
    }

    // Notifications and HibernationExemption ignore enabled: with Once or Granted permission they
    // return null even when enabled is false.
    SystemFeature.SystemFeatureType.Notifications -> when {
        !permissionState.isPermissionGranted() -> SystemFeature.SystemFeatureIssue.NO_PERMISSION to "Enable notifications so CarSync can alert you to vehicle faults and more."
        else -> null
    }

    SystemFeature.SystemFeatureType.HibernationExemption -> when {
        !permissionState.isPermissionGranted() -> SystemFeature.SystemFeatureIssue.NO_PERMISSION to "Disable Hibernation for CarSync App to ensure CarSync keeps connecting even after long periods of inactivity."
        else -> null
    }
}
