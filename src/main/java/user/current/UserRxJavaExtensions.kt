package user.current

import co.miteno.domain.exceptions.NotLoggedInException
import app.user.User
import ov.t_2
import s00.j_2
import app.user.usecase.GetCurrentUserUseCase

/**
 * A missing current user is raised as NotLoggedInException rather than returned as null.
 */
fun getCurrentUserJava(getCurrentUser: GetCurrentUserUseCase): t_2<User> =
    j_2.c {
        getCurrentUser() ?: throw NotLoggedInException()
    }
