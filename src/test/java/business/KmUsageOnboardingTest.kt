package business

import business.BusinessFixture.Views.settle
import business.BusinessFixture.Views.shown
import business.BusinessFixture.Views.tap
import co.miteno.miteno.Finger
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 32: on the business tab, the card's basic-plan usage opens the km-usage onboarding, which
 * tells the basic plan's allowance as the backend's plan list gives it, page by page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class], qualifiers = "w411dp-h891dp")
class KmUsageOnboardingTest {
    private val business = BusinessFixture().account().basicPlan(1800f).trip("t1", km = 80.0, business = true).claimSettings("ATO", 0.78)

    @After
    fun stop() = business.stop()

    private fun text(id: Int, vararg args: Any) = business.app.getString(id, *args)

    @Test
    fun theCardsUsageOpensTheOnboardingWithThePlansAllowance() {
        val main = business.dashboard(business.signedIn())
        settle(10_000) { business.card(main, R.id.businessKmUsageProgressBarView) != null }
        Finger.tap(business.card(main, R.id.businessKmUsageProgressBarView)!!)
        settle(5_000) { text(R.string.business_km_usage_onboarding_text_1, "1800km") in shown() }
        assertTrue(shown().toString(), text(R.string.business_km_usage_onboarding_text_1, "1800km") in shown())

        tap(text(R.string.next), byFinger = true)
        tap(text(R.string.next), byFinger = true)
        settle(10_000) { text(R.string.business_km_usage_onboarding_text_3, "1800km") in shown() }
        assertTrue(shown().toString(), text(R.string.business_km_usage_onboarding_text_3, "1800km") in shown())
    }
}
