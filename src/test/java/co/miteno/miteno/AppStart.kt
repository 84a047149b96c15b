package co.miteno.miteno

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.http.BackendHostInterceptor
import backend.BackendServer
import org.junit.AfterClass
import org.junit.Assume.assumeTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as a launcher tap would (README: the start command), prints the screen it ends
 * on with its visible text, and writes that screen to target/start-screen.png. Every request of
 * the app goes to the backend stand-in, started before the application.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    companion object {
        /**
         * Runs only when asked for by name (-Dtest=AppStart): it is the start command, not a test
         * of the default run.
         */
        @BeforeClass
        @JvmStatic
        fun askedFor() {
            assumeTrue("AppStart runs only with -Dtest=AppStart", System.getProperty("test") == "AppStart")
            backend = BackendServer.start().also { System.setProperty(BackendHostInterceptor.PROPERTY, it.url) }
        }

        private var backend: BackendServer? = null

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            System.clearProperty(BackendHostInterceptor.PROPERTY)
            backend?.stop()
        }
    }

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        println("Application: ${app.javaClass.name}")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val shown = StartFlow.follow(launch)
        println("Screen: ${shown.javaClass.name}")
        StartFlow.visibleText(shown).forEach { println("  $it") }
        val png = StartFlow.screenshot(shown, File("target/start-screen.png"))
        println("Screenshot: ${png.path}")
    }
}
