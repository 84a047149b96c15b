package rules

import accounts.AppFixture
import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import app.location.LocationTagDomain
import app.locationtag2.CreateLocationTag
import app.main.MainPagerAdapter
import backend.Account
import co.miteno.domain.usecase.user.SignInWithEmail
import co.miteno.miteno.Screen
import geo.GeoPoint
import kotlinx.serialization.json.JsonPrimitive
import org.robolectric.Robolectric

/**
 * The rules and places jobs as the app runs them: started from the launcher (accounts' AppFixture)
 * with a signed-in driver whose van is on the backend stand-in, and the settings tab (the main
 * tabs' position 4, shown in a plain activity as the accounts tests show it) whose rows open the
 * rules and places screens.
 */
class RulesApp {
    val fixture = AppFixture()

    fun stop() = fixture.stop()

    fun text(id: Int, vararg args: Any): String = fixture.text(id, *args)

    /** Starts the app, signs the driver in (with the van "Work van" on the account) and returns the account. */
    fun signedIn(): Account {
        fixture.start()
        fixture.register(AppFixture.EMAIL)
        val account = fixture.backend.store.accountByEmail(AppFixture.EMAIL)!!
        fixture.backend.store.claimVehicle(account, VAN)
        account.vehicles[VAN] = mutableMapOf(
            "id" to JsonPrimitive(VAN), "userId" to JsonPrimitive(account.id), "displayName" to JsonPrimitive("Work van"),
            "make" to JsonPrimitive("Toyota"), "model" to JsonPrimitive("Hiace"), "active" to JsonPrimitive(true), "pin" to JsonPrimitive("1234"),
        )
        fixture.background { fixture.get<SignInWithEmail>()(SignInWithEmail.Params(AppFixture.EMAIL, AppFixture.PASSWORD)) }
        return account
    }

    /** A place saved through the app's own use case (on the phone and the backend). */
    fun place(name: String, latitude: Double, longitude: Double): LocationTagDomain = fixture.background {
        fixture.get<CreateLocationTag>()(CreateLocationTag.Params(name, "", GeoPoint(latitude, longitude), 0.3))
    }

    /** The settings tab with the row [row] tapped; returns the screen it opens, checked to be [screen]. */
    fun fromSettings(row: Int, screen: String): Activity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = MainPagerAdapter(activity, activity.supportFragmentManager).getItem(4)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        Screen.scrollTo(text(row))
        Screen.click(text(row))
        return fixture.next(activity, screen)
    }

    /** Waits until [text] shows. */
    fun shows(text: String) {
        Screen.settle { Screen.shows(text) }
        check(Screen.shows(text)) { "'$text' is not shown; shown: ${Screen.texts()}" }
    }

    companion object {
        const val VAN = "car-1"
        const val RULES = "co.miteno.rulesBasedTagging.ui.featureEntry.RulesBasedTaggingActivity"
        const val PLACES = "co.miteno.caldaTix.ui.featureEntry.CaldaTixFeatureActivity"
    }
}
