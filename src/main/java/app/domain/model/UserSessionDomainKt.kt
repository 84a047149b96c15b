package app.domain.model

import co.miteno.domain.exceptions.NotLoggedInException

/**
 * Executes the given [block] if and only if the user is **not** signed in
 * (i.e., the session is [UserSession.SignedOut]).
 *
 * @param block A suspendable function that receives the cast [UserSession.SignedOut] instance.
 * @return The original [UserSession] for chaining.
 */
suspend fun UserSession.isNotSignedIn(block: suspend (UserSession.SignedOut) -> Unit): UserSession {
  // The smart cast lets the SignedOut object be passed straight to block.
  if (this is UserSession.SignedOut) {
    block(this)
  }
  // Returning the receiver allows chaining, e.g. isNotSignedIn { }.isSignedInOld { }.
  return this
}

/**
 * Executes the given [block] if and only if the user is **signed in** (i.e. not [UserSession.SignedOut]).
 *
 * If the session is [UserSession.SignedOut], this function is a no-op.
 * Otherwise, [block] receives the cast [UserSession.SignedIn] instance.
 *
 * @param block A suspendable function that takes a [UserSession.SignedIn].
 */
suspend fun UserSession.isSignedInOld(block: suspend (UserSession.SignedIn) -> Unit): UserSession {
  when (this) {
       is UserSession.SignedIn -> {
           // Both Demo and Normal match here, so block runs for demo sessions too.
           block(this)
       }
    else ->{

    }
  }
  return this
}

/**
 * Throws [NotLoggedInException] when the session is [UserSession.SignedOut].
 */
fun UserSession.requireLoggedIn() {
  // Demo sessions pass this check. Only SignedOut throws.
  if (this is UserSession.SignedOut) {
    throw NotLoggedInException()
  }
}
