package user.current

import co.miteno.domain.exceptions.NotLoggedInException
import app.user.User
import io.reactivex.Single as t_2
import kotlinx.coroutines.rx2.rxSingle
import app.user.usecase.GetCurrentUserUseCase

/**
 * A missing current user is raised as NotLoggedInException rather than returned as null.
 */
fun getCurrentUserJava(getCurrentUser: GetCurrentUserUseCase): t_2<User> =
    rxSingle {
        getCurrentUser() ?: throw NotLoggedInException()
    }
