/*
 * Exposes user-setting use cases as RxJava sources through the coroutine bridges, so Rx callers
 * can toggle GPS and public visibility and read both flags back. Toggles return a Completable and
 * reads return a Single, and the use case runs inside the coroutine block. The two toggles report
 * failures differently: the GPS toggle only logs them, while the visibility toggle passes them to
 * the subscriber.
 */
package app.companion

import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle
import app.user.usecase.GetCurrentUserUseCase
import app.user.usecase.GetUserSettingsUseCase
import app.user.usecase.PushUserProfileToRemote
import app.domain.usersettings.DisableGps
import app.domain.usersettings.DisablePublicVisibility
import app.domain.usersettings.EnableGps
import app.domain.usersettings.EnablePublicVisibility
import timber.log.Timber

fun enableDisableAllowGPS(
    enableGPS: EnableGps,
    disableGPS: DisableGps,
    enable: Boolean
): Completable {
    return rxCompletable {
        // Any exception from either use case is caught and handed to Timber.e, so it is not thrown
        // out of this block.
        try {
            if (enable) {
                enableGPS()
            } else {
                disableGPS()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}

fun enableDisablePublicVisibility(
    enablePublicVisibility: EnablePublicVisibility,
    disablePublicVisibility: DisablePublicVisibility,
    pushUserProfileToRemote: PushUserProfileToRemote,
    enable: Boolean
): Completable {
    return rxCompletable {
        // The profile is only pushed once the visibility change went through.
        runCatching {
            // runCatching wraps only this toggle call, so a failure from the push below is not
            // caught here.
            if (enable) enablePublicVisibility() else disablePublicVisibility()
        }.onSuccess {
            pushUserProfileToRemote()
        }.getOrThrow()
    }
}

fun isAllowGPSEnabled(
    getUserSettings: GetUserSettingsUseCase
): Single<Boolean> {
    return rxSingle {
        getUserSettings().gpsEnabled
    }
}

fun isPublicVisibilityEnabled(
    getCurrentUser: GetCurrentUserUseCase
): Single<Boolean> {
    return rxSingle {
        // A null user or a null flag both give false.
        getCurrentUser()?.isPublicVisibility == true
    }
}
