/*
 * Sends one error to several sinks in order: a LogEntry posted to LogReporter, Crashlytics as a
 * message plus recorded exception, and Logger2.
 */
package app.concurrent

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger2 as Logger

object ErrorLogger {
    @JvmStatic
    fun logError(msg: String, e: Exception){
        val entry = LogEntry.forAndroid(msg, "error", "App")
        LogReporter.getInstance().post(entry)
        FirebaseCrashlytics.getInstance().log(msg)
        FirebaseCrashlytics.getInstance().recordException(e)
        Logger.logException(e, msg)
    }
}
