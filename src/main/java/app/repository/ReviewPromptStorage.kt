/*
 * Gives synchronous reads of stored review prompt state and timing, while clearing that state is a
 * suspending call.
 */
package app.repository

interface ReviewPromptStorage {
    fun isEnabled(): Boolean
    fun getInstallMillis(): Long
    fun getLastShownMillis(): Long
    fun getPromptCount(): Long
    fun isDismissed(): Boolean
    fun getVersion(): String
    suspend fun clearPrompt()
}
