/*
 * fetchConfig only calls clearPrompt on the injected ReviewPromptStorage.
 */
package app.update

import app.repository.ReviewPromptStorage

class RemoteConfigFetcher(
    private val remoteConfigRepository: ReviewPromptStorage
) {

    suspend fun fetchConfig() {
        remoteConfigRepository.clearPrompt()
    }
}
