/*
 * A session is signed out, or signed in as a demo or normal user; only normal users hold an
 * installation id.
 */
package app.domain.model

sealed class UserSession {
  object SignedOut : UserSession()
  sealed class SignedIn : UserSession() {
    abstract val userId: String

    data class DemoUser(override val userId: String) : SignedIn()
    data class NormalUser(override val userId: String, val installationId: String) : SignedIn()
  }
}
