package app.di

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import logging.Logger2 as Logger
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 * <p>
 * This LiveData only calls the observer if there's an explicit call to setValue() or call().
 * <p>
 * Note that only one observer is going to be notified of changes.
 */
class SingleLiveEvent<T : Any?> : MutableLiveData<T>() {
    companion object

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasObservers()) {
            Logger.tag("SingleLiveEvent").warn("Multiple observers registered but only one will be notified of changes.")
        }

        // Forward a value only once per setValue()
        super.observe(owner, Observer { t ->
            if (pending.compareAndSet(true, false)) {
                // The first observer to clear the flag gets the value. Other observers and
                // re-deliveries on resume see false.
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(value: T?) {
        // The flag is set before super.setValue so the wrapping observer sees it during dispatch.
        pending.set(true)
        super.setValue(value)
    }

    /**
     * Emits a null value.
     */
    @MainThread
    fun call() {
        // Observers receive null.
        value = null
    }
}
