/*
 * Declares navigation and permission operations the settings screen delegates: opening screens,
 * building intents for a settings item or Bluetooth enabling, and requesting permissions or
 * hibernation exemption.
 */
package app.settings

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.section.ItemBase

interface CompatActivityNavigation {
    fun openDataSettings(context: Context)
    fun openAppPreferences(context: Context)
    fun createSettingIntent(context: Context, settingId: ItemBase): Intent
    fun createBluetoothEnableIntent(): Intent

    fun requestLocationPermission(activity: FragmentActivity)
    fun requestBluetoothPermission(activity: FragmentActivity)
    fun requestHibernationExemption(context: Context)
}
