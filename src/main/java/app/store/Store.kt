/*
 * Bundles store settings, the side-effect poster, the reducer and the subscriber counter;
 * getCurrentState reads through getState on every call.
 */
package app.store

import app.storeconfig.StoreSettings
import app.subscription.SubscribedCounter

class Store<S, SE : Any>(
    val settings: StoreSettings,
    val postSideEffect: suspend (SE) -> Unit,
    private val getState: () -> S,
    val reduce: suspend (reducer: (S) -> S) -> Unit,
    val subscribedCounter: SubscribedCounter,
) {

    fun getCurrentState(): S {
        return getState()
    }
}
