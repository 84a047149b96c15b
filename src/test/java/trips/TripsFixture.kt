package trips

import accounts.AppFixture
import accounts.AppFixture.Companion.EMAIL
import accounts.AppFixture.Companion.MAIN_TABS
import accounts.AppFixture.Companion.PASSWORD
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import androidx.recyclerview.widget.RecyclerView
import app.domain.model.UserSession
import app.repository.UserCountryRepository
import app.user.repository.UserRepository
import co.miteno.miteno.R
import co.miteno.miteno.Screen
import country.Country
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import preferences.SharedPreferencesManager

/**
 * The trip jobs' start, on the accounts part's [AppFixture]: the application from the manifest, the
 * launcher tapped, and the main tabs reached the way a user reaches them (signed in to an account
 * whose car is set up, or the demo account, whose trips the app itself seeds).
 */
class TripsFixture {
    val app = AppFixture()

    init {
        // A new process: the app-wide singletons an earlier test's application left behind (the
        // view-model factory that hands that application to every AndroidViewModel, the
        // preferences) are dropped, so the screens' view models use this application's DI.
        AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        SharedPreferencesManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Granted on an earlier run, so the tabs ask for nothing.
        shadowOf(app.app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS,
        )
    }

    fun stop() = app.stop()

    /** An account on the backend whose car "car-1" is set up, signed in from the welcome screen: the main tabs. */
    fun signedIn(): Activity {
        app.register(EMAIL)
        val account = app.backend.store.accountByEmail(EMAIL)!!
        app.backend.store.claimVehicle(account, "car-1")
        account.vehicles["car-1"] = mutableMapOf(
            "id" to JsonPrimitive("car-1"), "userId" to JsonPrimitive(account.id), "displayName" to JsonPrimitive("Corolla"),
            "make" to JsonPrimitive("Toyota"), "model" to JsonPrimitive("Corolla"), "active" to JsonPrimitive(true), "pin" to JsonPrimitive("1234"),
        )
        return app.next(app.signIn(app.start(), PASSWORD), MAIN_TABS)
    }

    /** The demo account (tried once before, so no address is asked) opened from the welcome screen: the main tabs. */
    fun demo(): Activity {
        app.background { app.get<UserCountryRepository>().saveUserCountry(EMAIL, Country.Australia) }
        val welcome = app.start()
        Screen.click(app.text(R.string.welcome_try_demo))
        return app.next(welcome, MAIN_TABS, 20_000)
    }

    /** The demo account's car. */
    fun demoCarId(): String {
        val userId = (app.session as UserSession.SignedIn).userId!!
        return app.background { app.get<UserRepository>().getUser(userId) }!!.vehicleId!!
    }

    /** The rows of the trips tab's list, each laid out in turn: its holder and the texts it showed. */
    fun rows(tabs: Activity): List<Pair<RecyclerView.ViewHolder, List<String>>> {
        val list = tabs.findViewById<RecyclerView>(R.id.list)
        Screen.settle(1_000)
        return (0 until list.adapter!!.itemCount).mapNotNull { i ->
            list.scrollToPosition(i)
            Screen.settle(300)
            list.findViewHolderForAdapterPosition(i)?.let { it to texts(it.itemView) }
        }
    }

    /** The texts of the trips tab's trip rows, top to bottom. */
    fun tripRows(tabs: Activity) = rows(tabs).filter { it.first.javaClass.simpleName == "TripViewHolder" }.map { it.second }

    /** Opens the first trip of the trips tab: its details screen. */
    fun openFirstTrip(tabs: Activity): Activity {
        val list = tabs.findViewById<RecyclerView>(R.id.list)
        list.scrollToPosition(0)
        Screen.settle(1_000)
        val row = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .first { it.javaClass.simpleName == "TripViewHolder" }
        row.itemView.performClick()
        return app.launch(started(tabs, TRIP_DETAIL)).also { Screen.settle(2_000) }
    }

    /** The tags screen of the trips tab's first trip, opened from its details. */
    fun tagsOfFirstTrip(): Activity {
        val detail = openFirstTrip(demo())
        tap(detail.window.decorView, detail.getString(R.string.tags_title))
        return app.launch(started(detail, TAGS))
    }

    /** The screen [from] started, checked to be [name], and the intent it was started with. */
    fun started(from: Activity, name: String): Intent {
        var intent: Intent? = null
        Screen.settle(10_000) { (shadowOf(from).nextStartedActivity ?: shadowOf(app.app).nextStartedActivity)?.also { intent = it } != null }
        assertEquals(name, intent?.component?.className)
        return intent!!
    }

    companion object {
        /** The texts shown under [view]. */
        fun texts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOf(view.text.toString())
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        /** Taps the view under [root] that shows [text]. */
        fun tap(root: View, text: String) {
            fun find(view: View): View? = when {
                !view.isShown -> null
                view is TextView && view.text.toString() == text -> view
                view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
                else -> null
            }
            var target = find(root) ?: error("'$text' is not shown; shown: ${texts(root)}")
            while (!target.isClickable && target.parent is View) target = target.parent as View
            target.performClick()
            Screen.settle()
        }

        const val TRIP_DETAIL = "co.miteno.miteno.ui.main.tripdetail.TripDetailActivity"
        const val TAGS = "co.miteno.miteno.ui.main.tag.TagsActivity"
        const val FILTER = "co.miteno.miteno.ui.main.filter.full_screen.FilterActivity"
        const val TRIP_SETTINGS = "co.miteno.ui.settings.views.tripSettings.TripSettingsActivity"
    }
}
