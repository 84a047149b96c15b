/*
 * Bridges a suspending place search into an RxJava Single for Java callers. The repository is
 * fetched from the service locator as soon as the function is called, while the lookup blocks the
 * subscribing thread and yields the first nearby result.
 */
package app.location2

import app.di.ServiceLocator
import geo.GeoLocation
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.runBlocking
import logging.Logger2
import repository.PlaceSearch as LocationSearchRepository

fun getAddressJavaSingle(latitude: Double, longitude: Double): Single<GeoLocation> {
    val locationSearchRepository: LocationSearchRepository = ServiceLocator.getService(LocationSearchRepository::class.java)
    return Single.fromCallable { lookupAddressBlocking(locationSearchRepository, latitude, longitude) }
}

private fun lookupAddressBlocking(locationSearchRepository: LocationSearchRepository, latitude: Double, longitude: Double): GeoLocation = runBlocking {
    // first() throws when the search returns nothing, and fromCallable turns that into an onError.
    val address = locationSearchRepository.searchNearby(latitude, longitude).first()
    Logger2.log("getAddressJavaSingle: $address")
    address
}
