package logging

import android.util.Log

/**
 * How serious a log line is, from [Verbose] to [Assert], each with its android.util.Log priority.
 * [Logger2.setMinSeverity] drops every line below the chosen one.
 */
enum class LogSeverity(val priority: Int) {
    Verbose(Log.VERBOSE),
    Debug(Log.DEBUG),
    Info(Log.INFO),
    Warn(Log.WARN),
    Error(Log.ERROR),
    Assert(Log.ASSERT),
}
