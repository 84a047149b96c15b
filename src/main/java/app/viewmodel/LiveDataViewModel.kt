package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.kodein.di.DIAware
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * A [AndroidViewModel] subclass is needed to provide access to an Application
 * instance from within the constructor.
 */
abstract class LiveDataViewModel(application: Application): AndroidViewModel(application),
        DIAware {

    override val di by org.kodein.di.android.closestDI(application)

    /**
     * Holds subscriptions from the one-argument toLiveData, released in onCleared.
     */
    protected val disposables = CompositeDisposable()

    protected override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Subscribes to this stream on the main thread and writes each item
     * into the given LiveData object.
     * The subscription is disposed when the view model is cleared.
     */
    protected fun <T> Observable<T>.toLiveData(result: MutableLiveData<T> = MutableLiveData<T>()):
            LiveData<T> {

        val m = this.observeOn(AndroidSchedulers.mainThread())
        // LiveData.value may only be set on the main thread, which is why the stream is moved
        // there first.
        val c = m.subscribe {
            result.value = it
        }

        // Prevent memory leak
        this@LiveDataViewModel.disposables.add(
            c)

        // Returns the given result, so a caller passing its own MutableLiveData keeps writing to
        // it.
        return result
    }

    /**
     * Registers with the caller's container, not disposables, so this class's onCleared does not
     * touch it.
     */
    protected fun <T> Observable<T>.toLiveData(result: MutableLiveData<T> = MutableLiveData<T>(), disposable: CompositeDisposable): LiveData<T> {
        val subscription = this.observeOn(AndroidSchedulers.mainThread()).subscribe {
            result.value = it
        }

        disposable.add(subscription)
        return result
    }
}
