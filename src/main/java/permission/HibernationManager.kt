/*
 * Reports whether the app is exempt from Android's unused-app restrictions, which revoke
 * permissions or hibernate apps left unused, and opens the system screen where the user can change
 * this. isAutoRevokeWhitelisted reads the platform flag on Android 12 and later; on older versions
 * it awaits an AndroidX status code and maps it to a boolean. openUnusedAppSettings starts that
 * screen with REQUEST_CODE_UNUSED_APP_SETTINGS, so the activity's result callback can tell when
 * the user returns.
 */
package permission

import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.concurrent.futures.await
import androidx.core.app.ActivityCompat
import androidx.core.content.IntentCompat
import androidx.core.content.PackageManagerCompat
import androidx.core.content.UnusedAppRestrictionsConstants

class HibernationManager {

    companion object {
        const val REQUEST_CODE_UNUSED_APP_SETTINGS = 9894
    }

    suspend fun isAutoRevokeWhitelisted(context: Context): Boolean {
        // On API 31 and later the platform answers directly, so no future is awaited.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return context.packageManager.isAutoRevokeWhitelisted
        }
        val unusedAppRestrictions = PackageManagerCompat.getUnusedAppRestrictionsStatus(context)
        val unusedAppRestrictionsStatus = unusedAppRestrictions.await()
        timber.log.Timber.d("unusedAppRestrictionsStatus %s", unusedAppRestrictionsStatus)
        // Every status except the three restriction codes returns true, including errors and
        // unknown values, so an unclear state counts as exempt.
        return when (unusedAppRestrictionsStatus) {
            UnusedAppRestrictionsConstants.ERROR -> true
            UnusedAppRestrictionsConstants.FEATURE_NOT_AVAILABLE -> true
            UnusedAppRestrictionsConstants.DISABLED -> true
            // Only these statuses mean the restrictions apply to the app
            UnusedAppRestrictionsConstants.API_30_BACKPORT,
            UnusedAppRestrictionsConstants.API_30,
            UnusedAppRestrictionsConstants.API_31 -> false
            else -> true
        }
    }

    fun openUnusedAppSettings(activity: Activity) {
        val intent = IntentCompat.createManageUnusedAppRestrictionsIntent(activity, activity.packageName)
        ActivityCompat.startActivityForResult(activity, intent, REQUEST_CODE_UNUSED_APP_SETTINGS, null)
    }
}
