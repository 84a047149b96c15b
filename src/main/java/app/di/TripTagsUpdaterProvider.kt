/*
 * Builds a TripTagsUpdater from the Realm tag repository and the TripTickerSource. AppModule binds
 * that source as a singleton, so every updater built here shares one ticker.
 */
package app.di

import app.repository2.RealmTagsRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import tags.TripTagsUpdater
import trip.TripTickerSource

object TripTagsUpdaterProvider : (NoArgBindingDI<*>) -> TripTagsUpdater {
    override fun invoke(provider: NoArgBindingDI<*>): TripTagsUpdater =
        TripTagsUpdater(
            realmTagsRepository = provider.instance<RealmTagsRepository>(),
            refreshTripsListRepository = provider.instance<TripTickerSource>()
        )
}
