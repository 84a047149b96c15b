package analytics

import android.os.Bundle
import co.miteno.miteno.MiteNoApplication

class Analytics {
    /**
     * Static entry points that forward events to the application-wide logger.
     */
    companion object {
        /** The callers' name for these entry points (`Analytics.tracker.logEvent(...)`). */
        val tracker: Companion get() = this

        fun logEvent(eventName: String) {
            MiteNoApplication.getInstance().logEvent(eventName)
        }

        /** The export screens' name for [logEvent]: logs the named event. */
        fun track(eventName: String) = logEvent(eventName)

        fun logEventWithMetadata(eventName: String, metadata: Bundle) {
            MiteNoApplication.getInstance().logEvent(eventName, metadata)
        }
    }
}
