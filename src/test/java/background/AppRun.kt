package background

import android.os.Looper
import app.http.BackendHostInterceptor
import backend.BackendServer
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * What the background jobs' tests share: the backend stand-in, either started before the
 * application is created (in a class's @BeforeClass: Robolectric creates MiteNoApplication before
 * each test, and what the application starts calls the server at once) or a signed-in test's own
 * ([SignedIn]), and a wait that turns the main looper while the app's threads work.
 */
object AppRun {
    lateinit var backend: BackendServer

    fun startBackend() {
        backend = BackendServer.start()
        System.setProperty(BackendHostInterceptor.PROPERTY, backend.url)
    }

    fun stopBackend() {
        System.clearProperty(BackendHostInterceptor.PROPERTY)
        backend.stop()
        accounts.AppFixture.forgetWorkManager()
    }

    /**
     * The phone online: its active network reaches the internet (Robolectric's has no capabilities
     * until a test gives them).
     */
    fun online(context: android.content.Context) {
        val connectivity = context.getSystemService(android.net.ConnectivityManager::class.java)
        val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** The log lines the app's log reporter sent, oldest first. */
    fun logLines(): List<String> = backend.store.logLines.let { synchronized(it) { it.map { line -> line.second } } }

    /** Runs [block] off the main thread (as the app's use cases run) while the main looper turns; returns its result. */
    fun <T> background(timeoutMs: Long = 20_000, block: suspend () -> T): T {
        var result: Result<T>? = null
        val thread = Thread { result = runCatching { kotlinx.coroutines.runBlocking { block() } } }
        thread.start()
        checkNotNull(runUntil(timeoutMs) { result }) {
            "timed out; threads:\n" + Thread.getAllStackTraces().entries.joinToString("\n\n") { (t, s) -> t.name + "\n  " + s.take(25).joinToString("\n  ") }
        }
        return result!!.getOrThrow()
    }

    /** Turns the main looper until [value] gives non-null (or [timeoutMs] passes, then null). */
    fun <T> runUntil(timeoutMs: Long = 15_000, value: () -> T?): T? {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            value()?.let { return it }
            if (System.currentTimeMillis() > end) return null
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }
}
