/*
 * Contract for running one queued operation; it receives the queue it runs from and may throw the
 * declared exceptions.
 */
package app.operationqueue

import co.miteno.domain.exceptions.NotFoundException
import co.miteno.domain.exceptions.NotLoggedInException

interface OperationExecutor {
    @Throws(NotFoundException::class, NotLoggedInException::class)
    suspend fun execute(
        operationQueue: OperationQueue,
        scheduledOperation: Operation
    )
}
