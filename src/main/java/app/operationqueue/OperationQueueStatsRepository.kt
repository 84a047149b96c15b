package app.operationqueue

/**
 * Figures about the queue of operations waiting to be sent to the backend. The SQLDelight
 * implementation (SqlDelightOperationQueueStatsRepository) wraps another implementation of it;
 * its callers ask nothing of it yet, so it has no members.
 */
interface OperationQueueStatsRepository
