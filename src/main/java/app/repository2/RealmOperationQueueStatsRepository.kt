package app.repository2

import app.operationqueue.OperationQueueStatsRepository

/**
 * The Realm side of the operation queue figures, which the SQLDelight repository wraps. Its
 * callers ask nothing of it yet, so it holds nothing.
 */
class RealmOperationQueueStatsRepository : OperationQueueStatsRepository
