/*
 * Closes a nullable resource; with a prior cause, close failures become its suppressed exceptions.
 */
package app.io

import java.io.Closeable

internal fun Closeable?.closeFinally(cause: Throwable?) {
  when (cause) {
    null -> this?.close()
    else ->
      try {
        this?.close()
      } catch (closeException: Throwable) {
        cause.addSuppressed(closeException)
      }
  }
}
