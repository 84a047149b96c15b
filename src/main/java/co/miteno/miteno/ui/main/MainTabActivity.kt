/*
 * Builds the signed-in main screen: a ViewPager fed by MainPagerAdapter and mirrored by a
 * TabLayout, a filter bar, an add-expense button and a Compose demo banner. It subscribes to
 * MainTabViewModel's events and turns each one into a dialog, a screen or a permission request.
 * The lifecycle drives the view model: onCreate runs once the observers are in place, and onResume
 * runs on every resume alongside the permission-state and connecting-info checks. The trips page's
 * fragment is fetched through the adapter whenever filters, expense results or scrolling need it,
 * and it may be absent. Widget intents that carry a parked vehicle are shown both on a fresh start
 * and on each new intent.
 */
package co.miteno.miteno.ui.main

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.datefilter.DateFilterDialog
import app.datefilter.DialogListener
import app.datastore2.RealmRepository
import app.datastore2.SessionManager
import app.datastore2.updateDTCLookup
import app.expense.dialog.AddExpenseDialog
import app.di.AppModule
import app.galderix.SystemFeatureRepository
import app.main.ConnectingInfoDialog
import app.main.MainPagerAdapter
import app.main.MainTabViewModel
import app.main.askForAllPermissions
import app.main.checkPermissionsState
import app.main.refreshDateFilterJava
import app.main.reportScreenName
import app.main.requestInAppReview
import app.main.setupDemoBannerComposeView
import app.main.updateLastAppOpenTimestamp
import app.main.updateShowReviewCountJava
import co.miteno.domain.repository.AppLifeInfoRepository
import co.miteno.miteno.R
import co.miteno.miteno.forceUpdate.ForceUpdateActivity
import co.miteno.miteno.ui.main.filter.full_screen.FilterActivity
import co.miteno.miteno.ui.main.trip.TripFragment
import co.miteno.miteno.ui.premium.PremiumServicesActivity
import co.miteno.miteno.widget.ParkedVehicleWidgetProvider
import com.google.android.material.tabs.TabLayout
import logbook.tracking.LogbookTrackingOnboardingFragment
import org.kodein.di.LazyDI
import org.kodein.di.instance
import parkedvehicle.ParkedVehicleDialog
import permission.AskForPermission
import preferences.SharedPreferencesManager
import selectedFilter.RefreshLastRefreshedDate

/**
 * The main screen once signed in: five tabs (trips, business dashboard, car health, trends,
 * settings) in a pager over a tab bar, the selected date filter above them, the demo banner, and
 * the prompts that [MainTabViewModel] raises (updates, review, onboarding, claim changes, info
 * pop-ups). Opened from the widget with a parked vehicle's position, it shows that vehicle.
 */
class MainTabActivity : AppCompatActivity() {

    /**
     * LazyDI waits to read AppModule.dependencies until the first injected field below is used.
     */
    private val kodein = LazyDI { AppModule.dependencies }
    private val askForPermission: AskForPermission by kodein.instance()
    private val systemFeatureRepository: SystemFeatureRepository by kodein.instance()
    private val refreshLastRefreshedDate: RefreshLastRefreshedDate by kodein.instance()
    private val appLifeInfoRepository: AppLifeInfoRepository by kodein.instance()
    private val connectingInfoDialog: ConnectingInfoDialog by kodein.instance()

    /**
     * viewModels() scopes the view model to this activity, so its state outlives recreation on
     * configuration changes.
     */
    private val viewModel: MainTabViewModel by viewModels()

    private lateinit var pager: ViewPager
    private lateinit var tabs: TabLayout
    private lateinit var adapter: MainPagerAdapter
    private lateinit var demoBanner: ComposeView
    private lateinit var coordinator: CoordinatorLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_tab)
        coordinator = findViewById(R.id.main_coordinator)
        pager = findViewById(R.id.main_pager)
        tabs = findViewById(R.id.main_tabs)
        demoBanner = findViewById(R.id.demo_banner)

        adapter = MainPagerAdapter(this, supportFragmentManager)
        pager.adapter = adapter
        // setupWithViewPager builds the tabs from the pager adapter, so the tab order is the
        // adapter's page order, and the tab and pager selection stay linked.
        tabs.setupWithViewPager(pager)
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Reports every page the user moves to. Page 0 is reported from onCreate on a
                // fresh start, because no page change fires for the page shown first.
                reportScreenName(position)
            }
        })

        // The !! makes a layout that lacks these views fail at startup rather than at the first
        // tap.
        val filterName = findViewById<TextView>(R.id.filter_name)!!
        filterName.setOnClickListener { showDateFilter() }
        findViewById<View>(R.id.filter_button)!!.setOnClickListener { FilterActivity.start(this) }
        findViewById<View>(R.id.add_expense_button)!!.setOnClickListener { AddExpenseDialog().show(supportFragmentManager, null) }
        // The observer is bound to this activity's lifecycle, so the label changes only while the
        // screen is active.
        viewModel.filterName.observe(this) { filterName.text = it }

        setupDemoBanner()
        // Observers are registered before viewModel.onCreate(), so events raised during that call
        // already have a handler.
        observeEvents()
        viewModel.onCreate()
        updateLastAppOpenTimestamp(this, appLifeInfoRepository)
        updateShowReviewCountJava(appLifeInfoRepository)
        updateDTCLookup(lifecycle, RealmRepository.getInstance())
        // Only on a fresh start, so after recreation (for example on rotation) neither the first
        // screen report nor the parked-vehicle dialog repeats.
        if (savedInstanceState == null) {
            reportScreenName(0)
            showParkedVehicle(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent() matching the latest widget launch, because this activity is
        // reused instead of recreated.
        setIntent(intent)
        showParkedVehicle(intent)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
        // Checked on every resume, so changes the user made in the system settings while away are
        // picked up.
        checkPermissionsState(this, systemFeatureRepository)
        // Called on every resume; the dialog's own check decides whether anything appears.
        connectingInfoDialog.checkAndShow(this)
    }

    /**
     * Results of screens started through this activity for the trip list (an expense added from
     * the add-expense sheet) go on to the trip list, which refreshes or deletes.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Expense results are forwarded whatever their result code, so the trip list decides what
        // a cancel means. Filter results go on only with RESULT_OK.
        if (requestCode == ADD_EXPENSE_REQUEST_CODE) {
            // tripFragment() is null when the trips page has no fragment, and the result is then
            // dropped.
            tripFragment()?.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == FILTER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            tripFragment()?.reloadFiltersAndView()
        }
    }

    fun showDemoBanner() {
        // The banner appears only in demo mode, even when an outside caller asks for it.
        if (SessionManager.getInstance().isDemoMode) {
            demoBanner.visibility = View.VISIBLE
        }
    }

    fun hideDemoBanner() {
        demoBanner.visibility = View.GONE
    }

    /**
     * Shows the trips tab scrolled to its top.
     */
    fun selectTripsTab() {
        pager.currentItem = 0
        // The trips page is selected first and its scroll reset afterwards. If its fragment is
        // missing, only the page changes.
        tripFragment()?.resetScroll()
    }

    /**
     * getTabFragment hands back a holder whose get() gives the fragment. Either step can be null,
     * and the nullable cast turns a missing or unset page into null for every caller.
     */
    private fun tripFragment(): TripFragment? =
        adapter.getTabFragment(TripFragment::class.java)?.get() as TripFragment?

    private fun setupDemoBanner() {
        setupDemoBannerComposeView(
            demoBanner,
            onExitDemo = { SessionManager.getInstance().runOnSignOut { finishAffinity() } },
            onBuyNow = { startActivity(Intent(this, PremiumServicesActivity::class.java)) }
        )
        // Sets the banner's starting visibility from the current session.
        if (SessionManager.getInstance().isDemoMode) showDemoBanner() else hideDemoBanner()
    }

    private fun showDateFilter() {
        DateFilterDialog.Builder(this)
            .setListener(object : DialogListener {
                override fun onDialogShow(dialog: Dialog) {}
                override fun onDialogDismiss(dialog: Dialog) {
                    // The trip list reloads on every dismissal, whether or not the filter changed.
                    tripFragment()?.reloadFiltersAndView()
                }
            })
            .build()
            .show()
    }

    private fun observeEvents() {
        // These events carry Void, so only the emission matters. The initial load asks for all
        // permissions.
        viewModel.initLoadEvent.observe(this) { _: Void? ->
            askForAllPermissions(this, askForPermission, systemFeatureRepository)
        }
        viewModel.filterEvent.observe(this) { _: Void? -> refreshDateFilterJava(refreshLastRefreshedDate) }
        // A forced update replaces this screen: ForceUpdateActivity opens and this activity
        // finishes, so Back cannot return past it.
        viewModel.forceUpdateEvent.observe(this) { _: Void? ->
            startActivity(Intent(this, ForceUpdateActivity::class.java))
            finish()
        }
        // The normal-update event and the update prompt lead to the same dialog.
        viewModel.normalUpdateEvent.observe(this) { _: Void? -> showUpdateDialog() }
        viewModel.updatePromptEvent.observe(this) { _: Void? -> showUpdateDialog() }
        // A review request is passed back to viewModel.showReviewDialog(). The dialog itself
        // appears only when reviewDialogEvent fires.
        viewModel.reviewRequestEvent.observe(this) { _: Void? -> viewModel.showReviewDialog() }
        viewModel.reviewDialogEvent.observe(this) { _: Void? -> showReviewDialog() }
        viewModel.navigateToReviewEvent.observe(this) { _: Void? -> requestInAppReview(this, viewModel) }
        viewModel.onboardingEvent.observe(this) { _: Void? -> showTrackingOnboarding() }
        // Claim details are shown as a popup anchored on the coordinator layout.
        viewModel.claimInfoEvent.observe(this) { ClaimPopup.showPopup(coordinator, it) }
        // Each message becomes an alert with an OK button. The message is read only inside
        // holder.consume.
        viewModel.popupMessages.observe(this) { holder ->
            holder.consume { message ->
                val builder = AlertDialog.Builder(this)
                    .setMessage(message.message)
                    .setPositiveButton(R.string.ok, null)
                // The neutral button is added only when the message carries a URL, and tapping it
                // opens that URL with ACTION_VIEW.
                message.url?.let { url ->
                    builder.setNeutralButton(R.string.main_tab_open_link) { _, _ ->
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                }
                builder.show()
            }
        }
        viewModel.claimCount.observe(this) { count ->
            val settingsTab = tabs.getTabAt(SETTINGS_TAB) ?: return@observe
            // getTabAt returns null when there is no tab at that index, and the count is then
            // ignored. Only a positive count shows a badge; for example, 3 puts a badge of 3 on
            // the settings tab, while 0 removes the badge instead of showing 0.
            if (count > 0) settingsTab.orCreateBadge.number = count else settingsTab.removeBadge()
        }
    }

    /**
     * "Update now" opens the store address from resources with ACTION_VIEW; "Later" only closes
     * the dialog.
     */
    private fun showUpdateDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.main_tab_update_title)
            .setMessage(R.string.main_tab_update_message)
            .setPositiveButton(R.string.main_tab_update_now) { _, _ ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.google_play_url))))
            }
            .setNegativeButton(R.string.main_tab_later, null)
            .show()
    }

    /**
     * "Yes" sends the user on through the view model; "Later" raises the count of times the review
     * dialog was shown instead.
     */
    private fun showReviewDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.main_tab_review_title)
            .setMessage(R.string.main_tab_review_message)
            .setPositiveButton(R.string.main_tab_review_yes) { _, _ -> viewModel.navigateToReview() }
            .setNegativeButton(R.string.main_tab_later) { _, _ -> viewModel.increaseShowReviewDialogCount() }
            .show()
    }

    /**
     * The business-tracking onboarding shows once, the first time the signed-in tabs open.
     */
    private fun showTrackingOnboarding() {
        val preferences = SharedPreferencesManager.getInstance()
        // The tag check stops a second copy while one is already showing. The pending flag is
        // cleared before the sheet appears, so dismissing it at once still counts as shown.
        if (preferences.isTrackingOnboardingPending() &&
            supportFragmentManager.findFragmentByTag(ONBOARDING_TAG) == null
        ) {
            preferences.markTrackingOnboardingShown()
            LogbookTrackingOnboardingFragment().show(supportFragmentManager, ONBOARDING_TAG)
        }
    }

    /**
     * The widget opens this screen with a parked vehicle's name and position; the vehicle is shown
     * on a map. Intents without them show nothing.
     */
    private fun showParkedVehicle(intent: Intent?) {
        // The name marks a widget launch; without it the method returns. Missing coordinates
        // default to 0.0.
        val name = intent?.getStringExtra(ParkedVehicleWidgetProvider.EXTRA_VEHICLE_NAME) ?: return
        val lat = intent.getDoubleExtra(ParkedVehicleWidgetProvider.EXTRA_VEHICLE_LAT, 0.0)
        val lng = intent.getDoubleExtra(ParkedVehicleWidgetProvider.EXTRA_VEHICLE_LNG, 0.0)
        // Removing the name is enough for the check above to skip the dialog if this same intent
        // is handled again.
        intent.removeExtra(ParkedVehicleWidgetProvider.EXTRA_VEHICLE_NAME)
        ParkedVehicleDialog(this, name, lat, lng).show()
    }

    companion object {
        /**
         * Index of the settings page in the adapter's order, counting from the trips page at 0.
         */
        private const val SETTINGS_TAB = 4
        private const val ONBOARDING_TAG = "LogbookTrackingOnboarding"
        // The trip list's own expense request code, so its result handling applies unchanged.
        private const val ADD_EXPENSE_REQUEST_CODE = 2
        // The request code FilterActivity.start uses.
        private const val FILTER_REQUEST_CODE = 27

        /**
         * With [clearTask], the new screen replaces the whole task (as at the end of setup), so
         * Back does not return to the screens before it.
         */
        @JvmStatic
        fun createIntent(context: Context, clearTask: Boolean): Intent =
            Intent(context, MainTabActivity::class.java).apply {
                // Assigning flags replaces any the intent already had. Without clearTask, no flags
                // are set.
                if (clearTask) flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }

        /**
         * Exposes the add-expense code to Java callers, so whatever starts the add-expense flow
         * uses the same code that onActivityResult here forwards.
         */
        @JvmStatic
        fun addExpenseRequestCode(): Int = ADD_EXPENSE_REQUEST_CODE
    }
}
