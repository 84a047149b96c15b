package devicebase

import android.content.Context

/**
 * The on-device store of the app's data. The application initialises it once its database has
 * opened; when the database could not open (a full disk), it stays uninitialised.
 */
class DevicebaseManager private constructor() {

    /**
     * The application context, set by [init].
     */
    var context: Context? = null
        private set

    val isInitialized: Boolean
        get() = context != null

    /**
     * Takes the application context; calling it again keeps the first one.
     */
    fun init(context: Context) {
        if (this.context == null) {
            this.context = context.applicationContext ?: context
        }
    }

    companion object {
        private val instance = DevicebaseManager()

        @JvmStatic
        fun getInstance(): DevicebaseManager = instance
    }
}
