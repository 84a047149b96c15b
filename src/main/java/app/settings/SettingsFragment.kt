/*
 * Hosts the main settings Compose screen in a fragment and turns its clicks and the view model's
 * side effects into Android navigation. The view model comes from a Kodein factory that takes a
 * SavedStateHandle, and injected dependencies resolve once onCreate fires the DI trigger. Issue
 * and settings clicks start activities, request permissions or open system settings through a
 * result launcher. Returning with RESULT_OK, and every onResume, refreshes the permissions header,
 * while side effects show toasts or, after sign-out, open app preferences.
 */
package app.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.galderix.SystemFeature.SystemFeatureIssue
import app.galderix.SystemFeature.SystemFeatureType
import app.section.ListItem as AppSettings
import app.section.Loader as Connection
import app.section.Divider as RideInformation
import co.miteno.ui.settings.views.connectionTroubleshooting.ConnectionTroubleshootingActivity
import connection.PermissionItem as SystemFeatureUiModel
import co.miteno.ui.settings.views.tripSettings.TripSettingsActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.DITrigger
import org.kodein.di.android.x.closestDI
import org.kodein.di.direct
import org.kodein.di.factory
import org.kodein.di.instance
import org.orbitmvi.orbit.compose.collectAsState
import settings.main.MainSettingsScreen
import settings.main.MainSettingsViewModel
import ui.theme.AppTheme

class SettingsFragment : Fragment(), DIAware {
    override val di: DI by closestDI()
    /**
     * Kodein delays resolving the by-instance properties until trigger() is called, so
     * compatActivityNavigation must not be read before onCreate.
     */
    override val diTrigger: DITrigger = DITrigger()

    private val compatActivityNavigation: CompatActivityNavigation by instance()
    /**
     * Scoped to this fragment, and the fragment's arguments seed the SavedStateHandle given to the
     * view model.
     */
    private val settingsViewModel: MainSettingsViewModel by viewModels(
        ownerProducer = {this},
        factoryProducer = {SettingsViewModelFactory(this, arguments)}
    )

    /**
     * The cast relies on the owner also being a SavedStateRegistryOwner, as this fragment is.
     * create ignores key and modelClass and returns a MainSettingsViewModel built by the Kodein
     * factory from the handle.
     */
    private class SettingsViewModelFactory(val owner: DIAware, defaultArgs: Bundle?)
        : AbstractSavedStateViewModelFactory(owner as SavedStateRegistryOwner, defaultArgs) {
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
            val settingsViewModel = owner.direct.factory<SavedStateHandle, MainSettingsViewModel>()
            return settingsViewModel(handle) as T
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        diTrigger.trigger()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the fragment's view is destroyed, not only when the
        // fragment itself is.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme {
                val state by settingsViewModel.collectAsState()

                // Keyed on the view model, so collection starts with the composition and restarts
                // only if that instance changes.
                LaunchedEffect(settingsViewModel) {
                    launch {
                        settingsViewModel.container.sideEffectFlow.collectLatest { handleEvent(it) }
                    }
                }

                MainSettingsScreen(
                    state = state,
                    settingsClick = ::settingsClick,
                    onIssueClick = ::onIssueClick,
                    onRayBrightnessChanged = settingsViewModel::onRayBrightnessChanged,
                    onSignOutClicked = { settingsViewModel.onSignOutClicked() }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Permission and feature states may have changed while the screen was in the background,
        // for example in a system dialog.
        settingsViewModel.refreshPermissionsHeader()
    }

    /**
     * Side effects other than SignedOut and Toast are ignored.
     */
    private fun handleEvent(event: MainSettingsViewModel.SideEffect) {
        if (event == MainSettingsViewModel.SideEffect.SignedOut) {
            compatActivityNavigation.openAppPreferences(requireContext())
        } else if (event is MainSettingsViewModel.SideEffect.Toast) {
            Toast.makeText(context, event.text, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Registered in a property initializer so registration happens before the fragment is created,
     * as the Activity Result API requires. Other result codes leave the header unchanged until the
     * next onResume.
     */
    private val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            settingsViewModel.refreshPermissionsHeader()
        }
    }

    /**
     * Routes by feature type, then by issue: NOT_ENABLED opens a system screen through
     * settingsLauncher, NO_PERMISSION asks the host to request the permission, and any other
     * pairing does nothing.
     */
    private fun onIssueClick(issue: SystemFeatureUiModel.Issue) {
        when(issue.type) {
            SystemFeatureType.Bluetooth -> when(issue.issue) {
                SystemFeatureIssue.NOT_ENABLED -> settingsLauncher.launch(
                    compatActivityNavigation.createBluetoothEnableIntent()
                )
                // activity is null once the fragment is detached, and then no request is made.
                SystemFeatureIssue.NO_PERMISSION -> activity?.let {compatActivityNavigation.requestBluetoothPermission(it)}
                else -> {}
            }
            SystemFeatureType.Location -> when(issue.issue) {
                SystemFeatureIssue.NOT_ENABLED -> settingsLauncher.launch(
                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                )
                SystemFeatureIssue.NO_PERMISSION -> activity?.let {compatActivityNavigation.requestLocationPermission(it)}
                else -> {}
            }
            SystemFeatureType.Notifications -> when (issue.issue) {
                // Only the permission issue is handled for notifications, and the package extra
                // points the system screen at this app.
                SystemFeatureIssue.NO_PERMISSION -> Intent().apply {
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS

                    putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                }.also(settingsLauncher::launch)
                else -> {}
            }

            // Requested for any issue of this type, without checking issue.issue and without going
            // through settingsLauncher.
            SystemFeatureType.HibernationExemption -> compatActivityNavigation.requestHibernationExemption(
                requireContext()
            )
            else -> {}
        }
    }

    private fun settingsClick(item: AppSettings.Property) {
        // RideInformation and Connection ids open in-app activities directly, and every other id
        // gets its intent from the host navigation.
        val intent = when(val id = item.id) {
            RideInformation -> Intent(context, TripSettingsActivity::class.java)
            Connection -> Intent(context, ConnectionTroubleshootingActivity::class.java)
            else -> compatActivityNavigation.createSettingIntent(requireContext(), id)
        }

        // Does nothing if the fragment has no context, and unlike settingsLauncher launches, the
        // result is not observed.
        context?.startActivity(intent)
    }
}
