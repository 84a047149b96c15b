@file:JvmName("FeatureKeys")

package app.concurrent

import app.user.usecase.GetCurrentUserUseCase
import app.user.usecase.UpdateUserUseCase
import io.reactivex.Completable
import kotlinx.coroutines.rx2.rxCompletable

/**
 * Stores the codes of the features the user switched off (colon-joined, as FeatureSettings keeps
 * them) on the current user; without a current user nothing is stored.
 */
fun saveDisabledFeatureKeys(
    getCurrentUser: GetCurrentUserUseCase,
    updateUser: UpdateUserUseCase,
    disabledFeatureKeys: String
): Completable = rxCompletable {
    getCurrentUser()?.let { updateUser.updateUser(it.copy(disabledFeatureKeys = disabledFeatureKeys)) }
}
