package trips

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.datastore2.RealmRepository
import app.tags.TagType
import app.usecase.tags.ObserveTags
import app.vehicle3.Vehicle
import app.vehicle3.hasBusinessTag
import background.AppRun
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.Screen
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.dongle.StandInBluetoothDeviceShadow

/**
 * Job 23: a general tag of a signed-in account, put on the trip its car recorded, is converted from
 * the tags screen to a client tag: the backend converts it, and on the phone the tag is a client
 * tag and its trip a business trip.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class, StandInBluetoothDeviceShadow::class], qualifiers = "w411dp-h891dp")
class ConvertTripTagsTest {
    private val road = DrivingFixture()

    @After
    fun stop() = road.stop()

    @Test
    fun aGeneralTagIsConvertedToAClientTag() {
        val tabs = road.connected()
        road.driving(tabs)
        road.dongle.endTrip()
        AppRun.runUntil { road.trips.tripRows(tabs).firstOrNull() }
        val detail = road.trips.openFirstTrip(tabs)
        TripsFixture.tap(detail.window.decorView, detail.getString(R.string.tags_title))
        val tags = road.trips.app.launch(road.trips.started(detail, TripsFixture.TAGS))
        val tripId = tags.intent.getStringExtra("EXTRA_TRIP_ID")!!

        // A general tag, made on the tags screen.
        tags.findViewById<View>(R.id.addGeneralTagButton).performClick()
        Screen.settle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        fun input(view: View): EditText? = view as? EditText ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { input(g.getChildAt(it)) } }
        input(dialog.window!!.decorView)!!.setText("Errands")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screen.settle(5_000) { road.user.account.tags.values.any { it["name"].toString().contains("errands", true) } }

        tags.findViewById<View>(R.id.convertTags).performClick()
        val convert = road.trips.app.launch(road.trips.started(tags, "co.miteno.miteno.ui.main.tag.convert.TalvoTorActivity"))
        Screen.settle(10_000) { "errands" in TripsFixture.texts(convert.window.decorView) }
        TripsFixture.tap(convert.window.decorView, "errands")
        convert.findViewById<View>(R.id.third_button).performClick()
        convert.findViewById<View>(R.id.fourth_button).performClick()
        Screen.settle(2_000)
        convert.findViewById<View>(R.id.convert_tags_button).performClick()
        Screen.settle(10_000) { road.trips.app.background { road.trips.app.get<ObserveTags>()().first() }.any { it.name == "errands" && it.type != TagType.General } }

        val sent = road.trips.app.backend.requests
        assertTrue(sent.toString(), "PUT /api/tags/updateTagType/${road.user.account.id}/personal/errands" in sent)
        val errands = road.trips.app.background { road.trips.app.get<ObserveTags>()().first() }.first { it.name == "errands" }
        assertEquals(TagType.BusinessClient, errands.type)
        val trip = RealmRepository.getInstance().realm.where(Vehicle::class.java).equalTo("tripId", tripId).findFirst()!!
        assertTrue(trip.hasBusinessTag())
    }
}
