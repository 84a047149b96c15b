package co.miteno.miteno.billing.play

import accounts.AppFixture
import android.os.Looper
import androidx.activity.ComponentActivity
import billing2.PurchaseUtils
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import co.miteno.miteno.InstallProviders
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The subscription check with the served Play billing client: without Play nothing is owned and
 * nothing can be bought; only a purchase that Play reports (here, the test's own call) counts. The
 * client is the running application's (MiteNoApplication's DI).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class])
class SubscriptionUnpaidTest {
    private val fixture = AppFixture()

    @After
    fun stop() = fixture.stop()

    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    private fun purchase(productId: String) = Purchase(
        """{"orderId":"GPA.1","packageName":"co.miteno.miteno","productId":"$productId",""" +
            """"purchaseTime":1,"purchaseState":0,"purchaseToken":"token-$productId","acknowledged":false}""",
        "signature",
    )

    @Test
    fun unpaidUntilPlayReportsAPurchase() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val billing = fixture.get<BillingPlayClientLifecycle>()
        activity.lifecycle.addObserver(billing)
        shadowOf(Looper.getMainLooper()).idle()

        // Unpaid: nothing owned, no plan offered, and the purchase sheet does not open.
        assertTrue(billing.purchases.value!!.isEmpty())
        assertFalse(PurchaseUtils.hasPurchase(billing.purchases.value!!, "miteno_unlimited_monthly_1"))
        assertEquals("miteno_unlimited_monthly_1", PurchaseUtils.findUnpurchasedMonthlyProduct(billing.purchases.value))
        assertNotEquals(BillingResponseCode.OK, billing.launchBillingFlow(activity, "miteno_unlimited_monthly_1"))

        // A cancelled or failed flow leaves it unpaid.
        billing.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), listOf(purchase("miteno_unlimited_monthly_1")))
        billing.onPurchasesUpdated(result(BillingResponseCode.ERROR), listOf(purchase("miteno_unlimited_monthly_1")))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(billing.purchases.value!!.isEmpty())

        // Only a purchase Play reports as done is owned; the next plan offered is the next id.
        billing.onPurchasesUpdated(result(BillingResponseCode.OK), listOf(purchase("miteno_unlimited_monthly_1")))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(PurchaseUtils.hasPurchase(billing.purchases.value!!, "miteno_unlimited_monthly_1"))
        assertEquals("miteno_unlimited_monthly_2", PurchaseUtils.findUnpurchasedMonthlyProduct(billing.purchases.value))
        assertEquals("miteno_unlimited_yearly_1", PurchaseUtils.findUnpurchasedYearlyProduct(billing.purchases.value))
    }
}
