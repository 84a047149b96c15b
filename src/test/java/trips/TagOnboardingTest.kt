package trips

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.Screen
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
 * Job 22: the "learn more" of the tags screen (of the trip the car recorded) opens the purpose and
 * client tags onboarding, whose four pages are walked with "next"; the last page closes it.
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
        tags.findViewById<View>(R.id.tripPurposeLearnMoreButton).performClick()
        Screen.settle()
        val onboarding = tags.supportFragmentManager.findFragmentByTag("TagPurposeClientOnboardingDialog") as DialogFragment
        val view = onboarding.requireView()
        val pager = view.findViewById<ViewPager2>(R.id.pager)
        assertEquals(4, pager.adapter!!.itemCount)

        repeat(3) {
            view.findViewById<View>(R.id.button_next).performClick()
            Screen.settle()
        }
        assertEquals(3, pager.currentItem)
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.button_next).visibility)
        view.findViewById<View>(R.id.button_done).performClick()
        Screen.settle()
        assertFalse(onboarding.isAdded)
        assertNull(tags.supportFragmentManager.findFragmentByTag("TagPurposeClientOnboardingDialog"))
    }
}
