package co.miteno.miteno

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SmokeTest {
    @Test
    fun resourcesLoad() {
        val ctx = ApplicationProvider.getApplicationContext<android.app.Application>()
        assertEquals("MiteNo", ctx.getString(R.string.app_name))
        assertEquals(13, app.math.lerp(10, 20, 0.25f))
    }
}
