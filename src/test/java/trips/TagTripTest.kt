package trips

import android.view.ViewGroup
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
import standin.dongle.StandInBluetoothDeviceShadow

/**
 * Job 21: the tags screen of the car's trip, opened from its details, switches it between business
 * and personal and tags it with a tag made there, then takes that tag off again, on the phone and
 * the backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class, StandInBluetoothDeviceShadow::class], qualifiers = "w411dp-h891dp")
class TagTripTest {
    private val road = DrivingFixture()
    private val trips = road.trips

    @After
    fun stop() = road.stop()

    @Test
    fun aTripIsSwitchedBusinessAndPersonalAndTaggedWithANewTag() {
        val tags = trips.tagsOfFirstTrip(road.withATrip())
        val tripId = road.tripIds().single()
        assertEquals(tripId, tags.intent.getStringExtra("EXTRA_TRIP_ID"))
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

        trips.addTag(tags, "Errands")
        assertTrue(tagNames().toString(), "errands" in tagNames())
        fun sent() = road.user.account.tripTags[tripId].orEmpty().map { it.name }
        Screen.settle(10_000) { "errands" in sent() }
        assertTrue(sent().toString(), "errands" in sent())

        TripsFixture.tap(tags.window.decorView, "errands")
        assertFalse(tagNames().toString(), "errands" in tagNames())
        Screen.settle(10_000) { "errands" !in sent() }
        assertFalse(sent().toString(), "errands" in sent())
    }
}

/** Signed out, nothing is tagged. (A class of its own: the app's Java singletons outlive a test's application.) */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class])
class TagTripSignedOutTest {
    private val trips = TripsFixture()

    @After
    fun stop() = trips.stop()

    @Test(expected = NotLoggedInException::class)
    fun signedOutNothingIsTagged() {
        trips.app.background { trips.app.get<TagTrip>()(TagTrip.Param("trip-1", setOf("tag-1"))) }
    }
}
