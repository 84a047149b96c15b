package business

import business.BusinessFixture.Views.settle
import business.BusinessFixture.Views.shown
import co.miteno.miteno.InstallProviders
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 31: signed in with business trips, the business tab shows the vehicle's card with the claim
 * of the chosen range (this week: the business trip of today at the ATO rate) and the business
 * share of the week's distance.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class], qualifiers = "w411dp-h891dp")
class BusinessDashboardTest {
    private val business = BusinessFixture().account()
        .trip("t1", km = 120.0, business = true)
        .trip("t2", km = 40.0, business = false)
        .claimSettings("ATO", 0.78)

    @After
    fun stop() = business.stop()

    @Test
    fun theBusinessTabShowsTheWeeksClaimForTheVehicle() {
        business.dashboard(business.signedIn())
        settle(10_000) { "$93.60" in shown() }

        val shown = shown()
        assertTrue(shown.toString() + business.backend.requests, "Corolla" in shown)
        assertTrue(shown.toString(), "$93.60" in shown)
        assertTrue(shown.toString(), "75% business use" in shown)
    }
}
