package app.companion

import io.reactivex.Completable as b_2
import io.reactivex.Single as t_2
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle
import app.user.usecase.GetCurrentUserUseCase
import app.user.usecase.GetUserSettingsUseCase
import app.user.usecase.PushUserProfileToRemote
import app.domain.usersettings.DisableGps
import app.domain.usersettings.DisablePublicVisibility
import app.domain.usersettings.EnableGps
import app.domain.usersettings.EnablePublicVisibility
import timber.log.Timber as a_2

fun enableDisableAllowGPS(
    enableGPS: EnableGps,
    disableGPS: DisableGps,
    enable: Boolean
): b_2 {
    return rxCompletable {
        // Any exception from either use case is caught and handed to a_2.a.e, so it is not thrown
        // out of this block.
        try {
            if (enable) {
                enableGPS()
            } else {
                disableGPS()
            }
        } catch (e: Exception) {
            a_2.e(e)
        }
    }
}

fun enableDisablePublicVisibility(
    enablePublicVisibility: EnablePublicVisibility,
    disablePublicVisibility: DisablePublicVisibility,
    pushUserProfileToRemote: PushUserProfileToRemote,
    enable: Boolean
): b_2 {
    return rxCompletable {
        // The profile is only pushed once the visibility change went through.
        runCatching {
            if (enable) enablePublicVisibility() else disablePublicVisibility()
        }.onSuccess {
            // An exception thrown by the push itself is not caught by runCatching and leaves the
            // block.
            pushUserProfileToRemote()
        }.getOrThrow()
    }
}

fun isAllowGPSEnabled(
    getUserSettings: GetUserSettingsUseCase
): t_2<Boolean> {
    return rxSingle {
        getUserSettings().gpsEnabled
    }
}

fun isPublicVisibilityEnabled(
    getCurrentUser: GetCurrentUserUseCase
): t_2<Boolean> {
    return rxSingle {
        // A null current user counts as not publicly visible.
        getCurrentUser()?.isPublicVisibility == true
    }
}
