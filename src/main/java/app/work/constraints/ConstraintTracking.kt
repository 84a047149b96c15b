package app.work.constraints

import h5.l_2

private val TAG = l_2.i("ConstraintTrkngWrkr")

internal val tag: String
    get() = TAG

/**
 * Getters, not stored values: each read calls q on the future again, so the result follows the
 * current state.
 */
internal val androidx.work.impl.utils.futures.c_2<androidx.work.c_2.a_2>.isRunning: Boolean
    get() = hasRunningState()

internal val androidx.work.impl.utils.futures.c_2<androidx.work.c_2.a_2>.isEnqueued: Boolean
    get() = hasEnqueuedState()

private fun androidx.work.impl.utils.futures.c_2<androidx.work.c_2.a_2>.hasRunningState(): Boolean {
    return q(androidx.work.c_2.a_2.a())
}

private fun androidx.work.impl.utils.futures.c_2<androidx.work.c_2.a_2>.hasEnqueuedState(): Boolean {
    return q(androidx.work.c_2.a_2.b())
}
