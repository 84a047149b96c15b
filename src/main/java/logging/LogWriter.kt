package logging

import android.util.Log

/**
 * Where [Logger2] sends the lines it keeps.
 */
fun interface LogWriter {
    fun write(severity: LogSeverity, tag: String?, message: String, throwable: Throwable?)
}

/**
 * The writer the app starts with: each line goes to android.util.Log (logcat), under its tag or
 * "MiteNo", with the throwable's stack trace after the message.
 */
fun defaultLogWriter(): LogWriter = LogWriter { severity, tag, message, throwable ->
    val text = if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable)
    Log.println(severity.priority, tag ?: "MiteNo", text)
}
