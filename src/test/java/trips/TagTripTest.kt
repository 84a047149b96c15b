package trips

import app.datastore2.RealmRepository
import app.usecase.tags.DisablePurposeTags
import app.usecase.tags.TagTrip
import app.vehicle3.Vehicle
import app.vehicle3.hasBusinessTag
import co.miteno.domain.exceptions.NotLoggedInException
import co.miteno.miteno.Finger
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
 * The tags screen of the car's (personal) trip, opened from its details, switches it to
 * business, where the card of the purpose tags, turned off for the account, tells so when tapped,
 * and back to personal, and tags it with a tag made there, then takes that tag off again, on the
 * phone and the backend; each control is tapped by finger where the screen lays it out.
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

        assertFalse(trip().hasBusinessTag())
        trips.app.background { trips.app.get<DisablePurposeTags>()() }
        // The toggle's words, tapped.
        fun toggle(word: Int) = Finger.tap(TripsFixture.shown(tags.findViewById(R.id.businessPersonalToggle), tags.getString(word)))
        toggle(R.string.business)
        assertTrue(trip().hasBusinessTag())
        // With the account's purpose tags off, their card, tapped on its title, says so.
        Finger.tap(tags.findViewById(R.id.tripPurposeTitle))
        val shown = TripsFixture.texts(tags.window.decorView)
        assertTrue(shown.toString(), tags.getString(R.string.purpose_tags_disabled) in shown)
        toggle(R.string.personal)
        assertFalse(trip().hasBusinessTag())

        trips.addTag(tags, "Errands")
        assertTrue(tagNames().toString(), "errands" in tagNames())
        fun sent() = road.user.account.tripTags[tripId].orEmpty().map { it.name }
        Screen.settle(10_000) { "errands" in sent() }
        assertTrue(sent().toString(), "errands" in sent())

        Finger.tap(TripsFixture.shown(tags.window.decorView, "errands"))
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
