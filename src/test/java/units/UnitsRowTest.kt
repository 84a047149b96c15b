package units

import android.app.Application
import android.os.Looper
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.miteno.miteno.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The units screen's rows: each shows its setting's options with the stored one chosen, and a
 * choice in a row's spinner is what the presenter saves. MiteNoApplication is not in the build
 * yet, so the plain Application stands in for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UnitsRowTest {

    @Test
    fun choosingAnOptionChangesWhatIsSaved() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val options = activity.resources.getStringArray(R.array.settings_distance_items)
        val distance = UnitItem("Distance", options, 0)
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = UnitsAdapter(listOf(distance))
        }
        activity.setContentView(LinearLayout(activity).apply { addView(list, 1000, 1000) })
        shadowOf(Looper.getMainLooper()).idle()

        val spinner = list.getChildAt(0).findViewById<Spinner>(R.id.spinner)!!
        assertEquals(options.size, spinner.adapter.count)
        assertEquals(0, spinner.selectedItemPosition)

        spinner.setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, distance.selected)
        assertEquals("Miles", options[distance.selected])
    }
}
