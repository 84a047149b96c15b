/*
 * Wraps the current-user use case in an RxJava Single for Java callers. The Single fails with
 * NotLoggedInException when the use case returns null.
 */
package user.current

import co.miteno.domain.exceptions.NotLoggedInException
import app.user.User
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import app.user.usecase.GetCurrentUserUseCase

fun getCurrentUserJava(getCurrentUser: GetCurrentUserUseCase): Single<User> =
    rxSingle {
        getCurrentUser() ?: throw NotLoggedInException()
    }
