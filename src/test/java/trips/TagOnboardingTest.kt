package trips

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import co.miteno.miteno.Drawn
import co.miteno.miteno.Finger
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.Screen
import cyvonia.TagClientOnboardingFragment
import cyvonia.TagMoreDetailsOnboardingFragment
import cyvonia.TagPurposeClientOnboardingFragment
import cyvonia.TagPurposeOnboardingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.dongle.StandInBluetoothDeviceShadow

/**
 * The "learn more" of the tags screen (of the trip the car recorded, made a business trip)
 * opens the purpose and client tags onboarding, whose four pages are walked with "next", each drawing
 * every text it shows under the dialog's title; the last page closes it. Each is tapped by finger.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class, StandInBluetoothDeviceShadow::class], qualifiers = "w411dp-h891dp")
class TagOnboardingTest {
    private val road = DrivingFixture()

    @After
    fun stop() = road.stop()

    @Test
    fun theOnboardingPagesAreWalkedToTheEnd() {
        val tags = road.trips.tagsOfFirstTrip(road.withATrip()) as FragmentActivity
        // The purpose tags' card, with its "learn more", shows on a business trip.
        Finger.tap(tags.findViewById<ViewGroup>(R.id.businessPersonalToggle).getChildAt(0))
        Finger.tap(tags.findViewById(R.id.tripPurposeLearnMoreButton))
        val onboarding = tags.supportFragmentManager.findFragmentByTag("TagPurposeClientOnboardingDialog") as DialogFragment
        val view = onboarding.requireView()
        val pager = view.findViewById<ViewPager2>(R.id.pager)
        assertEquals(4, pager.adapter!!.itemCount)
        // Each page draws every text it shows, and the dialog its title.
        val pages = listOf(TagPurposeClientOnboardingFragment::class, TagPurposeOnboardingFragment::class, TagClientOnboardingFragment::class, TagMoreDetailsOnboardingFragment::class)
        pages.forEachIndexed { index, page ->
            if (index > 0) Finger.tap(view.findViewById(R.id.button_next))
            Screen.settle(2_000) { pager.currentItem == index && pager.scrollState == ViewPager2.SCROLL_STATE_IDLE }
            val shown = onboarding.childFragmentManager.fragments.single { page.isInstance(it) }.requireView()
            Drawn.words(listOf(view.findViewById<TextView>(R.id.add_tag_title)) + texts(shown))
        }
        assertEquals(3, pager.currentItem)
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.button_next).visibility)
        Finger.tap(view.findViewById(R.id.button_done))
        assertFalse(onboarding.isAdded)
        assertNull(tags.supportFragmentManager.findFragmentByTag("TagPurposeClientOnboardingDialog"))
    }

    /** The texts that [view] shows. */
    private fun texts(view: View): List<TextView> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
