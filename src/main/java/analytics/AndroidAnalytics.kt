/*
 * Sends analytics through the application instance and error messages through LogReporter. It
 * implements AnalyticsLogger. Parameter maps are copied into a Bundle by runtime type before the
 * event is logged.
 */
package analytics

import android.os.Bundle
import app.analytics2.AnalyticsLogger
import app.concurrent.LogEntry
import app.concurrent.LogReporter
import co.miteno.miteno.MiteNoApplication
import logging.Logger2

class AndroidAnalytics : AnalyticsLogger {
    /**
     * Used only to report parameter values whose type cannot go into the Bundle.
     */
    private val logger = Logger2.AppLogger.create("AndroidCommonAnalytics")
    override fun logEvent(eventName: String) {
        MiteNoApplication.getInstance().logEvent(eventName)
    }

    /**
     * Posts the message as an entry tagged "info" and "App", not through the application instance.
     */
    override fun logError(logMessage: String) {
        LogReporter.getInstance().post(
            LogEntry.forAndroid(
                logMessage,
                "info",
                "App"
            )
        )
    }

    override fun logEventWithParams(
        eventName: String,
        parameters: Map<String, Any?>
    ) {
        MiteNoApplication.getInstance().logEvent(
            eventName, Bundle().apply {
                // Only Int, Double, Float and String values are copied. Any other value, including
                // null, Long or Boolean, is reported and left out, and the event is still sent.
                // For example, {"count" to 3, "ok" to true} sends a Bundle holding only count.
                parameters.forEach { p ->
                    when (p.value) {
                        is Int -> putInt(p.key, p.value as Int)
                        is Double -> putDouble(p.key, p.value as Double)
                        is Float -> putFloat(p.key, p.value as Float)
                        is String -> putString(p.key, p.value as String)
                        else -> logger.logError("Parameter of type ${p.value?.javaClass?.simpleName} is invalid! Use String or Number!")
                    }
                }
            }
        )
    }

    override fun logScreen(screenName: String) {
        MiteNoApplication.getInstance()
            .sendScreenView(screenName)
    }
}
