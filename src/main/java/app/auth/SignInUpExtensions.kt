/*
 * Wraps the suspend-based sign-out and sign-up use cases behind callbacks for callers that cannot
 * suspend. Each function launches a fresh coroutine on Dispatchers.IO and returns its Job, so the
 * work is not tied to any lifecycle. Sign-up decides success from the session state and turns
 * errors into messages.
 */
package app.auth

import country.CountryCodes
import app.di.AppModule
import app.domain.model.isNotSignedIn
import app.domain.model.isSignedInOld
import app.repository.UserSessionRepository
import app.user.usecase.SignOutUseCase
import co.miteno.domain.exceptions.MitenoApiExceptions
import co.miteno.domain.usecase.user.SignUp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.instance
import timber.log.Timber

/**
 * The callback is invoked on the IO dispatcher's thread, not the main thread as in signUpJava.
 */
fun signOutJava(callback: () -> Unit) = CoroutineScope(Dispatchers.IO).launch {
    // The delegate resolves the use case lazily on first use, which happens inside runCatching, so
    // a lookup failure is swallowed just like a sign-out failure.
    val signOut: SignOutUseCase by AppModule.dependencies.instance()
    runCatching {
        signOut.signOut()
    }
    // The callback runs whether sign-out succeeded or failed
    callback()
}

fun signUpJava(
    userSessionRepository: UserSessionRepository,
    signUp: SignUp,
    email: String,
    password: String,
    passwordRetyped: String,
    firstname: String,
    lastname: String,
    country: String,
    callback: (success: Boolean, message: String?) -> Unit,
) = CoroutineScope(Dispatchers.IO).launch {
    runCatching {
        // The country code conversion runs inside runCatching, so a code that
        // CountryCodes.fromCode rejects by throwing is reported through onFailure.
        signUp(
            SignUp.SignUpParams(
                email = email,
                password = password,
                passwordRetyped = passwordRetyped,
                firstname = firstname,
                lastname = lastname,
                country = CountryCodes.fromCode(country),
            ),
        )
    }.onSuccess {
        // The SignUp result itself is ignored and the session state decides the outcome: signed in
        // gives (true, null) and not signed in gives (false, null).
        userSessionRepository.getSession().isSignedInOld {
            withContext(Dispatchers.Main) { callback(true, null) }
        }.isNotSignedIn {
            withContext(Dispatchers.Main) { callback(false, null) }
        }
    }.onFailure {
        Timber.e(it)
        withContext(Dispatchers.Main) {
            // SignUpException and validation errors pass on their own message, a missing
            // connection gets a fixed hint, and every other error gets a generic text.
            when (it) {
                is SignUp.SignUpException -> callback(false, it.message)
                is MitenoApiExceptions -> when (it) {
                    MitenoApiExceptions.NoInternet -> {
                        callback(false, "Please check your internet connection and try again.")
                    }
                    is MitenoApiExceptions.ValidationError -> {
                        callback(false, it.message)
                    }
                    else -> {
                        callback(false, "An unknown error occured. Please contact support@app.example")
                    }
                }
                else -> {
                    callback(false, "An unknown error occured. Please contact support@app.example")
                }
            }
        }
    }
}
