/*
 * Disposes an RxJava Disposable only when it is non-null and not yet disposed.
 */
package app.task

import io.reactivex.disposables.Disposable

object TaskCancelHelper {

    @JvmStatic
    fun cancelIfActive(disposable: Disposable?) {
        if (disposable == null) return
        if (disposable.isDisposed) return
        disposable.dispose()
    }

}
