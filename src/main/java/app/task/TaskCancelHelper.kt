package app.task

import sv.Cancellable

object TaskCancelHelper {

    /**
     * Null or already completed targets are left alone; only active ones are cancelled.
     */
    fun cancelIfActive(c: Cancellable?) {
        if (c == null) return
        if (c.isCompleted()) return
        c.cancel()
    }

}
