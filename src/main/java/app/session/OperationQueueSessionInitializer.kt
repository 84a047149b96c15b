/*
 * Ties the operation queue to the user session: initialize starts it, ignoring the user, and
 * tearDown stops it.
 */
package app.session

import app.operationqueue.OperationQueue
import app.user.User

/**
 * Starts and stops the [OperationQueue].
 */
class OperationQueueSessionInitializer(
    private val operationQueue: OperationQueue,
) : UserSessionInitializer {

    override suspend fun tearDown() {
        operationQueue.stop()
    }

    override suspend fun initialize(userDomain: User) {
        operationQueue.start()
    }
}
