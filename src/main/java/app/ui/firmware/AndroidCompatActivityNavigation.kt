/*
 * Implements CompatActivityNavigation for the settings screens. It turns a settings item into an
 * Intent for an in-app screen, a system settings page or a web page, starts several screens
 * directly, and asks for location or Bluetooth permission through the injected AskForPermission.
 * Permission requests run in the activity's lifecycleScope, so they are dropped if the activity is
 * destroyed first. createSettingIntent only builds Intents and leaves starting them to the caller,
 * and any item without a branch throws NotFoundException instead of getting a fallback.
 */
package app.ui.firmware

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.section.Badge as Advanced
import app.section.Retry as WelvaNex
import app.section.Shimmer as RallaNex
import app.section.Progress as DataExport
import app.section.ItemBase
import app.section.Empty as PlaceTags
import app.section.Spacer as PremiumServices
import app.section.Banner as Privacy
import app.section.Placeholder as Profile
import app.section.Footer as RaySettings
import app.section.Caption as ReportADrive
import app.section.Skeleton as RulesBasedTagging
import app.section.Separator as Units
import app.section.Failure as YourCars
import app.settings.CompatActivityNavigation
import app.datastore2.SessionManager
import co.miteno.domain.exceptions.NotFoundException
import co.miteno.caldaTix.ui.featureEntry.CaldaTixFeatureActivity
import co.miteno.miteno.welvaNex.presentation.WelvaNexActivity
import co.miteno.miteno.permission.batteryOptimization.BatteryOptimizationWhitelistActivity
import co.miteno.miteno.permission.hibernation.HibernationWhitelistActivity
import co.miteno.miteno.ui.PrivacyActivity
import co.miteno.miteno.ui.ProfileActivity
import co.miteno.miteno.ui.dataexport.DataExportTypeActivity
import co.miteno.miteno.ui.main.settings.AdvancedActivity
import co.miteno.miteno.ui.main.settings.RallaNexSettingsActivity
import co.miteno.miteno.ui.main.settings.raysettings.RaySettingsActivity
import co.miteno.miteno.ui.premium.PremiumServicesActivity
import co.miteno.miteno.ui.units.UnitsActivity
import co.miteno.miteno.ui.vehicles.VehiclesActivity
import co.miteno.rulesBasedTagging.ui.featureEntry.RulesBasedTaggingActivity
import co.miteno.ui.welcomeScreen.WelcomeScreenActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import permission.AskForPermission

class AndroidCompatActivityNavigation(
    private val askForPermission: AskForPermission
) : CompatActivityNavigation {

    override fun requestLocationPermission(activity: FragmentActivity) {
        activity.lifecycleScope.launch {
            // Runs the request on the main dispatcher, the thread that the activity's UI and
            // prompts need.
            withContext(Dispatchers.Main) {
                askForPermission.askForLocationPermissionIfNeeded(
                    activity = activity,
                    forceAsk = true
                )
            }
        }
    }

    /**
     * Matches settingId by equality against the aliased app.section objects and the nested
     * ItemBase units, and the first matching branch wins. For example, Units yields an explicit
     * Intent for UnitsActivity, while ReportADrive yields an implicit ACTION_VIEW Intent that any
     * browser may handle.
     */
    override fun createSettingIntent(
        context: Context,
        settingId: ItemBase
    ): Intent = when (settingId) {
        PremiumServices -> {
            Intent(context, PremiumServicesActivity::class.java)
        }
        ItemBase.FuelUnit.Support -> {
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://support.vendor.example/support/solutions/folders/13000001509")
            )
        }
        // Connection troubleshooting: its battery optimisation row opens the system's list of
        // optimised apps, its app permissions row this app's system settings page.
        ItemBase.WeightUnit.Kilograms, ItemBase.WeightUnit.Pounds ->
            Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
        // The package: scheme with this app's package name is the data format
        // ACTION_APPLICATION_DETAILS_SETTINGS needs to open this app's own page.
        ItemBase.FuelUnit.Gallons ->
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${context.packageName}"))
        DataExport -> Intent(context, DataExportTypeActivity::class.java)
        RulesBasedTagging -> Intent(
            context,
            RulesBasedTaggingActivity::class.java
        )
        PlaceTags -> Intent(context, CaldaTixFeatureActivity::class.java)
        ReportADrive -> Intent(Intent.ACTION_VIEW, Uri.parse("https://support.vendor.example/support/home"))
        Units -> Intent(context, UnitsActivity::class.java)
        YourCars -> Intent(context, VehiclesActivity::class.java)
        RaySettings -> Intent(
            context,
            RaySettingsActivity::class.java
        )
        RallaNex -> Intent(
            context,
            RallaNexSettingsActivity::class.java
        )
        WelvaNex -> Intent(
            context,
            WelvaNexActivity::class.java
        )
        Advanced -> Intent(context, AdvancedActivity::class.java)
        Profile -> Intent(context, ProfileActivity::class.java)
        Privacy -> Intent(context, PrivacyActivity::class.java)
        else -> {
            // Reached for any ItemBase without a branch, so a new settings item needs a branch
            // here or this call throws for it.
            throw NotFoundException("Destination for given SettingId does not exits!")
        }
    }

    override fun requestHibernationExemption(context: Context) {
        HibernationWhitelistActivity.start(context = context)
    }

    override fun openDataSettings(context: Context) {
        BatteryOptimizationWhitelistActivity.start(context = context)
    }

    override fun openAppPreferences(context: Context) {
        // The welcome screen is started inside the block given to runOnSignOut, not directly, so
        // it opens only when SessionManager runs that block.
        SessionManager.getInstance().runOnSignOut {
            Intent(context, WelcomeScreenActivity::class.java).apply {
                context.startActivity(this)
            }
        }
    }

    override fun createBluetoothEnableIntent(): Intent {
        // Only builds the system request Intent; the caller must launch it to show the prompt.
        return Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
    }

    override fun requestBluetoothPermission(activity: FragmentActivity) {
        // Below Android 12 (API 31) nothing is requested, because the runtime Bluetooth
        // permissions were introduced with that release.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            activity.lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    askForPermission.askForBluetoothPermissionIfNeeded(activity, true)
                }
            }
        }
    }
}
