/*
 * Gives callers outside coroutines blocking access to the user session. Each check blocks the
 * calling thread until the session flow emits, then tests the type of that first value.
 * startDemoSession saves a DemoUser session for the given user. syncTagsOrFetchDefaultJava exposes
 * the suspend tag fetch as an RxJava Completable.
 */
package app.datastore2

import app.domain.model.UserSession
import app.repository.UserSessionRepository
import app.user.User
import app.user.usecase.ObserveUserSession
import app.usecase.tags.SyncTagsOrFetchDefault
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx2.rxCompletable

fun isDemo(observeUserSession: ObserveUserSession): Boolean = runBlocking {
    observeUserSession.observe().first() is UserSession.SignedIn.DemoUser
}

fun isSignedIn(observeUserSession: ObserveUserSession): Boolean = runBlocking {
    observeUserSession.observe().first() is UserSession.SignedIn
}

fun isSignedOut(observeUserSession: ObserveUserSession): Boolean = runBlocking {
    observeUserSession.observe().first() is UserSession.SignedOut
}

fun startDemoSession(userDomain: User, userSessionRepository: UserSessionRepository) {
    runBlocking {
        userSessionRepository.saveSession(
            UserSession
                .SignedIn.DemoUser(userDomain.id)
        )
    }
}

/**
 * The fetch starts only on subscription and runs on the IO scheduler. An exception from
 * fetchUserTags ends the Completable with onError.
 */
fun syncTagsOrFetchDefaultJava(syncTagsOrFetchDefault: SyncTagsOrFetchDefault, userId: String): Completable =
    rxCompletable { syncTagsOrFetchDefault.fetchUserTags(userId) }.subscribeOn(Schedulers.io())
