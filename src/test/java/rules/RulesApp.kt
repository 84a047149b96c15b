package rules

import app.location.LocationTagDomain
import app.locationtag2.CreateLocationTag
import co.miteno.miteno.Screen
import geo.GeoPoint
import trips.DrivingFixture

/**
 * The rules and places jobs as the app runs them, on the trips part's [DrivingFixture]: started
 * from the launcher with a signed-in driver whose car is on the backend stand-in (its dongle
 * connected where trips are driven), and the main tabs' settings tab, whose rows open the rules and
 * places screens.
 */
class RulesApp {
    val road = DrivingFixture()
    val fixture = road.user.fixture

    fun stop() = road.stop()

    fun text(id: Int, vararg args: Any): String = fixture.text(id, *args)

    /** A place saved through the app's own use case (on the phone and the backend). */
    fun place(name: String, latitude: Double, longitude: Double): LocationTagDomain = fixture.background {
        fixture.get<CreateLocationTag>()(CreateLocationTag.Params(name, "", GeoPoint(latitude, longitude), 0.3))
    }

    /** Waits until [text] shows. */
    fun shows(text: String) {
        Screen.settle { Screen.shows(text) }
        check(Screen.shows(text)) { "'$text' is not shown; shown: ${Screen.texts()}" }
    }

    companion object {
        const val RULES = "co.miteno.rulesBasedTagging.ui.featureEntry.RulesBasedTaggingActivity"
        const val PLACES = "co.miteno.caldaTix.ui.featureEntry.CaldaTixFeatureActivity"
    }
}
