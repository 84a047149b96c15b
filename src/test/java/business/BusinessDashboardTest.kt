package business

import android.graphics.Rect
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import business.BusinessFixture.Views.settle
import business.BusinessFixture.Views.shown
import business.BusinessFixture.Views.tap
import co.miteno.miteno.Finger
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import databinding.VehicleClaimDetailItemBinding
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rules.RulesApp.Companion.RULES

/**
 * Signed in with business trips, the business tab shows the vehicle's card with the claim
 * of the chosen range (this week: the business trip of today at the ATO rate) and the claim method
 * kept on the backend, fetched at sign-in; last week, chosen in the date filter, shows last week's
 * trip. Its rules-based tagging banner opens the tagging rules, and the vehicle's card its business
 * settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class], qualifiers = "w411dp-h891dp")
class BusinessDashboardTest {
    private val business = BusinessFixture().account()
        .trip("t1", km = 120.0, business = true)
        .trip("t2", km = 40.0, business = false)
        .trip("t3", km = 50.0, daysAgo = 7, business = true)
        .claimSettings("ATO", 0.78)

    @After
    fun stop() = business.stop()

    @Test
    fun theBusinessTabShowsTheClaimOfTheChosenRange() {
        val main = business.dashboard(business.signedIn())
        settle(10_000) { "$93.60" in shown() }

        val shown = shown()
        assertTrue(shown.toString() + business.backend.requests, "Corolla" in shown)
        assertTrue(shown.toString(), "$93.60" in shown)
        assertTrue(shown.toString(), business.app.getString(R.string.ato_standard_rate) in shown)
        // Each value reads after its label, on its line: the car then its claim, the method's icon
        // then the method, the method then its distance.
        val card = DataBindingUtil.findBinding<VehicleClaimDetailItemBinding>(business.card(main, R.id.clickableArea)!!)!!
        listOf(card.titleText to card.subtitleText, card.iconView to card.captionText, card.captionText to card.unitText).forEach { (label, value) ->
            val (l, v) = listOf(label, value).map { view -> Rect().also { view.getGlobalVisibleRect(it) } }
            val name = (label as? TextView)?.text ?: label.contentDescription
            assertTrue("'$name' at $l, '${value.text}' at $v", v.left >= l.right && v.centerY() in l.top..l.bottom)
        }

        main.findViewById<TextView>(R.id.filter_name).performClick()
        settle(2_000)
        tap(business.app.getString(R.string.date_filter_last_week))
        settle(10_000) { "$39" in shown() }
        assertTrue(shown().toString(), "$39" in shown() && "$93.60" !in shown())

        Finger.tap(business.banner(main))
        business.next(main, RULES)
        business.vehicleSettings(business.start.back(main))
    }
}
