package business

import business.BusinessFixture.Views.settle
import business.BusinessFixture.Views.shown
import business.BusinessFixture.Views.tap
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.obvitro.BusinessKmUsageOnboardingFragment
import co.miteno.miteno.Drawn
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
 * On the business tab, the card's basic-plan usage opens the km-usage onboarding, which
 * tells the basic plan's allowance as the backend's plan list gives it, page by page; the second
 * page draws its words (its title and the bar's legend) under the sheet's title, and the third names
 * each part of its bar in its legend.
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
        val sheet = (main as FragmentActivity).supportFragmentManager
            .findFragmentByTag(BusinessKmUsageOnboardingFragment::class.java.name) as DialogFragment
        val pager = sheet.requireView().findViewById<ViewPager2>(R.id.pager)
        settle(5_000) { pager.currentItem == 1 && pager.scrollState == ViewPager2.SCROLL_STATE_IDLE }
        val second = (pager.getChildAt(0) as RecyclerView).layoutManager!!.findViewByPosition(1)!!
        Drawn.words(listOf(sheet.requireView().findViewById<TextView>(R.id.title)) +
            listOf(R.id.title, R.id.first_text, R.id.second_text, R.id.third_text).map { second.findViewById<TextView>(it) })
        tap(text(R.string.next), byFinger = true)
        settle(10_000) { text(R.string.business_km_usage_onboarding_text_3, "1800km") in shown() }
        assertTrue(shown().toString(), text(R.string.business_km_usage_onboarding_text_3, "1800km") in shown())
        // The third page's bar draws the tagged, exported and remaining parts; each has its legend word.
        settle(5_000) { pager.currentItem == 2 && pager.scrollState == ViewPager2.SCROLL_STATE_IDLE }
        val legend = Drawn.wordsIn((pager.getChildAt(0) as RecyclerView).layoutManager!!.findViewByPosition(2)!!)
        Drawn.words(listOf(R.string.business_km_usage_legend_tagged, R.string.business_km_usage_legend_exported, R.string.business_logging_remaining)
            .map { word -> legend.firstOrNull { it.text == text(word) } ?: error("page 3 has no legend '${text(word)}': ${legend.map { it.text }}") })
    }
}
