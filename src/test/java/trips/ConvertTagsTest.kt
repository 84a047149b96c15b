package trips

import android.view.View
import app.tags.TagType
import app.usecase.tags.ObserveTags
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.Screen
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 23: from the tags screen, a general tag picked in "convert tags" and confirmed becomes a
 * business client tag.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class], qualifiers = "w411dp-h891dp")
class ConvertTagsTest {
    private val trips = TripsFixture()

    @After
    fun stop() = trips.stop()

    @Test
    fun aGeneralTagBecomesAClientTag() {
        val tags = trips.tagsOfFirstTrip()
        tags.findViewById<View>(R.id.convertTags).performClick()
        val convert = trips.app.launch(trips.started(tags, "co.miteno.miteno.ui.main.tag.convert.TalvoTorActivity"))
        Screen.settle()
        TripsFixture.tap(convert.window.decorView, "Commute")
        convert.findViewById<View>(R.id.third_button).performClick()
        convert.findViewById<View>(R.id.fourth_button).performClick()
        Screen.settle(2_000)
        convert.findViewById<View>(R.id.convert_tags_button).performClick()
        Screen.settle(5_000)

        val commute = trips.app.background { trips.app.get<ObserveTags>()().first() }.first { it.name.equals("Commute", ignoreCase = true) }
        assertEquals(TagType.BusinessClient, commute.type)
    }
}
