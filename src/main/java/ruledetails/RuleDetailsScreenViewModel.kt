package ruledetails

import filter.state.TimeConstraint
import app.location.LocationTagDomain
import strings.StringResources
import org.orbitmvi.orbit.syntax.simple.SimpleContext as a_2
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax as b_2
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale
import timeRange.formatRange
import status.Status
import tagcategories.TagCategoryItem

internal class RuleDetailsScreenViewModel {
    // Updates the tag summary from a set of tags
    class RuleTagSummaryCollector(
        private val tags: Set<LocationTagDomain>,
        private val viewModel: RuleDetailsScreenViewModel,
    ) : suspend (b_2<RuleDetailsState, RuleDetailsEffect>) -> Unit {
        override suspend fun invoke(stateContext: b_2<RuleDetailsState, RuleDetailsEffect>) =
            stateContext.reduce(RuleTagSummaryReducer(tags, viewModel))

        private class RuleTagSummaryReducer(
            private val tags: Set<LocationTagDomain>,
            private val viewModel: RuleDetailsScreenViewModel,
        ) : (a_2<RuleDetailsState>) -> RuleDetailsState {
            override fun invoke(reduce: a_2<RuleDetailsState>): RuleDetailsState {
                // An empty tag set means no tag restriction, so it reads as "any".
                val summary = when {
                    tags.isEmpty() -> viewModel.resourcesProvider.getString(StringResources.any)
                    // The size check guarantees an element here; the "any" fallback only applies
                    // when that tag's name is null.
                    tags.size == 1 -> tags.firstOrNull()?.name ?: viewModel.resourcesProvider.getString(StringResources.any)
                    else -> viewModel.resourcesProvider.getString(StringResources.tagsCount, tags.size)
                }
                // Only selectedTagSummary changes; every other field of the state from reduce.state
                // is copied as is.
                return reduce.state
                    .copy(selectedTagSummary = summary)
            }
        }
    }

    class VehicleSelectionCollector(
        private val viewModel: RuleDetailsScreenViewModel,
    ) : suspend (Set<TimeConstraint>) -> Unit {
        override suspend fun invoke(vehicles: Set<TimeConstraint>) {
            viewModel.intent(transformer = VehicleSummaryCollector(vehicles, viewModel))
        }

        private class VehicleSummaryCollector(
            private val vehicles: Set<TimeConstraint>,
            private val viewModel: RuleDetailsScreenViewModel,
        ) : suspend (b_2<RuleDetailsState, RuleDetailsEffect>) -> Unit {
            override suspend fun invoke(stateContext: b_2<RuleDetailsState, RuleDetailsEffect>) =
                stateContext.reduce(VehicleSummaryReducer(vehicles, viewModel))

            private class VehicleSummaryReducer(
                private val vehicles: Set<TimeConstraint>,
                private val viewModel: RuleDetailsScreenViewModel,
            ) : (a_2<RuleDetailsState>) -> RuleDetailsState {
                override fun invoke(reduce: a_2<RuleDetailsState>): RuleDetailsState {
                    val summary = when {
                        vehicles.isEmpty() -> {
                            viewModel.resourcesProvider.getString(StringResources.any)
                        }
                        vehicles.size == 1 -> {
                            val vehicle = vehicles.firstOrNull()
                            // A single constraint is shown as its from–to range; with two or more
                            // only the count is shown, so individual ranges never appear.
                            formatRange(
                                viewModel.resourcesProvider,
                                vehicle?.from,
                                vehicle?.to,
                            )
                        }
                        else -> {
                            // Two or more constraints collapse into a count, e.g. 3 gives the
                            // vehiclesCount text formatted with 3.
                            viewModel.resourcesProvider.getString(StringResources.vehiclesCount, vehicles.size)
                        }
                    }

                    // Only selectedVehicle changes; the rest of the state is kept.
                    return reduce.state
                        .copy(selectedVehicle = summary)
                }
            }
        }

    }

    class DaysSelectionCollector(
        private val viewModel: RuleDetailsScreenViewModel,
    ) : suspend (Set<DayOfWeek>) -> Unit {
        override suspend fun invoke(days: Set<DayOfWeek>) {
            viewModel.intent(transformer = DaysSummaryCollector(days, viewModel))
        }

        private class DaysSummaryCollector(
            private val days: Set<DayOfWeek>,
            private val viewModel: RuleDetailsScreenViewModel,
        ) : suspend (b_2<RuleDetailsState, RuleDetailsEffect>) -> Unit {
            // Short localized day name, e.g. for joining the selected days
            private object ShortDayNameMapper : (DayOfWeek) -> CharSequence {
                override fun invoke(day: DayOfWeek): CharSequence {
                    return day.getDisplayName(
                        TextStyle.SHORT,
                        Locale.getDefault(),
                    )
                }
            }

            override suspend fun invoke(stateContext: b_2<RuleDetailsState, RuleDetailsEffect>) =
                stateContext.reduce(DaysSummaryReducer(days, viewModel))

            private class DaysSummaryReducer(
                private val days: Set<DayOfWeek>,
                private val viewModel: RuleDetailsScreenViewModel,
            ) : (a_2<RuleDetailsState>) -> RuleDetailsState {
                override fun invoke(reduce: a_2<RuleDetailsState>): RuleDetailsState {
                    val summary = when {
                        days.isEmpty() -> viewModel.resourcesProvider.getString(StringResources.any)
                        // All seven days selected shows the same "any" text as an empty selection,
                        // since neither limits the rule.
                        days.size == 7 -> viewModel.resourcesProvider.getString(StringResources.any)
                        else -> days.joinToString(transform = ShortDayNameMapper)
                    }
                    // Only selectedDaysSummary changes; the rest of the state is kept.
                    return reduce.state
                        .copy(selectedDaysSummary = summary)
                }
            }
        }
    }

    class AutoTagFlagCollector(
        private val viewModel: RuleDetailsScreenViewModel,
    ) : suspend (Boolean) -> Unit {
        override suspend fun invoke(flag: Boolean) {
            viewModel.intent(
                transformer = AutoTagFlagIntent(flag),
            )
        }

        private class AutoTagFlagIntent(
            private val flag: Boolean,
        ) : suspend (b_2<RuleDetailsState, RuleDetailsEffect>) -> Unit {
            override suspend fun invoke(stateContext: b_2<RuleDetailsState, RuleDetailsEffect>) =
                stateContext.reduce(AutoTagFlagReducer(flag))

            private class AutoTagFlagReducer(
                private val flag: Boolean,
            ) : (a_2<RuleDetailsState>) -> RuleDetailsState {
                override fun invoke(reduce: a_2<RuleDetailsState>): RuleDetailsState {
                    // The flag is stored as given, with no summary text derived from it.
                    return reduce.state
                        .copy(isAutoTagEnabled = flag)
                }

            }
        }
    }

    /**
     * Emits RuleDetailsEffect.ShowTagPicker and leaves the state untouched.
     */
    class OnSelectVehicleClickedEffect : suspend (b_2<RuleDetailsState, RuleDetailsEffect>) -> Unit {

        override suspend fun invoke(stateContext: b_2<RuleDetailsState, RuleDetailsEffect>) =
            stateContext.postSideEffect(RuleDetailsEffect.ShowTagPicker)
    }

    /**
     * Emits RuleDetailsEffect.ShowDatePicker and leaves the state untouched.
     */
    class OnSetMinimumDistanceClickedEffect : suspend (b_2<RuleDetailsState, RuleDetailsEffect>) -> Unit {

        override suspend fun invoke(stateContext: b_2<RuleDetailsState, RuleDetailsEffect>) =
            stateContext.postSideEffect(RuleDetailsEffect.ShowDatePicker)
    }
    /**
     * What the rule details screen shows: whether an existing rule is edited, the load status,
     * the saving indicator, the open dialog, the one-line summaries of each filter, and the tag
     * categories to pick from.
     */
    data class RuleDetailsState(
        val isEditing: Boolean = false,
        val status: Status? = null,
        val saving: Boolean = false,
        val dialog: Dialog? = null,
        val selectedTagSummary: String = "",
        val selectedVehicle: String = "",
        val selectedVehiclesSummary: String = "",
        val showVehicleField: Boolean = false,
        val selectedDaysSummary: String = "",
        val selectedStartLocationsSummary: String = "",
        val selectedEndLocationsSummary: String = "",
        val isAutoTagEnabled: Boolean = false,
        val tagCategories: List<TagCategoryItem> = emptyList(),
    ) {
        sealed class Dialog {
            object NoDialog : Dialog()
            object ErrorDialog : Dialog()
        }
    }

    /**
     * One-shot effects of the rule details screen: pickers to open, messages, closing.
     */
    sealed class RuleDetailsEffect {
        object CloseScreen : RuleDetailsEffect()
        object ShowDatePicker : RuleDetailsEffect()
        object ShowDeleteConfirmation : RuleDetailsEffect()
        object ShowError : RuleDetailsEffect()
        object ShowLocationPicker : RuleDetailsEffect()
        object ShowSuccess : RuleDetailsEffect()
        object ShowTagPicker : RuleDetailsEffect()
        object ShowVehiclePicker : RuleDetailsEffect()
    }
}
