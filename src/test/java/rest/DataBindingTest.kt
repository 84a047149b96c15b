package rest

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.StartFlow
import co.miteno.miteno.ui.main.licenses.LicencesActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Data binding through the app's own mappers: a screen that sets its content and its list rows
 * with DataBindingUtil (the licences list) shows what its bindings bind, each row its work's title
 * and credited author.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class])
class DataBindingTest {

    @Test
    fun aDataBoundListShowsEachRowsTitleAndSubtitle() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val shown = StartFlow.follow(Intent(app, LicencesActivity::class.java))

        val text = StartFlow.visibleText(shown)
        for (expected in listOf("Swipe animations", "Avery Example @LottieFiles", "Empty state animation")) {
            assertTrue("'$expected' not shown in $text", expected in text)
        }
    }
}
