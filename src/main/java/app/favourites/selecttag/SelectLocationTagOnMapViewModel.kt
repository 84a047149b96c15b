/*
 * Holds small effect classes, each with an extension invoke that runs inside an EffectScope over
 * State and Effect. Most of them reduce the current State with a copy that changes only some
 * fields. SaveRequestEffect and MapLocationUpdateEffect emit one-off Effects instead. A save turns
 * isSaving on through SaveInProgressEffect, and SaveCompletedEffect or ErrorMessageEffect turns it
 * off again. MapLocationUpdateEffect calls back into the view model to get the camera zoom.
 */
package app.favourites.selecttag

import app.format.formatDecimal
import app.format.lengthSymbolSmall
import app.format.toFeet
import app.location.LocationTagDomain
import app.location.model.CameraPosition2
import app.location.model.LocationTarget
import app.location.model.RecentLocationUiModel
import app.store.EffectScope
import app.store.emit
import app.store.reduce
import app.units2.DistanceUnit
import decimal.DecimalValue
import status.Status

class SelectLocationTagOnMapViewModel {
    class SaveInProgressEffect {
        suspend fun EffectScope<State, Effect>.invoke() {
            // Clears any earlier error so it is not shown during the new save, and sets status to
            // Idle rather than null.
            reduce { copy(status = Status.Idle, isSaving = true, errorMessage = null) }
        }
    }

    class SaveCompletedEffect {
        suspend fun EffectScope<State, Effect>.invoke() {
            // Resetting hasUnsavedChanges marks the state as matching what was just saved.
            reduce { copy(status = Status.Ready, isSaving = false, hasUnsavedChanges = false) }
        }
    }

    class SelectedLocationEffect(val location: LocationTarget?) {
        suspend fun EffectScope<State, Effect>.invoke() {
            reduce { copy(selectedLocation = location) }
        }
    }

    class SelectedTagEffect(val radiusOptions: RadiusOptions?) {
        suspend fun EffectScope<State, Effect>.invoke() {
            reduce { copy(selectedRadius = radiusOptions) }
        }
    }

    class DistanceUnitEffect(val minDistance: DecimalValue, val unit: DistanceUnit) {
        suspend fun EffectScope<State, Effect>.invoke() {
            reduce {
                // distanceSizeValue keeps the unconverted value, so only the displayed text
                // changes with the unit.
                val distance = minDistance.toFloat(zeroIsNotValid = false)
                copy(
                    distances = formatDecimal(
                        when (unit) {
                            DistanceUnit.Kilometres -> minDistance
                            DistanceUnit.Miles -> minDistance.toFeet()
                        },
                    ),
                    distancesUnit = lengthSymbolSmall(unit),
                    distanceSizeValue = distance,
                )
            }
        }
    }

    class ErrorMessageEffect(val message: String?) {
        suspend fun EffectScope<State, Effect>.invoke() {
            // Stops the loader and unlocks the inputs while showing the message
            reduce { copy(status = null, isSaving = false, errorMessage = message) }
        }
    }

    class SearchResultsEffect(val recentLocations: List<RecentLocationUiModel>) {
        suspend fun EffectScope<State, Effect>.invoke() {
            reduce {
                copy(
                    isRecentsEmpty = recentLocations.isEmpty(),
                    recentLocations = recentLocations,
                )
            }
        }
    }

    class SaveRequestEffect(val eventId: LocationTagDomain?) {
        suspend fun EffectScope<State, Effect>.invoke() {
            // A non-null tag exits with its id as the result, and a null tag dismisses without
            // one.
            eventId?.also {
                emit(Effect.ExitWithResult(result = eventId.id))
            } ?: run {
                emit(Effect.Dismiss)
            }
        }
    }

    class MapLocationUpdateEffect(val location: LocationTarget?, val viewModel: SelectLocationTagOnMapViewModel, val decimal: DecimalValue) {
        suspend fun EffectScope<State, Effect>.invoke() {
            location?.also { location ->
                emit(
                    Effect.OnMoveCameraTo(
                        cameraPosition = CameraPosition2(
                            latitude = location.latitude,
                            longitude = location.longitude,
                            zoom = viewModel.calculateZoom(decimal.toFloat(zeroIsNotValid = false)),
                        ),
                    ),
                )
            }
        }
    }
}
