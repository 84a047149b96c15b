/*
 * Abstracts two user actions: opening settings and requesting a permission.
 */
package app.galderix

interface SettingsNavigator {
    fun openSettings()

    fun requestPermission()
}
