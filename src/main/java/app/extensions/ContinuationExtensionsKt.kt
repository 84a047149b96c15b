/*
 * Each function resumes a cancellable continuation, with a value or an exception, only while it is
 * still active; otherwise the call does nothing.
 */
package app.extensions

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

fun <T> CancellableContinuation<in T>.resumeSafely(value: T) {
    if (this.isActive)
        this.resume(value)
}

fun <T> CancellableContinuation<in T>.resumeSafelyWithException(value: Throwable) {
    if (this.isActive)
        this.resumeWithException(value)
}
