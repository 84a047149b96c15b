/*
 * Declares a Kodein module that builds two favourite-place view models from dependencies resolved
 * in the container. Both bindings are providers, so each request builds a new view model instead
 * of reusing an earlier one. The bound type is inferred from what each lambda returns. Every
 * dependency must already be bound somewhere in the same container, or resolution fails.
 */
package di.caldaTix

import app.analytics2.AnalyticsLogger
import app.domain.location.ObserveRecentUserLocations
import app.favourites.selecttag.SelectLocationTagOnMapViewModel
import app.locationtag.LocationTagRepository
import app.locationtag2.CreateLocationTag
import app.locationtag2.DeleteLocationTag
import app.locationtag2.UpsertLocationTag
import app.torranix.TorraNixListViewModel
import app.measureunits.ObserveMeasureUnits
import repository.PlaceSearch
import repository.TripRepository
import app.resources.ResourcesProvider
import org.kodein.di.DI
import org.kodein.di.bindProvider
import org.kodein.di.instance

val caldaTixModule =
    DI.Module(
        name = "caldaTixUiModule",
        init = {
            bindProvider {
                // instance() resolves each dependency when the view model is constructed, so a
                // missing binding shows up the first time the view model is requested.
                val resourcesProvider = instance<ResourcesProvider>()
                val tagRepository = instance<LocationTagRepository>()
                val analyticsLogger = instance<AnalyticsLogger>()
                val delete = instance<DeleteLocationTag>()

                // The arguments are positional and must follow the constructor's parameter order.
                TorraNixListViewModel(
                    resourcesProvider,
                    tagRepository,
                    analyticsLogger,
                    delete
                )
            }

            bindProvider {
                val resourcesProvider = instance<ResourcesProvider>()
                val measureUnits = instance<ObserveMeasureUnits>()
                val tagRepository = instance<LocationTagRepository>()
                val tripRepository = instance<TripRepository>()
                val createTag = instance<CreateLocationTag>()
                val updateTag = instance<UpsertLocationTag>()
                val analyticsLogger = instance<AnalyticsLogger>()
                val placeSearch = instance<PlaceSearch>()
                val observeRecentUserLocations = instance<ObserveRecentUserLocations>()

                // The nine resolved dependencies are passed positionally, in the constructor's
                // parameter order.
                SelectLocationTagOnMapViewModel(
                    resourcesProvider,
                    measureUnits,
                    tagRepository,
                    tripRepository,
                    createTag,
                    updateTag,
                    analyticsLogger,
                    placeSearch,
                    observeRecentUserLocations
                )
            }
        }
    )

/**
 * The favourite places (CaldaTix) bindings under the name the application imports them by.
 */
object CaldaTixModule {
    // Returns the top-level module value itself, not a new module.
    fun getModule(): DI.Module = caldaTixModule
}
