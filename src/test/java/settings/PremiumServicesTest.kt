package settings

import android.app.Activity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.StartFlow
import co.miteno.premium.PremiumServicesViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Job 44: the settings tab's Premium services entry lists the account's car with its plans, none
 * active; the plan's screen offers them, and unpaid (Play answers nothing) there is nothing to
 * restore and nothing is unlocked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class], qualifiers = "w411dp-h891dp")
class PremiumServicesTest {
    private val start = SignedInStart()

    @After
    fun stop() = start.stop()

    @Test
    fun theCarsPlansAreListedAndUnpaidNothingIsUnlocked() {
        val premium = start.open(start.tap(start.settingsTab(), "Premium services"))
        val services = ViewModelProvider(premium as ViewModelStoreOwner)[PremiumServicesViewModel::class.java]
        start.waitFor("the car's plans") { services.getVehicleStates.value?.data?.size == 1 }
        val (car, plans) = services.getVehicleStates.value!!.data!!.single()
        assertEquals(start.vehicleId, car.vehicleId)
        assertTrue(plans.toString(), plans.isNotEmpty() && plans.none { it.isActive })
        val shown = StartFlow.visibleText(premium)
        assertTrue(shown.toString(), premium.getString(R.string.miteno_unlimited) in shown)

        premium.findViewById<View>(R.id.miteno_unlimited_info).performClick()
        val purchase = start.next(premium)
        purchase.findViewById<View>(R.id.restore_subscription_button).performClick()
        start.waitFor("the restore answer") { ShadowToast.getTextOfLatestToast() == purchase.getString(R.string.no_purchase_to_restore_message) }
        assertTrue(shadowOf(purchase).resultCode != Activity.RESULT_OK)
        assertTrue(start.account.purchases.isEmpty())
    }
}
