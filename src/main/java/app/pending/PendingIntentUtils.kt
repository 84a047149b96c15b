package app.pending

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler

/**
 * PendingIntents with the mutability flag Android 12 requires (immutable unless the receiver must
 * fill the intent in), and the start of a foreground service from the main thread.
 */
object PendingIntentUtils {

    private const val IMMUTABLE = PendingIntent.FLAG_IMMUTABLE

    /** Opens an activity; the intent cannot be changed by whoever fires it. */
    @JvmStatic
    fun getImmutableActivity(context: Context, intent: Intent): PendingIntent =
        PendingIntent.getActivity(context, 0, intent, IMMUTABLE)

    /** Opens an activity; the intent may be filled in by whoever fires it (widgets). */
    @JvmStatic
    fun getMutableActivity(context: Context, intent: Intent): PendingIntent =
        PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_MUTABLE)

    /** Opens an activity under its own request code, so intents for different items stay apart. */
    @JvmStatic
    fun getActivityWithCode(context: Context, requestCode: Int, intent: Intent): PendingIntent =
        PendingIntent.getActivity(context, requestCode, intent, IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

    @JvmStatic
    fun getActivityWithFlag(context: Context, intent: Intent, flags: Int): PendingIntent =
        PendingIntent.getActivity(context, 0, intent, IMMUTABLE or flags)

    @JvmStatic
    fun getService(context: Context, intent: Intent, flags: Int): PendingIntent =
        PendingIntent.getService(context, 0, intent, IMMUTABLE or flags)

    @JvmStatic
    fun getBroadcast(context: Context, intent: Intent, flags: Int): PendingIntent =
        PendingIntent.getBroadcast(context, 0, intent, IMMUTABLE or flags)

    /**
     * Starts the service as a foreground service (from API 26 on; a plain start before), posted to
     * the main thread.
     */
    @JvmStatic
    fun startForegroundServiceOnMainThread(context: Context, mainThreadHandler: Handler, intent: Intent) {
        mainThreadHandler.post {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }
    }
}
