/*
 * Adapts setting toggles and the user-settings lookup to RxJava for callers without coroutines;
 * each body runs only when the returned Completable or Single is subscribed. The toggles choose
 * the enable or disable action from the flag and log any exception instead of emitting it, while
 * the lookup passes failures to the subscriber as an error.
 */
package app.ui.firmware

import android.os.Bundle
import analytics.Analytics
import app.domain.usersettings.DisableLessAccurateLocation
import app.domain.usersettings.DisableOdometerPrompts
import app.domain.usersettings.EnableLessAccurateLocation
import app.domain.usersettings.EnableOdometerPrompts
import app.user.usecase.GetUserSettingsUseCase
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle
import user.settings.UserSettings
import timber.log.Timber

fun enableDisableShowEnterOdometerPrompts(
    enableShowEnterOdometerPrompts: EnableOdometerPrompts,
    disableShowEnterOdometerPrompts: DisableOdometerPrompts,
    enable: Boolean
): Completable = rxCompletable {
    // The event is logged before the toggle, so it is recorded even if the toggle then fails, and
    // a throw from the logging call skips the toggle.
    try {
        Analytics.tracker.logEventWithMetadata(
            "advanced_settings_odometer_log_notifications_b",
            Bundle().apply {
                putBoolean("enabled", enable)
            }
        )

        if (enable) {
            enableShowEnterOdometerPrompts()
        } else {
            disableShowEnterOdometerPrompts()
        }
    } catch (err: Exception) {
        Timber.e(err)
    }
}

fun enableDisableLessAccurateLocation(
    enableLessAccurateLocation: EnableLessAccurateLocation,
    disableLessAccurateLocation: DisableLessAccurateLocation,
    enable: Boolean
): Completable = rxCompletable {
    try {
        if (enable) enableLessAccurateLocation() else disableLessAccurateLocation()
    } catch (err: Exception) {
        Timber.e(err)
    }
}

fun getUserSettingsJava(
    getUserSettings : GetUserSettingsUseCase
): Single<UserSettings> = rxSingle {
    getUserSettings.invoke()
}
