package datastore

import android.app.Application

/**
 * Keeps the running [Application] for code that has no context of its own. The application sets
 * itself here while it starts.
 */
class ApplicationHolder private constructor() {

    /**
     * Null until the application has started.
     */
    var application: Application? = null

    companion object {
        private val instance = ApplicationHolder()

        @JvmStatic
        fun getInstance(): ApplicationHolder = instance
    }
}
