/*
 * Tells the view to move its map camera to a given location by posting an OnMoveCameraTo side
 * effect, with no state change.
 */
package app.favourites.selecttag

import app.location.data.GeoLocation
import app.location.model.CameraPosition
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

/**
 * Zoom is fixed at 15 for every location, while animate is passed through unchanged from the
 * caller.
 */
internal suspend fun SelectLocationTagOnMapViewModel.ShowUserLocationSuspend(scope: SimpleSyntax<SelectLocationTagOnMapViewModel.State, SelectLocationTagOnMapViewModel.Effect>, location: GeoLocation, animate: Boolean) = scope.postSideEffect(SelectLocationTagOnMapViewModel.Effect.OnMoveCameraTo(
    camera = CameraPosition(
        latitude = location.latitude,
        longitude = location.longitude,
        zoom = 15.0F,
        animate = animate
    )
))
