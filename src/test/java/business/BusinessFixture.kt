package business

import accounts.AppFixture
import accounts.AppFixture.Companion.EMAIL
import accounts.AppFixture.Companion.MAIN_TABS
import accounts.AppFixture.Companion.PASSWORD
import android.app.Activity
import api.ApiClient
import app.di.ServiceLocator
import app.remote.MiteNoApi
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import androidx.databinding.DataBindingUtil
import backend.Iso
import co.miteno.miteno.Finger
import co.miteno.miteno.R
import databinding.SelraTroBinding
import databinding.VehicleClaimDetailItemBinding
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * The business tests' start: the backend stand-in holding an account ([EMAIL]) with a
 * business-tracked vehicle ([VEHICLE]), its trips (some tagged business) and its claim settings, as
 * an earlier use of the app left them; then the app from its launcher ([AppFixture]) signed in to
 * that account, on its main tabs.
 */
class BusinessFixture {
    val start = AppFixture()
    val app get() = start.app
    val backend get() = start.backend
    private val http = OkHttpClient()
    private lateinit var token: String

    init {
        // MiteNoApi keeps, in its static instance, the API client of the first application this
        // JVM made (one a process on a device); each test makes a new application, whose client
        // the legacy calls must use, or they sign in again with the earlier test's token.
        MiteNoApi::class.java.getDeclaredField("client").apply { isAccessible = true }
            .set(MiteNoApi.getInstance(), ServiceLocator.getService(ApiClient::class.java))
    }

    fun stop() = start.stop()

    /** The account with [VEHICLE] ("Corolla", set up, business tracking on), before the app signs in. */
    fun account(): BusinessFixture {
        start.register(EMAIL)
        token = JSONObject(post("/api/users/login", """{"email":"$EMAIL","password":"$PASSWORD"}""")).getString("id")
        return car(VEHICLE, "Corolla")
    }

    /** A Toyota [model] of the account's ([id], set up, business tracking on). */
    fun car(id: String, model: String): BusinessFixture {
        post("/api/vehicles", """{"id":"$id","displayName":"$model","make":"Toyota","model":"$model","active":true,"pin":"1234","isBusinessTrackingEnabled":true}""")
        return this
    }

    /** A trip of [km] on [VEHICLE] that started [daysAgo] days ago, tagged with a business purpose when [business]. */
    fun trip(id: String, km: Double, daysAgo: Int = 0, business: Boolean): BusinessFixture {
        // Today's trip started two hours ago, but not before midnight, so it falls in today's ranges.
        val midnight = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()
        val start = maxOf(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(2), midnight) - TimeUnit.DAYS.toMillis(daysAgo.toLong())
        post("/api/trips", """{"id":"$id","vehicleId":"$VEHICLE","startTime":"${Iso.format(start)}","endTime":"${Iso.format(start + 1_800_000)}","distance":$km,"litres":${km / 15}}""")
        if (business) post("/api/trips/$id/tags/business-purpose", """{"name":"Site visit"}""")
        return this
    }

    /** The basic plan's business-distance allowance, as the subscription types list gives it. */
    fun basicPlan(km: Float): BusinessFixture {
        backend.store.addSubscriptionType("miteno_basic", "basic", km)
        return this
    }

    private fun dashboardView(main: Activity): View? = (main as FragmentActivity).supportFragmentManager.fragments
        .first { it.javaClass.simpleName == "DashboardFragment" }.view

    /** The business tab, once its card for the vehicle shows. */
    fun dashboard(main: Activity): Activity {
        tab(main, 1)
        settle(5_000)
        settle(15_000) { card(main, R.id.clickableArea) != null }
        return main
    }

    /** The dashboard's card for the vehicle, once shown: the view with [id] in it. */
    fun card(dashboard: Activity, id: Int): View? {
        views()
        return dashboardView(dashboard)?.findViewById(id)
    }

    /** The vehicle's claim settings kept on the backend: [method] (a MileageRateType label) at [rateKm]. */
    fun claimSettings(method: String, rateKm: Double, maxKm: Double = 5000.0, maximumEnabled: Boolean = false): BusinessFixture {
        post("/api/expensesset", """{"id":"e-$VEHICLE","vehicleId":"$VEHICLE","method":"$method","rateKm":$rateKm,"maxDistanceKms":$maxKm,"maximumEnabled":$maximumEnabled}""")
        return this
    }

    private fun post(path: String, json: String): String {
        val request = Request.Builder().url(backend.url + path).post(json.toRequestBody("application/json".toMediaType()))
        if (::token.isInitialized) request.header("Authorization", token)
        return http.newCall(request.build()).execute().use { val body = it.body?.string().orEmpty(); check(it.isSuccessful) { "$path: ${it.code} $body" }; body }
    }

    /** The launcher tapped, the account signed in on the sign-in screen, and the main tabs it opens. */
    fun signedIn(): Activity = start.next(start.signIn(start.start(), PASSWORD), MAIN_TABS, 30_000).also { main ->
        // The permission prompts the tabs open first, left with Back.
        settle(2_000)
        while (shadowOf(main).nextStartedActivity != null) continue
    }

    /** The main tabs showing the tab at [position] (1 the business dashboard, 3 the trends). */
    fun tab(main: Activity, position: Int): Activity {
        // At once: a smooth scroll moves on only as the pager draws, which nothing does here, and
        // would leave the page beside the screen.
        main.findViewById<ViewPager>(R.id.main_pager).setCurrentItem(position, false)
        settle()
        return main
    }

    /** The business settings of the dashboard's (first) vehicle, opened by a finger on its card (on the vehicle's name). */
    fun vehicleSettings(dashboard: Activity): Activity {
        settle(10_000) { card(dashboard, R.id.clickableArea) != null }
        Finger.tap(DataBindingUtil.findBinding<VehicleClaimDetailItemBinding>(card(dashboard, R.id.clickableArea)!!)!!.titleText)
        return next(dashboard, "co.miteno.miteno.welvaNex.presentation.WelvaNexActivity")
    }

    /** The dashboard's rules-based tagging banner. */
    fun banner(dashboard: Activity): View = DataBindingUtil.getBinding<SelraTroBinding>(dashboardView(dashboard)!!)!!.rulesBasedTaggingBanner

    /** The screen [from] started next, checked to be [name], opened over it. */
    fun next(from: Activity, name: String): Activity = start.next(from, name)

    companion object Views {
        const val VEHICLE = "v-corolla"

        /** Every view of the windows on the screen (the activities', their dialogs' and sheets'), laid out. */
        fun views(): List<View> {
            val global = Class.forName("android.view.WindowManagerGlobal")
            val instance = global.getMethod("getInstance").invoke(null)
            @Suppress("UNCHECKED_CAST")
            val roots = (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).toList()
            val out = ArrayList<View>()
            fun walk(v: View) {
                if (v.visibility != View.VISIBLE) return
                out += v
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            // Windows left by an earlier test's application are not this test's screens.
            roots.filter { it.isAttachedToWindow && it.context.applicationContext === RuntimeEnvironment.getApplication() }.forEach { root ->
                root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
                root.layout(0, 0, root.measuredWidth, root.measuredHeight)
                walk(root)
            }
            return out
        }

        /** The texts shown by views, in every window, top to bottom. */
        fun shown(): List<String> = views().filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }

        /** Taps what shows [text]: the nearest tappable view holding it ([byFinger]: a finger's, where it shows). */
        fun tap(text: String, byFinger: Boolean = false) {
            val view = views().filterIsInstance<TextView>().firstOrNull { it.text.toString() == text } ?: error("'$text' not shown in ${shown()}")
            var target: View? = view
            while (target != null && !target.isClickable) target = target.parent as? View
            checkNotNull(target) { "'$text' cannot be tapped" }.let { if (byFinger) Finger.tap(it) else it.performClick() }
            settle()
        }

        /** Runs the main looper (the app's background work goes on meanwhile) until [until] holds or [ms] pass. */
        fun settle(ms: Long = 1_500, until: () -> Boolean = { false }) {
            val end = System.currentTimeMillis() + ms
            while (System.currentTimeMillis() < end && !until()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(10)
            }
        }
    }
}
