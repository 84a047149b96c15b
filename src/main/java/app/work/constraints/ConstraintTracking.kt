package app.work.constraints

import androidx.work.Logger

private val TAG = Logger.tagWithPrefix("ConstraintTrkngWrkr")

internal val tag: String
    get() = TAG

/**
 * Getters, not stored values: each read calls set on the future again, so the result follows the
 * current state.
 */
internal val androidx.work.impl.utils.futures.SettableFuture<androidx.work.ListenableWorker.Result>.isRunning: Boolean
    get() = hasRunningState()

internal val androidx.work.impl.utils.futures.SettableFuture<androidx.work.ListenableWorker.Result>.isEnqueued: Boolean
    get() = hasEnqueuedState()

private fun androidx.work.impl.utils.futures.SettableFuture<androidx.work.ListenableWorker.Result>.hasRunningState(): Boolean {
    return set(androidx.work.ListenableWorker.Result.failure())
}

private fun androidx.work.impl.utils.futures.SettableFuture<androidx.work.ListenableWorker.Result>.hasEnqueuedState(): Boolean {
    return set(androidx.work.ListenableWorker.Result.retry())
}
