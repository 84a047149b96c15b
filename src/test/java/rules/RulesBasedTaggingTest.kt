package rules

import android.app.TimePickerDialog
import android.content.DialogInterface
import app.domain.model.UserSession
import app.operationqueue.Operation
import app.operationqueue.OperationExecutor
import app.operationqueue.OperationQueue
import app.operationqueue.ScheduledOperationMetadata
import app.rule.RuleStore
import app.rules2.Rule
import app.tags.TagType
import app.usecase.tags.CreateTag
import kotlinx.datetime.Clock
import app.rules2.RuleAction
import app.rules2.RuleFilter
import app.tags2.TagRepository
import app.vehicle3.SyncInfo
import app.vehicle3.Vehicle2
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.Screen
import app.datastore2.RealmRepository
import kotlinx.coroutines.flow.first
import kotlinx.datetime.LocalTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import rules.RulesApp.Companion.RULES
import rules.RulesApp.Companion.VAN
import java.time.DayOfWeek
import java.time.ZonedDateTime
import java.util.Date
import java.util.TimeZone

/**
 * Job 26: from the settings tab's "Rules-based tagging", signed in, a rule is made on the rule
 * screen (days, time, vehicle, start place, tag), saved, disabled and enabled on the rules list;
 * a new trip that matches it gets its tag on the phone and on the backend, one that does not
 * gets none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class], qualifiers = "w411dp-h891dp")
class RulesBasedTaggingTest {
    private val app = RulesApp()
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
        val account = app.signedIn()
        val home = app.place("Home", 51.5007, -0.1246)
        app.fromSettings(R.string.skeletonTitle, RULES)
        // The two default rules are made at sign-in.
        app.shows("Weekday trips as Business")

        Screen.click(text(R.string.CREATE_NEW_RULE))
        Screen.type(text(R.string.empty_label), "Commute")
        pick(text(R.string.labelWhichDaysWillApplyToThisRule)) { Screen.click("Mon"); Screen.click("Tue") }
        pick(text(R.string.select_time_dialog_title)) { time(0, 7, 0); time(1, 10, 0) }
        pick(text(R.string.selectVehicleDialogTitle)) { Screen.click("Work van") }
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
                RuleFilter.Vehicles(setOf(VAN)),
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

        // Two trips end: Monday 08:00 from home in the van, and the same on a Wednesday.
        val monday = trip("trip-mon", "2024-06-03T08:00:00Z", 51.5010, -0.1235)
        val wednesday = trip("trip-wed", "2024-06-05T08:00:00Z", 51.5010, -0.1235)
        assertEquals(listOf("acme"), account.tripTags[monday].orEmpty().map { it.name })
        assertEquals(emptyList<String>(), account.tripTags[wednesday].orEmpty().map { it.name })
    }

    @Test
    fun aTagTheBackendRefusesIsSentAgainByTheOperationQueue() {
        val account = app.signedIn()
        val depot = app.place("Depot", 51.5007, -0.1246)
        val acme = fixture.background { fixture.get<CreateTag>()(CreateTag.Param("acme", TagType.BusinessClient)) }
        val userId = (fixture.session as UserSession.SignedIn.NormalUser).userId
        val now = Clock.System.now()
        val rule = Rule("van", userId, "From home", now, now, true, listOf(RuleFilter.StartLocation(depot.id)), listOf(RuleAction.AddTags(setOf(acme.id))))
        fixture.background { fixture.get<RuleStore>().saveRule(rule) }

        fixture.backend.unavailable = true
        val id = trip("trip-1", "2024-06-03T08:00:00Z", 51.5010, -0.1235)
        assertEquals(emptyList<String>(), account.tripTags[id].orEmpty().map { it.name })
        fixture.backend.unavailable = false
        // The app's queue (started at sign-in) looks for due work every ten seconds.
        Screen.settle(40_000) { account.tripTags[id].orEmpty().isNotEmpty() }
        assertEquals(listOf("acme"), account.tripTags[id].orEmpty().map { it.name })
    }

    /**
     * A trip of the van stored as the trip session stores it (RealmRepository), then the rules run
     * on it as the queued operation its end adds (AddRunRulesBasedTagger) runs.
     */
    private fun trip(id: String, start: String, latitude: Double, longitude: Double): String {
        val realm = RealmRepository.getInstance()
        realm.realm.beginTransaction()
        realm.findOrCreateTrip(id, Vehicle2(vehicleId = VAN)).apply {
            endTime = Date.from(ZonedDateTime.parse(start).toInstant())
            vehicleName = "UTC"
            durationSeconds = 1
            realm.findOrCreateTripDetail(this, VAN).apply { this.latitude = latitude; this.longitude = longitude }
        }
        realm.realm.commitTransaction()
        val metadata = ScheduledOperationMetadata(userId = (fixture.session as UserSession.SignedIn.NormalUser).userId)
        fixture.background { fixture.get<OperationExecutor>().execute(fixture.get<OperationQueue>(), Operation.RunRulesBasedTagger(metadata, id)) }
        return id
    }
}
