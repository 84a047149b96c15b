/*
 * Works like LoadCameraAction but takes a LocationTagDomain and a caller-supplied zoom: it clears
 * isLoading first, then posts OnMoveCameraTo built from the tag's geoPoint.
 */
package app.favourites.selecttag

import app.favourites.selecttag.SelectLocationTagOnMapViewModel.Effect
import app.favourites.selecttag.SelectLocationTagOnMapViewModel.State
import app.location.LocationTagDomain
import app.location.model.CameraPosition2
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect as c
import org.orbitmvi.orbit.syntax.simple.reduce as d

private class LoadLocationAction(
    private val location: LocationTagDomain,
    private val viewModel: SelectLocationTagOnMapViewModel,
    private val zoom: Float,
) {
    suspend operator fun invoke(collector: SimpleSyntax<State, Effect>) {
        collector.d {
            state.copy(
                isLoading = false,
            )
        }
        // Latitude is passed before longitude; the zoom field goes through viewModel.calculateZoom
        // rather than being used directly, and isMove is false.
        val cameraState = CameraPosition2(
            location.geoPoint.latitude,
            location.geoPoint.longitude,
            viewModel.calculateZoom(zoom), isMove = false
        )

        collector.c(Effect.OnMoveCameraTo(cameraState))
    }
}
