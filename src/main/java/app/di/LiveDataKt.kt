/*
 * Builds derived LiveData from several sources, and delivers one-shot events held in
 * ConsumableHolder. Each combineLatest registers every source on a MediatorLiveData, so the
 * combined value is recomputed whenever any source changes. The sources are observed only while
 * the mediator itself has active observers.
 */
package app.di

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import app.format.ConsumableHolder

/**
 * Each source change calls block with the current values of all four sources; a source that has
 * not emitted yet contributes null.
 */
fun <T, K, K2, K3, R> LiveData<T>.combineLatest(
    liveData: LiveData<K>,
    liveData2: LiveData<K2>,
    liveData3: LiveData<K3>,
    block: (T?, K?, K2?, K3?) -> R
): LiveData<R> = MediatorLiveData<R>().also { mediator ->
    mediator.addSource(this) { mediator.value = block(this.value, liveData.value, liveData2.value, liveData3.value) }
    mediator.addSource(liveData) { mediator.value = block(this.value, liveData.value, liveData2.value, liveData3.value) }
    mediator.addSource(liveData2) { mediator.value = block(this.value, liveData.value, liveData2.value, liveData3.value) }
    mediator.addSource(liveData3) { mediator.value = block(this.value, liveData.value, liveData2.value, liveData3.value) }
}

fun <T, K, R> LiveData<T>.combineLatest(liveData: LiveData<K>, block: (T?, K?) -> R): LiveData<R> =
    MediatorLiveData<R>().also { mediator ->
        mediator.addSource(this) { mediator.value = block(this.value, liveData.value) }
        mediator.addSource(liveData) { mediator.value = block(this.value, liveData.value) }
    }

fun <T : Any> LiveData<ConsumableHolder<T>>.observeEvent(
        lifecycleOwner: LifecycleOwner,
        action: (T) -> Unit
) {
    // Each emitted holder is passed to its own consume together with action, so delivery follows
    // ConsumableHolder's rules.
    observe(lifecycleOwner) { it.consume(action) }
}
