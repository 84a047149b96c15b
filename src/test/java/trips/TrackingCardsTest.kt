package trips

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import co.miteno.miteno.Drawn
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.Screen
import com.google.android.material.card.MaterialCardView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.SharedPreferencesManager

/**
 * The first time the signed-in tabs open, the logbook tracking cards show (seven pages),
 * and are marked as shown so they are not offered again. Each page, turned to, draws its words
 * (the sample trip's places, distance, time and economy among them) under the sheet's title; pages 2
 * and 3 slide the whole sample card, page 4 pulses its start place.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class], qualifiers = "w411dp-h891dp")
class TrackingCardsTest {
    private val road = DrivingFixture()

    @After
    fun stop() = road.stop()

    @Test
    fun theTrackingCardsShowOnceOnTheFirstOpen() {
        val tabs = road.signedIn() as FragmentActivity
        Screen.settle(10_000) { tabs.supportFragmentManager.findFragmentByTag("LogbookTrackingOnboarding") != null }
        val cards = tabs.supportFragmentManager.findFragmentByTag("LogbookTrackingOnboarding") as DialogFragment
        val view = cards.requireView()
        val pager = view.findViewById<ViewPager2>(R.id.pager)
        assertEquals(7, pager.adapter!!.itemCount)
        assertFalse(SharedPreferencesManager.getInstance().isTrackingOnboardingPending())
        for (page in 0 until 7) {
            pager.setCurrentItem(page, false)
            Screen.settle()
            val shown = (pager.getChildAt(0) as RecyclerView).layoutManager!!.findViewByPosition(page)!!
            Drawn.words(listOf(view.findViewById<TextView>(R.id.title)) + Drawn.wordsIn(shown).ifEmpty { error("page $page shows no words") })
            // Pages 2 and 3 slide the whole sample card, page 4 pulses its start place.
            if (page in 1..3) {
                val start = shown.findViewById<View>(R.id.trip_lbl_start_loc)
                val card = generateSequence(start.parent as View) { it.parent as? View }.first { it is MaterialCardView }
                val moved = { if (page < 3) card.translationX != 0f else start.scaleX < 1f }
                Screen.settle(5_000, moved)
                assertTrue("page $page: card slid ${card.translationX}, start place scaled ${start.scaleX}", moved())
            }
        }
    }
}
