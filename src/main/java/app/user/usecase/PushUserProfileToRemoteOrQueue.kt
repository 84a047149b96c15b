/*
 * Tries the direct profile push and, if it throws, enqueues a PutUserProfile operation for the
 * current user.
 */
package app.user.usecase

import app.operationqueue.Operation
import app.operationqueue.OperationQueue
import app.operationqueue.ScheduledOperationMetadata
import kotlinx.coroutines.flow.first

class PushUserProfileToRemoteOrQueue(
    private val pushUserProfileToRemote: PushUserProfileToRemote,
    private val observeCurrentUser: ObserveCurrentUser,
    private val operationQueue: OperationQueue,
) {
    suspend operator fun invoke() {
        // Push failures are caught here and not rethrown. If there is no current user, nothing is
        // queued.
        runCatching { pushUserProfileToRemote() }
            .onFailure {
                // Reads the user again from the stream. Its id fills both the metadata userId and
                // the recordId.
                observeCurrentUser.observe().first()
                    ?.also { user ->
                        operationQueue.enqueue(
                            scheduledOperation = Operation.PutUserProfile(
                                metadata = ScheduledOperationMetadata(userId = user.id),
                                recordId = user.id,
                            ),
                        )
                    }
            }
    }
}
