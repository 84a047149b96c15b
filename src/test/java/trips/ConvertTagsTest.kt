package trips

import android.view.View
import app.domain.model.UserSession
import app.tags.TagType
import app.usecase.tags.ObserveTags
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
import org.robolectric.shadows.ShadowToast

/**
 * Job 23: from the tags screen, a general tag picked in "convert tags" as a client tag and
 * confirmed is sent to the backend for conversion. The demo account's tags live on the phone only,
 * so the backend refuses it: the screen says the conversion failed and the tag stays general.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class], qualifiers = "w411dp-h891dp")
class ConvertTagsTest {
    private val trips = TripsFixture()

    @After
    fun stop() = trips.stop()

    @Test
    fun aPickedTagIsSentForConversionAndARefusalKeepsItGeneral() {
        val tags = trips.tagsOfFirstTrip()
        tags.findViewById<View>(R.id.convertTags).performClick()
        val convert = trips.app.launch(trips.started(tags, "co.miteno.miteno.ui.main.tag.convert.TalvoTorActivity"))
        Screen.settle(10_000) { "Commute" in TripsFixture.texts(convert.window.decorView) }
        TripsFixture.tap(convert.window.decorView, "Commute")
        convert.findViewById<View>(R.id.third_button).performClick()
        convert.findViewById<View>(R.id.fourth_button).performClick()
        Screen.settle(2_000)
        convert.findViewById<View>(R.id.convert_tags_button).performClick()
        Screen.settle(5_000)

        val userId = (trips.app.session as UserSession.SignedIn).userId
        assertTrue(trips.app.backend.requests.toString(), "PUT /api/tags/updateTagType/$userId/personal/Commute" in trips.app.backend.requests)
        assertEquals(convert.getString(R.string.convert_failed_message), ShadowToast.getTextOfLatestToast())
        val commute = trips.app.background { trips.app.get<ObserveTags>()().first() }.first { it.name == "Commute" }
        assertEquals(TagType.General, commute.type)
    }
}
