package settings

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import co.miteno.miteno.Finger
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.StartFlow
import co.miteno.miteno.billing.play.BillingPlayClientLifecycle
import co.miteno.premium.PremiumServicesViewModel
import app.subscription.PurchaseDialogFragment
import app.subscription.SubscriptionPurchaseViewModel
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
 * The settings tab's Premium services entry lists the account's car with its plans, none
 * active, and its help button, which says so, opens the subscription help page; the plan's screen
 * offers them, and unpaid (Play answers nothing) there is nothing to restore and nothing is
 * unlocked. The purchase dialog lists the second, unbonded car; chosen, its
 * Subscribe goes to Play, which sells nothing here. Each is reached by finger where it is laid out
 * on a phone's screen, the purchase screen's buttons by scrolling to them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class], qualifiers = "w411dp-h891dp")
class PremiumServicesTest {
    private val start = SignedInStart()

    @After
    fun stop() = start.stop()

    @Test
    fun theCarsPlansAreListedAndUnpaidNothingIsUnlocked() {
        start.backend.addVehicle(SignedInStart.EMAIL, "car-2", "displayName" to "Yaris", "make" to "Toyota", "model" to "Yaris", "active" to true)
        val premium = start.open(start.tap(start.settingsTab(), "Premium services"))
        val services = ViewModelProvider(premium as ViewModelStoreOwner)[PremiumServicesViewModel::class.java]
        start.waitFor("the cars' plans") { services.getVehicleStates.value?.data?.size == 2 }
        val (_, plans) = services.getVehicleStates.value!!.data!!.single { it.first.vehicleId == start.vehicleId }
        assertTrue(plans.toString(), plans.isNotEmpty() && plans.none { it.isActive })
        val shown = StartFlow.visibleText(premium)
        assertTrue(shown.toString(), premium.getString(R.string.miteno_unlimited) in shown)
        // The help button says what it is, and opens the subscription help page.
        assertTrue(shown.toString(), premium.getString(R.string.subscription_help) in shown)
        Finger.tap(premium.findViewById(R.id.subscription_help_button))
        // The plan's card and the first car's row show each icon beside its words.
        premium.findViewById<View>(R.id.miteno_unlimited_info).let { beside(it.findViewById(R.id.miteno_unlimited_icon), it.findViewById(R.id.miteno_unlimited_title)) }
        beside(premium.findViewById(R.id.start_icon), premium.findViewById(R.id.vehicle_name))
        assertEquals("support.company.example", shadowOf(premium).nextStartedActivity.data?.host)

        Finger.tap(premium.findViewById(R.id.miteno_unlimited_info))
        val purchase = start.next(premium)
        // The plan's points show their words, each beside its icon.
        for ((icon, words) in listOf(
            R.id.ic_circle_tick_main_point_1 to R.id.text_main_point_1, R.id.ic_circle_tick_main_point_2 to R.id.text_main_point_2,
            R.id.ic_circle_tick_main_point_3 to R.id.text_main_point_3, R.id.ic_circle_tick_main_point_4 to R.id.text_main_point_4,
            R.id.ic_bottom_point_1 to R.id.text_bottom_point_1,
        )) beside(purchase.findViewById(icon), purchase.findViewById(words))
        val restore = purchase.findViewById<View>(R.id.restore_subscription_button)
        Finger.scrollTo(restore)
        Finger.tap(restore)
        start.waitFor("the restore answer") { ShadowToast.getTextOfLatestToast() == purchase.getString(R.string.no_purchase_to_restore_message) }
        assertTrue(shadowOf(purchase).resultCode != Activity.RESULT_OK)

        val upgrade = purchase.findViewById<View>(R.id.upgrade_to_unlimited_button)
        Finger.scrollTo(upgrade)
        Finger.tap(upgrade)
        val sale = ViewModelProvider(purchase as ViewModelStoreOwner)[SubscriptionPurchaseViewModel::class.java]
        val dialog = { (purchase as FragmentActivity).supportFragmentManager.findFragmentByTag("SubscriptionPurchaseDialog") as PurchaseDialogFragment? }
        var row: View? = null
        start.waitFor("the car's row") {
            val list = dialog()?.view?.findViewById<RecyclerView>(R.id.vehicles_list)
            row = (0 until (list?.childCount ?: 0)).map { list!!.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.vehicle_name).let { name -> name?.text == "Yaris" && name.getGlobalVisibleRect(Rect()) } }
            row != null
        }
        // The car's icon and its usage dot stand beside their words, not in a column above them.
        beside(row!!.findViewById(R.id.start_icon), row!!.findViewById(R.id.vehicle_name))
        beside(row!!.findViewById(R.id.usage_icon), row!!.findViewById(R.id.usage_label))
        // A finger on the row's check box: the row takes the tap, so the car is selected and the box ticked.
        val box = row!!.findViewById<CompoundButton>(R.id.checkbox)
        Finger.tap(box)
        assertEquals("car-2", sale.getSelectedVehicle()?.vehicleId)
        assertTrue(box.isChecked)
        val subscribe = dialog()!!.requireView().findViewById<TextView>(R.id.button_next)
        assertTrue(subscribe.isEnabled)
        // Drawn as on the screen, so its text is laid out at the button's width.
        subscribe.draw(Canvas(Bitmap.createBitmap(subscribe.width, subscribe.height, Bitmap.Config.ARGB_8888)))
        assertEquals("the word on one line", 1, subscribe.lineCount)
        Finger.tap(subscribe)
        start.waitFor("the plan sent to Play") { sale.productSelection.value?.second == "car-2" }
        assertTrue(start.fixture.get<BillingPlayClientLifecycle>().purchases.value!!.isEmpty())
        assertTrue(start.account.purchases.isEmpty())
    }

    /** Fails unless [words] has words and [icon]'s middle lies within their height, beside them. */
    private fun beside(icon: View, words: TextView) {
        val name = icon.resources.getResourceEntryName(icon.id)
        assertTrue("$name: its words are empty", words.text.isNotBlank())
        val middle = IntArray(2).also(icon::getLocationInWindow)[1] + icon.height / 2
        val top = IntArray(2).also(words::getLocationInWindow)[1]
        assertTrue("$name: its middle at $middle, its words at $top to ${top + words.height}", middle in top..top + words.height)
    }
}
