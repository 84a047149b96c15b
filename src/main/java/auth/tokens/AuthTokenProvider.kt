package auth.tokens

/**
 * Both getters suspend, so callers need a coroutine to get tokens.
 */
interface AuthTokenProvider {
    suspend fun getAccessToken(): String
    suspend fun getRefreshToken(): String
}
