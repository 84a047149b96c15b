package trips

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentActivity
import app.datastore2.RealmRepository
import app.tags.TagType
import app.usecase.tags.ObserveTags
import app.vehicle3.Vehicle
import app.vehicle3.hasBusinessTag
import co.miteno.miteno.Finger
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.Screen
import co.miteno.miteno.ui.main.tag.convert.TalvoTorStep2Fragment
import co.miteno.miteno.ui.main.tag.convert.TalvoTorStep3Fragment
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.dongle.StandInBluetoothDeviceShadow

/**
 * A general tag of a signed-in account, put on the trip its car recorded, is converted from
 * the tags screen to a client tag. While the backend is away the conversion is refused: the screen
 * says so and the tag stays general. Tried again, the backend converts it, and on the phone the tag
 * is a client tag and its trip a business trip. On the confirm and done steps each picture stands
 * beside words.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class, StandInBluetoothDeviceShadow::class], qualifiers = "w411dp-h891dp")
class ConvertTripTagsTest {
    private val road = DrivingFixture()
    private val trips = road.trips

    @After
    fun stop() = road.stop()

    private fun errands() = trips.app.background { trips.app.get<ObserveTags>()().first() }.first { it.name == "errands" }

    /** From the tags screen, "errands" picked in "convert tags" as a client tag and confirmed, by finger: the convert screen. */
    private fun convert(tags: Activity): Activity {
        Finger.tap(tags.findViewById(R.id.convertTags))
        val convert = trips.app.launch(trips.started(tags, "co.miteno.miteno.ui.main.tag.convert.TalvoTorActivity"))
        Screen.settle(10_000) { "errands" in TripsFixture.texts(convert.window.decorView) }
        Finger.tap(TripsFixture.shown(convert.window.decorView, "errands"))
        Finger.tap(convert.findViewById(R.id.third_button))
        toldApart(selected = convert.findViewById(R.id.third_button), unselected = convert.findViewById(R.id.second_button))
        Finger.tap(convert.findViewById(R.id.fourth_button))
        Screen.settle(2_000)
        picturesBesideWords(page<TalvoTorStep2Fragment>(convert))
        Finger.tap(convert.findViewById(R.id.convert_tags_button))
        return convert
    }

    private inline fun <reified T> page(convert: Activity) =
        (convert as FragmentActivity).supportFragmentManager.fragments.single { it is T }.requireView()

    /** Each picture that [page] shows stands beside words: a text with words shares its row. */
    private fun picturesBesideWords(page: View) {
        fun all(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        fun area(view: View) = Rect().also { view.getGlobalVisibleRect(it) }
        val shown = all(page).filter { it.isShown }
        val words = shown.filter { it is TextView && it !is Button && it.text.isNotBlank() }.map(::area)
        for (picture in shown.filterIsInstance<ImageView>()) {
            val at = area(picture)
            val name = if (picture.id > 0) picture.resources.getResourceEntryName(picture.id) else "a picture"
            assertTrue("$name at $at stands beside no words", words.any { it.top < at.bottom && it.bottom > at.top })
        }
    }

    /** The kind buttons: the selected one's background stands out from the other's, and each one's text from its background. */
    private fun toldApart(selected: MaterialButton, unselected: MaterialButton) {
        val backgrounds = listOf(selected, unselected).map { it.backgroundTintList!!.defaultColor }
        assertTrue("backgrounds $backgrounds", ColorUtils.calculateContrast(backgrounds[0], backgrounds[1]) >= 1.5)
        for ((button, background) in listOf(selected, unselected).zip(backgrounds)) {
            val contrast = ColorUtils.calculateContrast(button.currentTextColor, background)
            assertTrue("${button.text}: contrast $contrast", contrast >= 4.5)
        }
    }

    @Test
    fun aGeneralTagIsConvertedToAClientTag() {
        val tags = trips.tagsOfFirstTrip(road.withATrip())
        trips.addTag(tags, "Errands")
        Screen.settle(5_000) { road.user.account.tags.values.any { it["name"].toString().contains("errands", true) } }

        trips.app.backend.unavailable = true
        val failed = convert(tags).getString(R.string.convert_failed_message)
        Screen.settle(5_000) { ShadowToast.getTextOfLatestToast() == failed }
        assertEquals(failed, ShadowToast.getTextOfLatestToast())
        assertEquals(TagType.General, errands().type)

        trips.app.backend.unavailable = false
        val converted = convert(tags)
        Screen.settle(10_000) { errands().type != TagType.General }
        Screen.settle(2_000)
        picturesBesideWords(page<TalvoTorStep3Fragment>(converted))
        val sent = trips.app.backend.requests
        assertTrue(sent.toString(), "PUT /api/tags/updateTagType/${road.user.account.id}/personal/errands" in sent)
        assertEquals(TagType.BusinessClient, errands().type)
        val trip = RealmRepository.getInstance().realm.where(Vehicle::class.java).equalTo("tripId", road.tripIds().single()).findFirst()!!
        assertTrue(trip.hasBusinessTag())
    }
}
