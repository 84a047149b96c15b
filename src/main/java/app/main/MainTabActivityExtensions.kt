/*
 * Helpers that MainTabActivity and its fragments call for permissions, analytics, the demo-mode
 * banner, in-app review and app-life bookkeeping. Coroutine helpers launch work either in a
 * lifecycle scope, which is cancelled on destroy, or in a fresh unscoped CoroutineScope. Each
 * launcher returns its Job. The two scroll helpers keep per-view direction flags in closures and
 * call hideDemoBanner or showDemoBanner on the hosting MainTabActivity only when the direction
 * changes, not on every scroll event.
 */
package app.main

import android.app.Activity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import co.miteno.miteno.MiteNoApplication
import co.miteno.miteno.ui.main.MainTabActivity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import demo.DemoBanner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import permission.AskForPermission
import app.datastore2.SessionManager
import co.miteno.domain.repository.AppLifeInfoRepository as ReminderRepository
import app.galderix.SystemFeatureRepository
import selectedFilter.RefreshLastRefreshedDate
import logging.Logger2 as Logger
import ui.theme.AppTheme
import com.google.android.gms.tasks.Task

fun askForAllPermissions(activity: FragmentActivity, askForPermission: AskForPermission, deviceFeaturesRepository: SystemFeatureRepository) =
    activity.lifecycleScope.launch(Dispatchers.Main) {
        askForPermission.askForAllPermissions(activity)
        // This runs after askForAllPermissions returns, within the same coroutine on the main
        // thread.
        deviceFeaturesRepository.refreshStatus()
    }

fun checkPermissionsState(lifecycle: LifecycleOwner, deviceFeaturesRepository: SystemFeatureRepository) =
    lifecycle.lifecycleScope.launch(Dispatchers.Main) {
        deviceFeaturesRepository.refreshStatus()
    }

/**
 * This scope belongs to no lifecycle, so the job is not cancelled when the screen goes away.
 */
fun refreshDateFilterJava(refreshDateFilter: RefreshLastRefreshedDate) = CoroutineScope(Dispatchers.Main).launch {
    refreshDateFilter()
}

/**
 * Maps tab indexes 0 to 4 to screen names, adding a demo prefix in demo mode. For example, tab 2
 * in demo mode gives "Demo Account - Car Health". Any other index returns without sending a screen
 * view.
 */
fun reportScreenName(tabPosition: Int) {
    val screenName = when (tabPosition) {
        0 ->
            if (SessionManager.getInstance().isDemoMode) "Demo Account - Trip Navigation"
            else "Trip Navigation"
        1 ->
            if (SessionManager.getInstance().isDemoMode) "Demo Account - Business Dashboard"
            else "Business Dashboard"
        2 ->
            if (SessionManager.getInstance().isDemoMode) "Demo Account - Car Health"
            else "Car Health"
        3 ->
            if (SessionManager.getInstance().isDemoMode) "Demo Account - Trends"
            else "Trends"
        4 ->
            if (SessionManager.getInstance().isDemoMode) "Demo Account - Settings"
            else "Settings"
        else -> return
    }
    MiteNoApplication.getInstance().sendScreenView(screenName)
}


fun setupDemoBannerComposeView(
    composeView: ComposeView,
    onExitDemo: () -> Unit,
    onBuyNow: () -> Unit
) {
    // Disposes the composition when the view is detached or its pooling container releases it.
    composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
    composeView.setContent {
        AppTheme {
            DemoBanner(
                onBuyClick = onExitDemo,
                onBannerClick = onBuyNow
            )
        }
    }
}


/**
 * Does nothing outside demo mode. The fragment must be hosted by MainTabActivity, or the cast in
 * the listener throws.
 */
fun Fragment.setupNestedScrollViewForDemoBanner(nestedScrollView: NestedScrollView) {
    // Records the last direction acted on, so the banner is toggled once per direction change.
    // Because it starts as true, the first downward scroll hides nothing.
    var scrollDown = true
    val sessionManager = SessionManager.getInstance()
    if (sessionManager.isDemoMode) {
        nestedScrollView.let {
            it.clipToPadding = false
            // Converts 128 dp to pixels, for example 256 px at density 2.0. With clipToPadding
            // false, content scrolls through this padding, so the last items can move above the
            // banner.
            val bottomPadding = (128 * resources.displayMetrics.density).toInt()
            it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, bottomPadding)

            it.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
                val deltaY = scrollY - oldScrollY
                // Scroll events are ignored while the fragment is not visible, for example when it
                // is on a hidden tab.
                if (isVisible) {
                    if (deltaY > 0) {
                        if (!scrollDown) {
                            scrollDown = true
                            (requireActivity() as MainTabActivity).hideDemoBanner()
                        }
                    } else {
                        // A zero delta also lands here, so it counts as an upward scroll.
                        if (scrollDown) {
                            scrollDown = false
                            (requireActivity() as MainTabActivity).showDemoBanner()
                        }
                    }
                }
            }
        }
    }
}

/**
 * Follows the same direction-change logic as the NestedScrollView version, and also shows the
 * banner when the list reaches its bottom.
 */
fun Fragment.setupRecyclerViewForDemoBanner(recyclerView: RecyclerView) {
    var isScrollingUp = true
    // Makes sure the bottom-reached show fires only once, until an upward scroll clears the flag.
    var initializedBottom = false
    val sessionManager = SessionManager.getInstance()
    if (sessionManager.isDemoMode) {
        recyclerView.clipToPadding = false
        val bottomPadding = (128 * resources.displayMetrics.density).toInt()
        recyclerView.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop, recyclerView.paddingRight, bottomPadding)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (isVisible) {
                    if (dy > 0) {
                        if (!isScrollingUp) {
                            isScrollingUp = true
                            (requireActivity() as MainTabActivity).hideDemoBanner()
                        }
                    } else {
                        if (isScrollingUp) {
                            isScrollingUp = false
                            // Re-arms the bottom check, so reaching the end again can show the
                            // banner.
                            initializedBottom = false
                            (requireActivity() as MainTabActivity).showDemoBanner()
                        }
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // This is true when the list cannot scroll further down, including lists too short
                // to scroll at all. isScrollingUp is left unchanged here, so a later downward
                // scroll will not hide the banner until an upward scroll happens first.
                if (!recyclerView.canScrollVertically(1)) {
                    if (!initializedBottom) {
                        initializedBottom = true
                        if (isVisible) {
                            (requireActivity() as MainTabActivity).showDemoBanner()
                        }
                    }
                }
            }
        })
    }
}


fun requestInAppReview(activity: Activity, viewModel: MainTabViewModel) {
    val logger = Logger.AppLogger.create("IN_APP_REVIEW")
    // Requests a ReviewInfo first. launchReviewFlow is only called with a successfully obtained,
    // non-null one.
    val manager: ReviewManager = ReviewManagerFactory.create(activity)
    val request = manager.requestReviewFlow()
    request.addOnCompleteListener { task: Task<ReviewInfo> ->
        if (task.isSuccessful) {
            val reviewInfo: ReviewInfo? = task.result
            reviewInfo?.let {
                // below line is use to launch in app review flow.
                logger.debug("launchReviewFlow")
                val flow = manager.launchReviewFlow(activity, reviewInfo)
                // Completion does not tell whether the dialog was actually shown, so the count is
                // increased on every completed launch.
                flow.addOnCompleteListener { it: Task<Void> ->
                    viewModel.increaseShowReviewDialogCount()
                }
            }
        } else {
            // if the task is unsuccessful
            // then we are handling the exception.
            task.exception?.let { logger.error("", it) }
        }
    }
}


fun updateLastAppOpenTimestamp(lifecycle: LifecycleOwner, appLifeInfoRepository: ReminderRepository) =
    lifecycle.lifecycleScope.launch(Dispatchers.IO) {
        appLifeInfoRepository.saveLastAppOpenTimestamp()
    }

fun updateShowReviewCountJava(appLifeInfoRepository: ReminderRepository) =
    CoroutineScope(Dispatchers.Main).launch {
        appLifeInfoRepository.updateShowReviewCount()
    }
