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
import cyvonia.TagPurposeClientOnboardingFragment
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
 * Job 22: the "learn more" of the tags screen (of the trip the car recorded, made a business trip)
 * opens the purpose and client tags onboarding, whose first page draws its title and explanations
 * and whose four pages are walked with "next"; the last page closes it. Each is tapped by finger.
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
        // The first page's title and explanations are drawn.
        val first = onboarding.childFragmentManager.fragments.single { it is TagPurposeClientOnboardingFragment }.requireView()
        Drawn.words(listOf(R.id.title, R.id.explanation_1, R.id.explanation_2).map { first.findViewById<TextView>(it) })

        repeat(3) { Finger.tap(view.findViewById(R.id.button_next)) }
        assertEquals(3, pager.currentItem)
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.button_next).visibility)
        Finger.tap(view.findViewById(R.id.button_done))
        assertFalse(onboarding.isAdded)
        assertNull(tags.supportFragmentManager.findFragmentByTag("TagPurposeClientOnboardingDialog"))
    }
}
