/*
 * Checks the settings tab two ways. The running screen is scrolled to every name in ENTRIES, and
 * Units is tapped. A MainSettingsViewModel built from the app's DI factory is also read directly:
 * its state flow holds the settings list and the permission header. The second test denies
 * location before signIn, so the view model's feature checks start with a missing permission; it
 * then grants the permission and refreshes until the issue is gone. Both tests expect ENTRIES in
 * the same order.
 */
package settings.main

import android.Manifest
import androidx.lifecycle.SavedStateHandle
import app.galderix.SystemFeature.SystemFeatureIssue
import app.galderix.SystemFeature.SystemFeatureType
import app.section.SectionItem
import app.settings.StyleIds
import com.airbnb.lottie.model.LottieCompositionCache
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.Screen
import connection.PermissionItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.factory
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.SignedInStart

/**
 * Signed in, the settings tab lists its entries in five sections and an entry opens its
 * screen; its header plays its connection animation and names each missing permission until it is granted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class], qualifiers = "w411dp-h891dp")
class SettingsTabTest {
    private val start = SignedInStart()

    @After
    fun stop() = start.stop()

    @Test
    fun listsItsEntriesAndOpensThem() {
        val tab = start.settingsTab()
        // The header plays its connection animation: one of StyleIds' raw animations has loaded.
        val styles = listOf(StyleIds.firstStyle, StyleIds.secondStyle, StyleIds.thirdStyle, StyleIds.fourthStyle)
        // The cache key is built from the style id. Which style the header picks is not pinned
        // down, so a loaded composition for any of the four passes.
        start.waitFor("the header's animation") { styles.any { LottieCompositionCache.getInstance().get("rawRes_day_$it") != null } }
        ENTRIES.forEach {
            // The list is longer than the screen, so each entry is scrolled to before Screen.shows
            // is asked.
            Screen.scrollTo(it)
            assertTrue("$it in ${Screen.texts()}", Screen.shows(it))
        }
        // tap returns the intent without starting it, so only its target class is checked.
        assertEquals("co.miteno.miteno.ui.units.UnitsActivity", start.tap(tab, "Units").component?.className)
    }

    /** The header's issues come from the app's feature checks: a granted permission drops its issue. */
    @Test
    fun theHeaderNamesAMissingPermissionUntilItIsGranted() {
        // Denied before signIn, so the app starts without location permission.
        shadowOf(start.app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        start.signIn()
        // Built from the DI factory with an empty SavedStateHandle, not taken from the screen, so
        // its state can be read directly.
        val viewModel = start.di.factory<SavedStateHandle, MainSettingsViewModel>()(SavedStateHandle())
        val screen = CoroutineScope(Dispatchers.Main)
        // A collector stands in for a screen observing the state; screen.cancel at the end stops
        // it.
        screen.launch { viewModel.container.stateFlow.collect {} }
        fun locationIssue(): Boolean {
            // Each call asks the view model to redo its checks. Waiting for a non-empty
            // permissions list makes sure the header has been built at least once.
            viewModel.refreshPermissionsHeader()
            start.waitFor("the header") { viewModel.container.stateFlow.value.headerModel.permissions.isNotEmpty() }
            val header = viewModel.container.stateFlow.value.headerModel
            return header.issues.any { it.type == SystemFeatureType.Location && it.issue == SystemFeatureIssue.NO_PERMISSION }
        }
        val settings = viewModel.container.stateFlow.value.settings
        // Five section headers are expected, with the items' display names in exactly ENTRIES'
        // order.
        assertEquals(5, settings.count { it is SectionItem.Header })
        assertEquals(ENTRIES, settings.filterIsInstance<SectionItem.Item>().map { it.property.displayName })

        assertTrue(locationIssue())
        // While the permission is missing, its header entry is offered as clickable.
        assertTrue(viewModel.container.stateFlow.value.headerModel.permissions.first { it.type == SystemFeatureType.Location } is PermissionItem.Clickable)
        shadowOf(start.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // locationIssue refreshes on every poll, so the grant is seen without reopening anything.
        start.waitFor("the location issue gone") { !locationIssue() }
        screen.cancel()
    }

    companion object {
        /**
         * Order matters here: the view model test compares the whole list, not just its members.
         */
        val ENTRIES = listOf(
            "Profile", "Your cars", "Premium services", "Trip settings", "Business", "Reminders",
            "Ray settings", "Connection", "Data export", "Place tags", "Rules-based tagging",
            "Units", "Privacy", "Advanced", "Report a drive",
        )
    }
}
