package rules

import android.app.Application
import app.analytics2.AnalyticsLogger
import app.domain.location.LocationLookup
import app.domain.location.ObserveRecentUserLocations
import app.location3.LocationTagUiModel
import app.locationtag2.CreateLocationTag
import app.locationtag.LocationTagRepository
import app.repository.ExpandableStateStore
import app.resources.ResourcesProvider
import app.rule.RuleStore
import app.rulesbasedtagging.di.RulesBasedTaggingModule
import app.tags2.TagRepository
import app.vehicle.repository.VehicleRepository
import filter.state.DayOfWeekFilter
import filter.state.LocationTagFilter
import filter.state.TagFilter
import filter.state.TimeConstraintFilter
import org.kodein.di.DI
import org.kodein.di.bindInstance
import org.kodein.di.bindProvider
import org.kodein.di.direct
import org.kodein.di.factory
import org.kodein.di.instance
import ui.selravia.SelraViaDialogViewModel
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.domain.TripDomain
import app.rules2.RuleAction
import app.rules2.RuleFilter
import app.ruledetails.selecttime.SelectRuleTimeDialogViewModel
import app.ruledetails.selectvehicle.SelectRuleVehicleDialogViewModel
import app.tags.TagType
import app.usecase.tags.ObserveTags
import filter.state.TimeConstraint
import geo.GeoLocation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ruledetails.RuleDetailsMode
import ruledetails.RuleDetailsScreenViewModel
import ruledetails.RuleDetailsScreenViewModel.RuleDetailsState.Dialog
import rules.tagging2.DeleteRule
import rules.tagging2.DisableRule
import rules.tagging2.EnableRule
import rules.tagging2.GetRule
import rules.tagging2.ObserveUserRules
import rules.tagging2.UpsertRule
import rulesList.RulesListScreenViewModel
import sync.ObserveVehicles
import ui.selectDays.SelectRuleDaysDialogViewModel
import vehicle.VehicleUiModel
import java.time.DayOfWeek
import java.util.TimeZone

/**
 * Job 26 through its view models, as the part's module wires them: a rule is made on the rule
 * details screen with its pickers (days, time, vehicle, start place; the end place and tag pickers
 * write the same stores), saved, shown in the
 * rules list, disabled and enabled there, edited and deleted; a trip that matches it is tagged
 * only while it is active, one that does not match never is.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RuleDetailsFlowTest {
    private val f = RulesFixture(ApplicationProvider.getApplicationContext())

    /** The part's module, with what the app's other modules give it (stores and use cases) from the fixture. */
    private val di = DI {
        import(RulesBasedTaggingModule.getModule())
        bindInstance<ResourcesProvider> { f.resources }
        bindInstance<AnalyticsLogger> { f.analytics }
        bindInstance<RuleStore> { f.rules }
        bindInstance<LocationTagRepository> { f.places }
        bindInstance<TagRepository> { f.tags }
        bindInstance<VehicleRepository> { f.vehicles }
        bindInstance<ExpandableStateStore> { f.defaultRulesCreated }
        bindInstance { f.getCurrentUser }
        bindInstance { f.observeUserSession }
        bindProvider { ObserveVehicles(instance(), f.observeCurrentUser) }
        bindProvider { ObserveTags(instance(), instance()) }
        bindProvider { ObserveUserRules(instance(), instance()) }
        bindProvider { GetRule(instance(), instance()) }
        bindProvider { UpsertRule(instance()) }
        bindProvider { DeleteRule(instance(), instance()) }
        bindProvider { EnableRule(instance()) }
        bindProvider { DisableRule(instance()) }
        bindInstance { f.tripPlaces }
        bindProvider { ObserveRecentUserLocations(instance(), instance(), instance()) }
        bindProvider { LocationLookup(instance()) }
        bindProvider { CreateLocationTag(instance(), PlacesGateway, instance()) }
    }.direct
    private val days: DayOfWeekFilter = di.instance()
    private val times: TimeConstraintFilter = di.instance()
    private val startPlaces: LocationTagFilter = di.instance(tag = "start")
    private val endPlaces: LocationTagFilter = di.instance(tag = "end")
    private val tags: TagFilter = di.instance()
    private lateinit var zone: TimeZone

    @Before
    fun fixZone() {
        zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
    }

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    private fun details(mode: RuleDetailsMode): RuleDetailsScreenViewModel = di.factory<RuleDetailsMode, RuleDetailsScreenViewModel>()(mode)

    @Test
    fun ruleMadeOnTheDetailsScreenTagsMatchingTripsWhileActive() = runBlocking {
        val screen = details(RuleDetailsMode.NewRule)
        eventually { screen.container.stateFlow.value.status == null }

        // The pickers, as the driver taps them.
        di.instance<SelectRuleDaysDialogViewModel>().run { onDayOfWeekClicked(DayOfWeek.MONDAY); onDayOfWeekClicked(DayOfWeek.TUESDAY) }
        di.instance<SelectRuleTimeDialogViewModel>().onTimePicked(0, TimeConstraint(LocalTime(7, 0), LocalTime(10, 0)))
        di.instance<SelectRuleVehicleDialogViewModel>().onVehicleClicked(VehicleUiModel("car-1", "Work van", false))
        di.factory<SelraViaDialogViewModel.LocationType, SelraViaDialogViewModel>()(SelraViaDialogViewModel.LocationType.START_LOCATION)
            .onLocationTagItemClicked(LocationTagUiModel(f.home.id, f.home.name, null, false))
        endPlaces.setSelectedLocationTagIds(setOf(f.office.id))
        tags.setSelectedTags(setOf(f.client.id))

        // Saving without a name keeps the screen open with the name marked.
        screen.onSaveClicked()
        eventually { screen.container.stateFlow.value.dialog == Dialog.ErrorDialog }
        assertTrue(f.allRules.value.isEmpty())

        screen.onNameChanged("Commute")
        val shown = eventually {
            screen.container.stateFlow.value.takeIf { it.selectedVehiclesSummary == "Work van" && it.selectedTagSummary == "Office" }
        }
        assertEquals("Mon, Tue", shown.selectedDaysSummary)
        assertEquals("07:00 – 10:00", shown.selectedVehicle)
        assertEquals("Home", shown.selectedStartLocationsSummary)
        assertEquals("acme", shown.tagCategories.single { it.category == TagType.BusinessClient }.summary)

        screen.onSaveClicked()
        val rule = eventually { f.allRules.value.singleOrNull() }
        assertEquals("Commute", rule.name)
        assertEquals(
            setOf(
                RuleFilter.DaysOfWeek(setOf(DayOfWeek.MONDAY, DayOfWeek.TUESDAY)),
                RuleFilter.TimeRange(LocalTime(7, 0), LocalTime(10, 0)),
                RuleFilter.Vehicles(setOf("car-1")),
                RuleFilter.StartLocation(f.home.id),
                RuleFilter.EndLocation(f.office.id),
            ),
            rule.filters.toSet(),
        )
        assertEquals(listOf(RuleAction.AddTags(setOf(f.client.id))), rule.actions)

        // Monday 08:00-08:40 from home to the office in the van; the same on a Wednesday.
        val commute = TripDomain(
            "trip-1", 1, "car-1", false, Instant.parse("2024-06-03T08:00:00Z"), Instant.parse("2024-06-03T08:40:00Z"),
            GeoLocation("", "", 51.5010, -0.1235), GeoLocation("", "", 51.5150, -0.0915), 6.2,
        )
        val wednesday = commute.copy(startedAt = Instant.parse("2024-06-05T08:00:00Z"), endedAt = Instant.parse("2024-06-05T08:40:00Z"))
        assertEquals(setOf(f.client.id), f.tagger.validateTrip(commute))
        assertEquals(emptySet<String>(), f.tagger.validateTrip(wednesday))

        // The rules list shows it; its switch disables and enables it.
        val list: RulesListScreenViewModel = di.instance()
        val card = eventually { list.container.stateFlow.value.listOfRules.singleOrNull() }
        assertEquals("Commute", card.name)
        list.onRuleItemCheckedChange(card, false)
        eventually { f.allRules.value.single().isActive == false }
        assertEquals(emptySet<String>(), f.tagger.validateTrip(commute))
        list.onRuleItemCheckedChange(card, true)
        eventually { f.allRules.value.single().isActive }
        assertEquals(setOf(f.client.id), f.tagger.validateTrip(commute))

        // Opened again, the rule fills the stores; deleting it leaves no rule.
        val again = details(RuleDetailsMode.ExistingRule(rule.id))
        eventually { again.container.stateFlow.value.isEditing && again.container.stateFlow.value.name == "Commute" }
        assertEquals(setOf(f.office.id), endPlaces.selectedLocationTagIds.first())
        again.onDeleteConfirmed()
        eventually { f.allRules.value.isEmpty() }
        assertEquals(emptySet<String>(), f.tagger.validateTrip(commute))
    }

    /** The server side of places, not reached in this test. */
    private object PlacesGateway : app.favourites.data.LocationTagRepository {
        override suspend fun saveLocationTag(locationTagDomain: app.location.LocationTagDomain) = Unit
        override suspend fun deleteLocationTag(locationTagId: String) = Unit
        override suspend fun getTorraNix() = emptyList<app.location.LocationTagDomain>()
    }

    /** Runs the main looper until [read] gives a value that is not null or false. */
    private fun <T : Any> eventually(read: () -> T?): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = read()
            if (value != null && value != false) return value
            Thread.sleep(10)
        }
        error("condition not reached")
    }
}
