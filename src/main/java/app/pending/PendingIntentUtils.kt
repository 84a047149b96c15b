/*
 * Builds PendingIntent objects for activities, broadcasts and services from a Context, and also
 * checks permissions and starts foreground services. The activity helpers mark their intents
 * immutable, except getMutableActivity. The broadcast and service helpers add FLAG_MUTABLE on
 * Android 12 (S) and later, where a mutability flag must be set, and pass the caller's flag alone
 * below it. The PendingIntentUtils object repeats most of these as static functions that take the
 * Context as their first argument, so Java callers can reach them.
 */
package app.pending

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler

import androidx.core.content.ContextCompat

/**
 * The request code keeps PendingIntents with equal intents apart. The helpers below, other than
 * getMutableBroadcast, pass 0, so two of their calls with filter-equal intents yield the same
 * PendingIntent.
 */
fun Context.getActivityWithCode(requestCode: Int, intent: Intent): PendingIntent {
	return PendingIntent.getActivity(this, requestCode, intent, PendingIntent.FLAG_IMMUTABLE)
}

fun Context.getImmutableActivity(intent: Intent): PendingIntent {
	return PendingIntent.getActivity(this,
		0,
		intent,
		PendingIntent.FLAG_IMMUTABLE)
}

fun Context.getActivityWithFlag(intent: Intent, flag: Int): PendingIntent {
	return PendingIntent.getActivity(
		this,
		0,
		intent,
		PendingIntent.FLAG_IMMUTABLE or flag
	)
}

fun Context.getMutableActivity(
	intent: Intent,
): PendingIntent {
	// Before S, PendingIntents are mutable by default, so passing 0 as the flags in the else
	// branch gives the same mutability as FLAG_MUTABLE does here.
	return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
		PendingIntent.getActivity(
			this, 0, intent,
			PendingIntent.FLAG_MUTABLE)
	} else {
		PendingIntent.getActivity(
			this, 0, intent, 0)
	}
}

fun Context.getMutableBroadcast(
	requestCode: Int, intent: Intent, flag: Int,
): PendingIntent {
	return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
		PendingIntent.getBroadcast(
			this, requestCode, intent,
			PendingIntent.FLAG_MUTABLE or flag)
	} else {
		PendingIntent.getBroadcast(
			this, requestCode, intent,
			flag)
	}
}

fun Context.getBroadcast(
	intent: Intent,
	flag: Int,
): PendingIntent {
	return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
		PendingIntent.getBroadcast(
			this,
			0,
			intent,
			PendingIntent.FLAG_MUTABLE or flag)
	} else {
		PendingIntent.getBroadcast(
			this, 0, intent, flag)
	}
}

fun Context.getService(
	intent: Intent,
	flag: Int,
): PendingIntent {
	return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
		PendingIntent.getService(
			this,
			0,
			intent,
			PendingIntent.FLAG_MUTABLE or flag)
	} else {
		PendingIntent.getService(this, 0, intent, flag)
	}
}

fun Context.hasPermission(permission: String): Boolean {
	return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
}

/**
 * Posting defers the start until the handler's thread reaches this message, so the service is
 * started from that thread rather than the caller's. On Android 8 and later the service must still
 * call startForeground soon after it starts.
 */
fun Context.startForegroundServiceWhenThreadIsFree(
	mainThreadHandler: Handler, intent: Intent,
) {
	mainThreadHandler.post {
		ContextCompat.startForegroundService(this, intent)
	}
}

/** The functions above as their callers name them: `PendingIntentUtils.x(context, …)`, from Kotlin and Java. */
object PendingIntentUtils {
	@JvmStatic fun getActivityWithCode(context: Context, requestCode: Int, intent: Intent) = context.getActivityWithCode(requestCode, intent)
	@JvmStatic fun getImmutableActivity(context: Context, intent: Intent) = context.getImmutableActivity(intent)
	@JvmStatic fun getActivityWithFlag(context: Context, intent: Intent, flag: Int) = context.getActivityWithFlag(intent, flag)
	@JvmStatic fun getMutableActivity(context: Context, intent: Intent) = context.getMutableActivity(intent)
	@JvmStatic fun getBroadcast(context: Context, intent: Intent, flag: Int) = context.getBroadcast(intent, flag)
	@JvmStatic fun getService(context: Context, intent: Intent, flag: Int) = context.getService(intent, flag)
	@JvmStatic fun startForegroundServiceOnMainThread(context: Context, mainThreadHandler: Handler, intent: Intent) =
		context.startForegroundServiceWhenThreadIsFree(mainThreadHandler, intent)
}
