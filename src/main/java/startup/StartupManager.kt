package startup

import android.content.Context
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * Runs the application's [AppInitializer] set, once per process.
 */
class StartupManager private constructor() {

    private var started = false

    /**
     * Runs every initializer bound in the DI of [application], which must be [DIAware]. A second
     * call does nothing.
     */
    @Synchronized
    fun init(application: Context) {
        if (started) return
        started = true
        val initializers = (application as DIAware).direct.instance<Set<AppInitializer>>()
        initializers.forEach { it.initialize() }
    }

    companion object {
        private val instance = StartupManager()

        @JvmStatic
        fun getInstance(): StartupManager = instance
    }
}
