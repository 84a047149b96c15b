package app.domain.model

/**
 * Runs [block] with this session when someone is signed in (a normal or the demo user); does
 * nothing when signed out.
 */
inline fun UserSession.isSignedInOld(block: (UserSession.SignedIn) -> Unit) {
    if (this is UserSession.SignedIn) block(this)
}
