/*
 * Bundles one user's id, email, password, token and installation id.
 */
package app.credentials

data class UserCredentials(
        val userId: String,
        val email: String,
        val password: String,
        val token: String,
        val installationId: String,
)
