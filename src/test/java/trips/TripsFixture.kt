package trips

import accounts.AppFixture
import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import co.miteno.miteno.Finger
import co.miteno.miteno.R
import co.miteno.miteno.Screen
import co.miteno.miteno.ui.main.trip.TripViewHolder
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import preferences.SharedPreferencesManager

/**
 * The trip screens on the accounts part's [AppFixture] (the application from the manifest, its
 * launcher tapped; signed in and driven by [DrivingFixture]): the trips tab's rows, and the screens
 * opened from the main tabs.
 */
class TripsFixture(val app: AppFixture = AppFixture()) {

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
    fun tripRows(tabs: Activity) = rows(tabs).filter { it.first is TripViewHolder }.map { it.second }

    /** Opens the first trip of the trips tab: its details screen. */
    fun openFirstTrip(tabs: Activity): Activity {
        val list = tabs.findViewById<RecyclerView>(R.id.list)
        list.scrollToPosition(0)
        Screen.settle(1_000)
        val row = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .first { it is TripViewHolder }
        row.itemView.performClick()
        return app.launch(started(tabs, TRIP_DETAIL)).also { Screen.settle(2_000) }
    }

    /** The tags screen of the trips tab's first trip, opened from its details. */
    fun tagsOfFirstTrip(tabs: Activity): Activity {
        val detail = openFirstTrip(tabs)
        tap(detail.window.decorView, detail.getString(R.string.tags_title))
        return app.launch(started(detail, TAGS))
    }

    /** On the tags screen, a general tag named [name] made with its "add" button, tapped by finger on its word. */
    fun addTag(tags: Activity, name: String) {
        Finger.tap(shown(tags.window.decorView, tags.getString(R.string.add_new_general_tag)))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        fun input(view: View): EditText? = view as? EditText ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { input(g.getChildAt(it)) } }
        input(dialog.window!!.decorView)!!.setText(name)
        Finger.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
    }

    /** The main tabs' settings tab with its row [row] tapped: the screen it opened over them, checked to be [name]. */
    fun fromSettings(tabs: Activity, row: Int, name: String): Activity {
        tabs.findViewById<ViewPager>(R.id.main_pager).currentItem = 4
        Screen.settle(2_000)
        Screen.scrollTo(tabs.getString(row))
        Screen.click(tabs.getString(row))
        return app.next(tabs, name)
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

        /** The view under [root] that shows [text]. */
        fun shown(root: View, text: String): View {
            fun find(view: View): View? = when {
                !view.isShown -> null
                view is TextView && view.text.toString() == text -> view
                view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
                else -> null
            }
            return find(root) ?: error("'$text' is not shown; shown: ${texts(root)}")
        }

        /** Taps the view under [root] that shows [text]. */
        fun tap(root: View, text: String) {
            var target = shown(root, text)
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
