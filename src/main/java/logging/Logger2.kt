package logging

import java.util.IllegalFormatException

/**
 * The app's logging facade. A logger carries an optional tag; the companion is the untagged root,
 * on which the app chooses the writer ([setLogWriter]) and the lowest severity kept
 * ([setMinSeverity]). Messages with arguments are formatted with String.format.
 */
class Logger2 private constructor(private val loggerTag: String?) {
    // The instance methods that share a name with a static one carry their own JVM name, so that
    // Java callers of the static ones (Logger2.debug("...")) reach the static ones.

    /** A logger writing under [tag]. */
    fun tag(tag: String): Logger2 = Logger2(tag)

    /** A logger writing under [tag]. */
    fun forTag(tag: String): Logger2 = Logger2(tag)

    /** A logger writing under [tag]. */
    fun create(tag: String): Logger2 = Logger2(tag)

    @JvmName("debugTagged")
    fun debug(message: String) = write(LogSeverity.Debug, null, message)

    @JvmName("logTagged")
    fun log(message: String, vararg args: Any?) = write(LogSeverity.Debug, null, message, args)

    fun write(message: String) = write(LogSeverity.Debug, null, message)

    fun info(message: String, vararg args: Any?) = write(LogSeverity.Info, null, message, args)

    @JvmName("warnTagged")
    fun warn(message: String, throwable: Throwable? = null) = write(LogSeverity.Warn, throwable, message)

    @JvmName("eTagged")
    fun e(message: String, vararg args: Any?) = write(LogSeverity.Error, null, message, args)

    @JvmName("errorTagged")
    fun error(message: String, throwable: Throwable? = null) = write(LogSeverity.Error, throwable, message)

    fun logError(message: String) = write(LogSeverity.Error, null, message)

    fun logThrowable(throwable: Throwable) = write(LogSeverity.Error, throwable, throwable.toString())

    private fun write(severity: LogSeverity, throwable: Throwable?, message: String, args: Array<out Any?> = emptyArray()) {
        if (severity < minSeverity) return
        val text = if (args.isEmpty()) message else try {
            message.format(*args)
        } catch (formatError: IllegalFormatException) {
            message + " " + args.joinToString()
        }
        writer.write(severity, loggerTag, text, throwable)
    }

    companion object {
        @Volatile
        private var writer: LogWriter = defaultLogWriter()

        @Volatile
        private var minSeverity: LogSeverity = LogSeverity.Verbose

        private val root = Logger2(null)

        /** Sends every later line to [logWriter]. */
        fun setLogWriter(logWriter: LogWriter) {
            writer = logWriter
        }

        /** Drops every later line below [severity]. */
        fun setMinSeverity(severity: LogSeverity) {
            minSeverity = severity
        }

        /** The untagged logger, under each name the callers use for it. */
        val shared: Logger2 get() = root
        val logger: Logger2 get() = root
        val instance: Logger2 get() = root
        val callback: Logger2 get() = root
        val appLogger: Logger2 get() = root
        @get:JvmName("getRootAppLogger")
        val AppLogger: Logger2 get() = root

        /** A logger writing under [tag], under each name the callers use for it. */
        fun tag(tag: String): Logger2 = Logger2(tag)
        fun withTag(tag: String): Logger2 = Logger2(tag)
        fun forTag(tag: String): Logger2 = Logger2(tag)
        fun create(tag: String): Logger2 = Logger2(tag)
        fun getLogger(tag: String): Logger2 = Logger2(tag)
        fun getILogger(tag: String): Logger2 = Logger2(tag)
        fun createLogger(tag: String): Logger2 = Logger2(tag)

        @JvmStatic
        fun verbose(message: String, vararg args: Any?) = root.write(LogSeverity.Verbose, null, message, args)

        @JvmStatic
        fun d(message: String, vararg args: Any?) = root.write(LogSeverity.Debug, null, message, args)

        @JvmStatic
        fun debug(message: String, vararg args: Any?) = root.write(LogSeverity.Debug, null, message, args)

        fun log(message: String, vararg args: Any?) = root.write(LogSeverity.Debug, null, message, args)

        fun log(message: String, throwable: Throwable) = root.write(LogSeverity.Debug, throwable, message)

        @JvmStatic
        fun log(throwable: Throwable) = root.write(LogSeverity.Debug, throwable, throwable.toString())

        fun info(message: String, vararg args: Any?) = root.write(LogSeverity.Info, null, message, args)

        fun i(message: String, throwable: Throwable?) = root.write(LogSeverity.Info, throwable, message)

        @JvmStatic
        fun warn(message: String, vararg args: Any?) = root.write(LogSeverity.Warn, null, message, args)

        fun warn(throwable: Throwable) = root.write(LogSeverity.Warn, throwable, throwable.toString())

        fun w(message: String, vararg args: Any?) = root.write(LogSeverity.Warn, null, message, args)

        @JvmStatic
        fun error(message: String, vararg args: Any?) = root.write(LogSeverity.Error, null, message, args)

        fun error(message: String, throwable: Throwable?) = root.write(LogSeverity.Error, throwable, message)

        @JvmStatic
        fun error(throwable: Throwable) = root.write(LogSeverity.Error, throwable, throwable.toString())

        @JvmStatic
        fun e(cause: Throwable, message: String? = null, vararg args: Any?) =
            root.write(LogSeverity.Error, cause, message ?: cause.toString(), args)

        fun logError(throwable: Throwable) = root.write(LogSeverity.Error, throwable, throwable.toString())

        fun logException(throwable: Throwable, message: String) = root.write(LogSeverity.Error, throwable, message)

        /** A failure that should never happen, written at [LogSeverity.Assert]. */
        @JvmStatic
        fun f(message: String, vararg args: Any?) = root.write(LogSeverity.Assert, null, message, args)
    }
}
