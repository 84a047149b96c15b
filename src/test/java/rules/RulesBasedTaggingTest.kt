package rules

import android.app.TimePickerDialog
import android.content.DialogInterface
import app.location.LocationTagDomain
import app.domain.model.UserSession
import app.data.local.AppDatabase
import app.datastore2.RealmRepository
import app.data.mapper.toScheduledOperation
import app.operationqueue.Operation
import app.operationqueue.OperationExecutor
import app.operationqueue.OperationQueue
import app.operationqueue.OperationsRepository
import app.operationqueue.ScheduledOperationMetadata
import app.rule.RuleStore
import app.rules2.RuleAction
import app.rules2.RuleFilter
import app.tags2.TagRepository
import app.vehicle3.Vehicle
import co.miteno.data.sqldelight.entity.ScheduledOperationType
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.Screen
import kotlinx.datetime.LocalTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.dongle.StandInBluetoothDeviceShadow
import rules.RulesApp.Companion.RULES
import java.time.DayOfWeek
import java.util.Date
import java.util.TimeZone

/**
 * From the settings tab's "Rules-based tagging", signed in with the car's dongle connected,
 * a rule is made on the rule screen (days, time, vehicle, start place, tag), saved, disabled and
 * enabled on the rules list; a new trip the car drives that matches it gets its tag on the backend
 * (sent again if refused), one that does not gets none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class, StandInBluetoothDeviceShadow::class], qualifiers = "w411dp-h891dp")
class RulesBasedTaggingTest {
    private val app = RulesApp()
    private val road = app.road
    private val fixture = app.fixture

    @After
    fun stop() = app.stop()

    private fun text(id: Int) = app.text(id)

    /** Opens the picker of the rule screen's row [row], lets [choose] tap in it, and closes it. */
    private fun pick(row: String, choose: () -> Unit) {
        Screen.click(row)
        app.shows(text(R.string.CLOSE_SCREEN))
        choose()
        Screen.click(text(R.string.CLOSE_SCREEN))
        Screen.settle { !Screen.shows(text(R.string.CLOSE_SCREEN)) }
    }

    /** Answers the clock the [nth] "Any time" opens with [hour]:[minute]. */
    private fun time(nth: Int, hour: Int, minute: Int) {
        Screen.click(text(R.string.anytime), nth)
        (ShadowDialog.getLatestDialog() as TimePickerDialog).run {
            updateTime(hour, minute)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        Screen.settle()
    }

    @Test
    fun aRuleMadeOnTheRulesScreenTagsTheNewTripsThatMatchItWhileEnabled() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            run()
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    private fun run() {
        val tabs = road.connected()
        val account = road.user.account
        val home = app.place("Home", 51.5007, -0.1246)
        road.trips.fromSettings(tabs, R.string.skeletonTitle, RULES)
        // The two default rules are made at sign-in.
        app.shows("Weekday trips as Business")

        Screen.click(text(R.string.CREATE_NEW_RULE))
        Screen.type(text(R.string.empty_label), "Commute")
        pick(text(R.string.labelWhichDaysWillApplyToThisRule)) { Screen.click("Mon"); Screen.click("Tue") }
        pick(text(R.string.select_time_dialog_title)) { time(0, 7, 0); time(1, 10, 0) }
        pick(text(R.string.selectVehicleDialogTitle)) { Screen.click("Mazda 3") }
        pick(text(R.string.START_LOCATION_TITLE)) { Screen.click("Home") }
        // A new client tag, made in the tags sheet, is chosen for the rule.
        Screen.click("Client")
        app.shows(text(R.string.select_tags_dialog_title))
        Screen.click(text(R.string.add), 1)
        Screen.type(text(R.string.tag_name), "Acme")
        Screen.click(text(R.string.save))
        app.shows("acme")
        Screen.click(text(R.string.button_label))
        app.shows("Commute")

        val userId = (fixture.session as UserSession.SignedIn.NormalUser).userId
        val store = fixture.get<RuleStore>()
        val rule = fixture.background { store.loadRules(userId) }.single { it.name == "Commute" }
        val acme = fixture.background { fixture.get<TagRepository>().findTagByName("acme") }!!
        assertEquals(
            setOf(
                RuleFilter.DaysOfWeek(setOf(DayOfWeek.MONDAY, DayOfWeek.TUESDAY)),
                RuleFilter.TimeRange(LocalTime(7, 0), LocalTime(10, 0)),
                RuleFilter.Vehicles(setOf(road.user.vehicleId)),
                RuleFilter.StartLocation(home.id),
            ),
            rule.filters.toSet(),
        )
        assertEquals(listOf(RuleAction.AddTags(setOf(acme.id))), rule.actions)

        // The list's switch disables the rule and enables it again.
        Screen.clickBeside("Commute")
        Screen.settle { fixture.background { store.getRule(userId, rule.id) }?.isActive == false }
        assertEquals(false, fixture.background { store.getRule(userId, rule.id) }?.isActive)
        Screen.clickBeside("Commute")
        Screen.settle { fixture.background { store.getRule(userId, rule.id) }?.isActive == true }
        assertEquals(true, fixture.background { store.getRule(userId, rule.id) }?.isActive)

        // The car drives from home on a Wednesday at 08:00, then on a Monday at 08:00; the Monday
        // trip's rules run while the backend is away: its tag is refused, and sent again by the
        // app's operation queue (started at sign-in, it looks for due work every ten seconds).
        fun tags(tripId: String) = account.tripTags[tripId].orEmpty().map { it.name }
        val wednesday = setOff(road.trip(at = Date.from(java.time.Instant.parse("2024-06-05T08:00:00Z"))), home)
        val monday = setOff(road.trip(at = Date.from(java.time.Instant.parse("2024-06-03T08:00:00Z"))), home)
        rulesRunDue(wednesday)
        fixture.backend.unavailable = true
        rulesRunDue(monday)
        assertEquals(emptyList<String>(), tags(monday))
        fixture.backend.unavailable = false
        Screen.settle(40_000) { tags(monday).isNotEmpty() && queueDone() }
        assertEquals(listOf("acme"), tags(monday))
        assertEquals(emptyList<String>(), tags(wednesday))
    }

    /** In the tags sheet's new tag dialog, a blank name is refused with a message (by Save and by the keyboard's Done) and the name typed then is saved. */
    @Test
    fun aBlankTagNameIsRefusedAndTheNameTypedThenIsSaved() {
        road.trips.fromSettings(road.signedIn(), R.string.skeletonTitle, RULES)
        Screen.click(text(R.string.CREATE_NEW_RULE))
        Screen.click("Client")
        app.shows(text(R.string.select_tags_dialog_title))
        // Showing the sheet is a screen view, not an error line for the log reporter.
        val logLines = fixture.backend.store.logLines
        fun sheetLogged() = synchronized(logLines) { logLines.any { "tagging_rule_details_tags" in it.second } }
        Screen.settle(3_000) { sheetLogged() }
        assertEquals(false, sheetLogged())
        Screen.click(text(R.string.add), 1)
        Screen.click(text(R.string.save))
        app.shows(text(R.string.tagNameEmpty))
        // The keyboard's Done key saves as Save does: a blank name is refused, the dialog stays.
        Screen.type(text(R.string.tag_name), "", done = true)
        app.shows(text(R.string.tagNameEmpty))
        Screen.type(text(R.string.tag_name), "Acme", done = true)
        app.shows("acme")
    }

    /**
     * Three minutes after a trip's end, the rules run the end queued in the app's database
     * (AddRunRulesBasedTagger) is due: the next one is run and then removed, as the app's queue does.
     */
    private fun rulesRunDue(tripId: String) {
        val queries = fixture.get<AppDatabase>().scheduledOperationQueries
        fun next() = queries.selectByOperationTypeAndState(ScheduledOperationType.OPERATION_RUN_RULES_BASED_TAGGER, ScheduledOperationMetadata.State.READY)
            .executeAsOneOrNull()?.toScheduledOperation() as Operation.RunRulesBasedTagger?
        Screen.settle(10_000) { next() != null }
        val run = next()
        assertEquals(tripId, run?.tripId)
        fixture.background {
            fixture.get<OperationExecutor>().execute(fixture.get<OperationQueue>(), run!!)
            fixture.get<OperationsRepository>().removeOperation(run.metadata.id)
        }
    }

    /**
     * The trip's start a few metres from [place], stored as the trip's summary stores it from the
     * trip's positions (TripManager.handleTripSummary); the stand-in dongle's trips give it none,
     * as the app reads no distance from a trip's details. Returns [tripId].
     */
    private fun setOff(tripId: String, place: LocationTagDomain): String {
        val realm = RealmRepository.getInstance()
        realm.realm.beginTransaction()
        val trip = realm.realm.where(Vehicle::class.java).equalTo("tripId", tripId).findFirst()!!
        realm.findOrCreateTripDetail(trip, road.user.vehicleId).apply { latitude = place.geoPoint.latitude + 0.0003; longitude = place.geoPoint.longitude }
        realm.realm.commitTransaction()
        return tripId
    }

    /** The app's operation queue has nothing left to run. */
    private fun queueDone() = fixture.background { fixture.get<OperationsRepository>().nextReadyOperation() } == null
}
