/*
 * Clears the loading flag first, then builds a camera position from the stored Location2 and posts
 * it as OnMoveCameraTo; d and c are the imported reduce and postSideEffect.
 */
package app.favourites.selecttag

import app.favourites.selecttag.SelectLocationTagOnMapViewModel.Effect
import app.favourites.selecttag.SelectLocationTagOnMapViewModel.State
import app.location.model.CameraPosition2
import app.place.Location2
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect as c
import org.orbitmvi.orbit.syntax.simple.reduce as d

private class LoadCameraAction(
    private val location: Location2,
    private val viewModel: SelectLocationTagOnMapViewModel,
) {
    suspend operator fun invoke(collector: SimpleSyntax<State, Effect>) {
        collector.d {
            state.copy(
                isLoading = false,
            )
        }
        // The zoom is the constant 15 passed through viewModel.calculateZoom, and isMove is false.
        val cameraState = CameraPosition2(
            location.d().a(),
            location.d().b(),
            viewModel.calculateZoom(15F), isMove = false
        )

        collector.c(Effect.OnMoveCameraTo(cameraState))
    }
}
