/*
 * Drives the places screens through RulesApp with a signed-in driver and checks each change in two
 * places: the phone's LocationTagRepository and the account's locationTags on the backend. A place
 * search in the app is answered by Android's Geocoder, whose Robolectric shadow is loaded with one
 * address before the screen opens. The helpers chain in a set order (list, then map search, then
 * picked address, then name dialog, then back to the list), each step waiting for the text the
 * previous one leads to. Rules that name a place are saved straight through RuleStore, so deleting
 * a place can be checked against them.
 */
package rules

import android.location.Address
import android.location.Geocoder
import app.domain.model.UserSession
import app.locationtag.LocationTagRepository
import app.rule.RuleStore
import app.rules2.Rule
import app.rules2.RuleAction
import app.rules2.RuleFilter
import app.units2.DistanceUnit
import app.user.usecase.ObserveCurrentUser
import app.user.usecase.UpdateUserUseCase
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.Screen
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Clock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.PlaceSearch
import rules.RulesApp.Companion.PLACES
import java.time.DayOfWeek
import java.util.Locale

/**
 * From the settings tab's "Place tags", signed in, a place is made on the map screen from
 * an address search, renamed, and deleted from the places list; deleted, it is gone from the
 * phone and the backend, and from the rules that named it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class], qualifiers = "w411dp-h891dp")
class FavouritePlacesTest {
    /**
     * A new RulesApp per test; fixture is its signed-in user's AppFixture.
     */
    private val app = RulesApp()
    private val fixture = app.fixture

    @After
    fun stop() = app.stop()

    private fun text(id: Int) = app.text(id)

    /** Android's geocoder (the app's place search holds its own) finds [line] for any search. */
    private fun geocoderFinds(line: String, latitude: Double, longitude: Double) {
        val search = fixture.get<PlaceSearch>()
        // The geocoder is a private field, reached by reflection; if the field is renamed,
        // getDeclaredField throws NoSuchFieldException.
        val geocoder = search.javaClass.getDeclaredField("geocoder").apply { isAccessible = true }.get(search) as Geocoder
        // The shadow answers every lookup with this one address, so its coordinates become those
        // of the place saved from it.
        shadowOf(geocoder).setFromLocation(listOf(Address(Locale.UK).also {
            it.setAddressLine(0, line)
            it.locality = "London"
            it.latitude = latitude
            it.longitude = longitude
        }))
    }

    /** From the places list, opens the map and picks the address found for "1 High Street". */
    private fun pickHighStreet() {
        Screen.clickBeside(text(R.string.location_tag_list_title), 1)
        Screen.click(text(R.string.search))
        Screen.type(text(R.string.search), "1 High Street")
        // This suggestion text must equal the address line given to geocoderFinds.
        Screen.click("1 High Street, London")
    }

    /** On the map screen's name dialog, names the place [name] and saves it. */
    private fun name(name: String) {
        // Waits for the dialog, and once saved, for the list to show the new name, so callers can
        // read the stores straight after.
        app.shows(text(R.string.location_tag_name_title))
        Screen.type(text(R.string.location_tag_name_label), name)
        Screen.click(text(R.string.save))
        app.shows(text(R.string.location_tag_list_title))
        app.shows(name)
    }

    @Test
    fun aPlaceIsMadeOnTheMapRenamedAndDeletedWithItsRules() {
        val tabs = app.road.signedIn()
        val account = app.road.user.account
        // Saved through the use case before the list opens, so the list already shows it, and it
        // gives the surviving backend key checked at the end.
        val office = app.place("Office", 51.5155, -0.0922)
        geocoderFinds("1 High Street, London", 51.49, -0.15)
        app.road.trips.fromSettings(tabs, R.string.emptyTitle, PLACES)
        app.shows("Office")

        pickHighStreet()
        Screen.clickBeside(app.text(R.string.radiusWithUnit, "300", "m"))
        name("Gym")
        val places = fixture.get<LocationTagRepository>()
        val gym = places.getAll().single { it.name == "Gym" }
        assertEquals(51.49 to -0.15, gym.geoPoint.latitude to gym.geoPoint.longitude)
        // The backend's name value is turned into text with its quotes, which trim strips before
        // comparing.
        assertEquals("Gym", account.locationTags[gym.id]?.get("name")?.toString()?.trim('"'))

        Screen.click("Gym")
        Screen.clickBeside(app.text(R.string.radiusWithUnit, "300", "m"))
        name("Gym and pool")
        // Renaming must keep the same id on the phone and the backend.
        assertEquals("Gym and pool", fixture.background { places.findById(gym.id) }?.name)
        assertEquals("Gym and pool", account.locationTags[gym.id]?.get("name")?.toString()?.trim('"'))

        val userId = (fixture.session as UserSession.SignedIn.NormalUser).userId
        val rules = fixture.get<RuleStore>()
        // One rule names the Gym place together with a day filter; the other names only Office, so
        // deleting Gym must touch just the first.
        val gymDays = rule(userId, "Gym days", RuleFilter.StartLocation(gym.id), RuleFilter.DaysOfWeek(setOf(DayOfWeek.SATURDAY)))
        val commute = rule(userId, "Commute", RuleFilter.EndLocation(office.id))
        fixture.background { rules.saveRule(gymDays); rules.saveRule(commute) }
        Screen.clickBeside("Gym and pool")
        app.shows(text(R.string.delete_title))
        Screen.click(text(R.string.delete))
        Screen.settle { !Screen.shows("Gym and pool") }

        assertEquals(false, Screen.shows("Gym and pool"))
        assertNull(fixture.background { places.findById(gym.id) })
        assertEquals(setOf(office.id), account.locationTags.keys)
        val left = fixture.background { rules.loadRules(userId) }
        // The rule that named Gym stays with only its day filter; it is not deleted.
        assertEquals(listOf(RuleFilter.DaysOfWeek(setOf(DayOfWeek.SATURDAY))), left.single { it.id == gymDays.id }.filters)
        // The rule that named Office is left exactly as saved.
        assertEquals(commute, left.single { it.id == commute.id })
    }

    /** With miles the radius slider is in feet: 550 ft (167.64 m) is shown as such and kept as 0.17 km. */
    @Test
    fun aRadiusInFeetIsKeptInKilometres() {
        val tabs = app.road.signedIn()
        // The unit is switched before the places screen opens, so the slider starts out in feet.
        fixture.background {
            val me = fixture.get<ObserveCurrentUser>()().first()!!
            fixture.get<UpdateUserUseCase>()(me.copy(distanceMeasure = DistanceUnit.Miles))
        }
        app.place("Office", 51.5155, -0.0922)
        geocoderFinds("1 High Street, London", 51.49, -0.15)
        app.road.trips.fromSettings(tabs, R.string.emptyTitle, PLACES)
        app.shows("Office")

        pickHighStreet()
        Screen.slide("1 High Street, London", 550f)
        app.shows(app.text(R.string.radiusWithUnit, "550", "ft"))
        Screen.clickBeside(app.text(R.string.radiusWithUnit, "550", "ft"))
        name("Gym")
        // The tolerance of 0.0001 holds the stored radius to 0.17 itself; an unrounded 0.16764 km
        // would miss by 0.00236.
        assertEquals(0.17, fixture.get<LocationTagRepository>().getAll().single { it.name == "Gym" }.radius, 0.0001)
    }

    /**
     * The name doubles as the rule's id, so rule names must differ within a test; both timestamps
     * are the same moment, and the single action adds no tags.
     */
    private fun rule(userId: String, name: String, vararg filters: RuleFilter): Rule {
        val now = Clock.System.now()
        return Rule(name, userId, name, now, now, true, filters.toList(), listOf(RuleAction.AddTags(emptySet())))
    }
}
