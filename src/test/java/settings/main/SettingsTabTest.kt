package settings.main

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.dongle.DongleConnectionState
import app.dongle.InMemoryDongleConnectionStateStorage
import app.framework.DeviceFeaturesRepository
import app.galderix.SystemFeature.SystemFeatureIssue
import app.galderix.SystemFeature.SystemFeatureType
import app.repository.UserSessionRepositoryImpl
import app.repository.VehiclePreferencesRepository
import app.resources.ResourcesProvider
import app.section.SectionItem
import app.user.User
import app.user.repository.UserRepository
import app.user.usecase.ObserveCurrentUser
import app.vehicle.repository.VehicleRepository
import app.vehicle2.VehicleDomain
import app.vehicle4.ObserveBoundedVehiclePreferences
import app.vehicle4.SetRayBrightness
import connection.ConnectionStatus
import connection.PermissionItem
import elriro.ObserveGaldeRix
import geo.GeoPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import permission.HibernationManager
import runtimepermission.PermissionManager
import sync.Database
import sync.ObserveVehicles
import vehicle.preferences.VehiclePreferencesDomain

/**
 * The settings tab's view model with the app's own feature, session and dongle classes: it lists
 * its 15 entries in five sections, its header names what is missing (a slashed button and an issue
 * row per capability) until the permission is granted, follows the dongle's state, and signing out
 * says so before it signs out. MiteNoApplication is not in the build yet, so the plain Application
 * stands in for it; nobody is signed in, so no vehicle or profile is read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsTabTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** Signed out, so the user, vehicle and preference stores are never asked. */
    private val users = object : UserRepository {
        override suspend fun getUser(userId: String): User? = error("signed out")
        override fun getUserOrNull(userId: String): User? = error("signed out")
        override suspend fun observeUser(userId: String): Flow<User?> = error("signed out")
        override suspend fun saveUser(userDomain: User) = error("signed out")
    }
    private val vehicles = object : VehicleRepository {
        override suspend fun getVehicles(userId: String): List<VehicleDomain> = error("signed out")
        override suspend fun saveVehicle(vehicleDomain: VehicleDomain) = error("signed out")
        override suspend fun observeVehicle(vehicleId: String): Flow<VehicleDomain> = error("signed out")
        override suspend fun updateVehicle(vehicleDomain: VehicleDomain) = error("signed out")
        override suspend fun observeVehicles(userDomain: User): Flow<List<VehicleDomain>> = error("signed out")
        override suspend fun getVehicle(vehicleId: String): VehicleDomain? = error("signed out")
    }
    private val preferences = object : VehiclePreferencesRepository {
        override fun observePreferences(vehicleId: String): Flow<VehiclePreferencesDomain?> = flowOf(null)
        override suspend fun savePreferences(vehiclePreferencesDomain: VehiclePreferencesDomain) = Unit
    }
    private val strings = object : ResourcesProvider {
        override fun getString(id: Int, vararg arguments: Any) = app.getString(id, *arguments)
        override val fileProviderAuthority = "co.miteno.miteno.files"
        override val appVersionCode = 1L
        override val platformName = "android"
        override val appVersion = "test"
        override fun formatCoordinates(geoPoint: GeoPoint) = ""
        override val is24HourFormat = true
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun listsItsEntriesAndWhatIsMissing() {
        val currentUser = ObserveCurrentUser(UserSessionRepositoryImpl(), users)
        val boundedVehicle = Database(vehicles, currentUser)
        val features = DeviceFeaturesRepository(app, HibernationManager(), PermissionManager())
        val dongle = InMemoryDongleConnectionStateStorage()
        val viewModel = MainSettingsViewModel(
            SavedStateHandle(),
            ObserveVehicles(vehicles, currentUser),
            dongle,
            features,
            SetRayBrightness(boundedVehicle, preferences),
            ObserveBoundedVehiclePreferences(boundedVehicle, preferences),
            ObserveGaldeRix(features),
            strings,
        )
        val screen = CoroutineScope(Dispatchers.Main)
        val effects = mutableListOf<MainSettingsViewModel.SideEffect>()
        screen.launch { viewModel.container.stateFlow.collect {} }
        screen.launch { viewModel.container.sideEffectFlow.collect { effects += it } }
        viewModel.refreshPermissionsHeader()
        idle()

        // The entries: five sections, 15 rows, in the order the tab shows them.
        val settings = viewModel.container.stateFlow.value.settings
        assertEquals(5, settings.count { it is SectionItem.Header })
        assertEquals(
            listOf(
                "Profile", "Your cars", "Premium services", "Trip settings", "Business", "Reminders",
                "Ray settings", "Connection", "Data export", "Place tags", "Rules-based tagging",
                "Units", "Privacy", "Advanced", "Report a drive",
            ),
            settings.filterIsInstance<SectionItem.Item>().map { it.property.displayName },
        )

        // Nothing granted: every permission is an issue, and its button is slashed (clickable).
        var header = viewModel.container.stateFlow.value.headerModel
        assertTrue(header.issues.any { it.type == SystemFeatureType.Location && it.issue == SystemFeatureIssue.NO_PERMISSION })
        assertTrue(header.permissions.first { it.type == SystemFeatureType.Location } is PermissionItem.Clickable)
        assertEquals(ConnectionStatus.NotConnected::class, header.connectionStatus::class)

        // Granting location removes its permission issue on the next refresh.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        viewModel.refreshPermissionsHeader()
        idle()
        header = viewModel.container.stateFlow.value.headerModel
        assertTrue(header.issues.none { it.type == SystemFeatureType.Location && it.issue == SystemFeatureIssue.NO_PERMISSION })

        // The header follows the dongle.
        screen.launch { dongle.updateState(DongleConnectionState.Connected) }
        idle()
        assertEquals(ConnectionStatus.Connected::class, viewModel.container.stateFlow.value.headerModel.connectionStatus::class)

        // Sign out: the toast first, then the signed-out event the screen acts on.
        viewModel.onSignOutClicked()
        idle()
        assertEquals(
            listOf(MainSettingsViewModel.SideEffect.Toast("Signing out..."), MainSettingsViewModel.SideEffect.SignedOut),
            effects,
        )
        screen.cancel()
    }
}
