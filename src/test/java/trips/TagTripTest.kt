package trips

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.datastore2.RealmRepository
import app.usecase.tags.TagTrip
import app.vehicle3.Vehicle
import app.vehicle3.hasBusinessTag
import co.miteno.domain.exceptions.NotLoggedInException
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Job 21: a trip's tags screen, opened from its details, switches it between business and personal
 * and tags it with a tag made there, then takes that tag off again, telling the backend. Signed out,
 * nothing is tagged.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class], qualifiers = "w411dp-h891dp")
class TagTripTest {
    private val trips = TripsFixture()

    @After
    fun stop() = trips.stop()

    @Test
    fun aTripIsSwitchedBusinessAndPersonalAndTaggedWithANewTag() {
        val tags = trips.tagsOfFirstTrip()
        val tripId = tags.intent.getStringExtra("EXTRA_TRIP_ID")!!
        fun trip() = RealmRepository.getInstance().realm.where(Vehicle::class.java).equalTo("tripId", tripId).findFirst()!!
        fun tagNames() = trip().tags.map { it.code }

        val business = trip().hasBusinessTag()
        val toggle = (tags.findViewById<ViewGroup>(R.id.businessPersonalToggle)).getChildAt(0)
        toggle.performClick()
        Screen.settle()
        assertEquals(!business, trip().hasBusinessTag())
        toggle.performClick()
        Screen.settle()
        assertEquals(business, trip().hasBusinessTag())

        tags.findViewById<View>(R.id.addGeneralTagButton).performClick()
        Screen.settle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        fun input(view: View): EditText? = view as? EditText ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { input(g.getChildAt(it)) } }
        input(dialog.window!!.decorView)!!.setText("Errands")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screen.settle()
        assertTrue(tagNames().toString(), "errands" in tagNames())

        TripsFixture.tap(tags.window.decorView, "errands")
        assertFalse(tagNames().toString(), "errands" in tagNames())
        val sent = trips.app.backend.requests
        assertTrue(sent.toString(), "DELETE /api/trips/$tripId/tags/personal/rel/errands" in sent)
    }

    @Test(expected = NotLoggedInException::class)
    fun signedOutNothingIsTagged() {
        trips.app.background { trips.app.get<TagTrip>()(TagTrip.Param("trip-1", setOf("tag-1"))) }
    }
}
