package trips

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.domain.model.UserSession
import app.repository.UserSessionRepositoryImpl
import app.resources.ResourcesProvider
import app.section.ItemBase
import app.section.ListItem
import app.units2.Currency
import app.units2.DistanceUnit
import app.units2.EconomyUnit
import app.units2.EmissionsUnit
import app.units2.FuelUnit
import app.user.User
import app.user.repository.UserRepository
import app.user.usecase.GetCurrentUserUseCase
import app.user.usecase.GetUserSettingsUseCase
import app.user.usecase.ObserveCurrentUser
import app.user.usecase.ObserveUserSession
import app.user.usecase.ObserveUserSettingsUseCase
import app.user.usecase.UpdateUserSettingsUseCase
import co.miteno.ui.settings.views.tripSettings.TripSettingsScreenViewModel
import country.Country
import evviTor.DisableAskToConfirmEvviTor
import evviTor.DisableEvviTor
import evviTor.DisableHideVeryShortTrips
import evviTor.EnableAskToConfirmEvviTor
import evviTor.EnableEvviTor
import evviTor.EnableHideVeryShortTrips
import geo.GeoPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import selectedFilter.DateFilter
import user.settings.UserSettings
import user.settings.UserSettingsRepository

/**
 * Trip settings (job 25): each switch of the screen turns its setting on or off in the signed-in
 * user's stored settings (split trips, asking before a split, hiding very short trips), leaving
 * the others as they were; the trip list and its filter read those settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TripSettingsTest {

    private val sessions = UserSessionRepositoryImpl()
    private val stored = StoredSettings()
    private lateinit var viewModel: TripSettingsScreenViewModel

    @Before
    fun signIn() = runBlocking {
        sessions.saveSession(UserSession.SignedIn.NormalUser("user-1", "install-1"))
        val observeSession = ObserveUserSession(sessions)
        val getSettings = GetUserSettingsUseCase(observeSession, stored)
        val currentUser = GetCurrentUserUseCase(ObserveCurrentUser(sessions, Users()))
        val update = UpdateUserSettingsUseCase(currentUser, stored)
        viewModel = TripSettingsScreenViewModel(
            SavedStateHandle(),
            Strings(),
            ObserveUserSettingsUseCase(ObserveCurrentUser(sessions, Users()), stored),
            DisableAskToConfirmEvviTor(getSettings, update),
            DisableEvviTor(getSettings, update),
            EnableAskToConfirmEvviTor(getSettings, update),
            EnableEvviTor(getSettings, update),
            EnableHideVeryShortTrips(getSettings, update),
            DisableHideVeryShortTrips(getSettings, update),
        )
    }

    private fun click(id: ItemBase, isOn: Boolean) {
        viewModel.onSettingClick(ListItem.Property.Toggle(id, "switch", value = isOn))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `turning on hide very short trips is stored for the signed-in user`() {
        click(ItemBase.VolumeUnit.HideVeryShort, isOn = false)

        val settings = stored.settings.getValue("user-1")
        assertTrue(settings.hideVeryShortTrips)
        assertTrue(settings.evviTorEnabled)
        assertTrue(settings.askToConfirmEvviTor)
    }

    @Test
    fun `switching off split trips and the split question keeps the other settings`() {
        click(ItemBase.VolumeUnit.EvviTor, isOn = true)
        click(ItemBase.VolumeUnit.AskToConfirm, isOn = true)

        val settings = stored.settings.getValue("user-1")
        assertFalse(settings.evviTorEnabled)
        assertFalse(settings.askToConfirmEvviTor)
        assertFalse(settings.hideVeryShortTrips)
        assertEquals(DateFilter.ThisMonth, settings.selectedDateFilter)
    }

    /** The user settings stored per user; each user starts from the same defaults. */
    private class StoredSettings : UserSettingsRepository {
        val settings = mutableMapOf<String, UserSettings>()
        private val defaults = UserSettings(
            gpsEnabled = true, evviTorEnabled = true, askToConfirmEvviTor = true,
            lessAccurateLocationEnabled = false, selectedDateFilter = DateFilter.ThisMonth,
            showEnterOdometerPrompts = true, showReceiptDateNotTodayInfo = true, hideVeryShortTrips = false,
        )

        override suspend fun getUserSettings(userId: String) = settings[userId] ?: defaults
        override suspend fun saveUserSettings(userId: String, userSettings: UserSettings) {
            settings[userId] = userSettings
        }
        override suspend fun observeUserSettings(userId: String): Flow<UserSettings> = MutableStateFlow(getUserSettings(userId))
    }

    /** The one user stored on the phone. */
    private class Users : UserRepository {
        private val user = User(
            id = "user-1", firstName = "Ada", lastName = "Driver", email = "ada@example.com", phone = null,
            country = Country.UnitedKingdom, plan = null, isPublicVisibility = false,
            distanceMeasure = DistanceUnit.Kilometres, emissionsMeasure = EmissionsUnit.Kilograms,
            fuelMeasure = FuelUnit.Litres, economyMeasure = EconomyUnit.LitresPer100Km, currency = Currency.Pounds,
            bondedVehicleId = null, userSettings = "", isBusinessSoundEnabled = false,
            isClientTagsEnabled = true, isPurposeTagsEnabled = true,
        )
        override suspend fun getUser(userId: String) = user.takeIf { it.id == userId }
        override fun getUserOrNull(userId: String) = user.takeIf { it.id == userId }
        override suspend fun observeUser(userId: String): Flow<User?> = flowOf(getUserOrNull(userId))
        override suspend fun saveUser(userDomain: User) {}
    }

    /** Labels by resource id; the rows' titles are not what these tests check. */
    private class Strings : ResourcesProvider {
        override fun getString(id: Int, vararg arguments: Any) = "string $id"
        override val fileProviderAuthority = "co.miteno.miteno.files"
        override val appVersionCode = 1L
        override val platformName = "Android"
        override val appVersion = "1.0"
        override fun formatCoordinates(geoPoint: GeoPoint) = "${geoPoint.latitude}, ${geoPoint.longitude}"
        override val is24HourFormat = true
    }
}
