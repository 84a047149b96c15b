/*
 * Shows a leaderboard screen as the view half of a presenter pair: the presenter drives it through
 * the show, hide and set methods, and the activity sends swipes, segment changes and row taps back
 * to the presenter. onCreate binds every lateinit view and then asks the presenter for a
 * placeholder, and onResume asks it to refresh. setupViews reads those views, so it must run after
 * onCreate. Removing a friend goes from the row listener to a delayed confirmation dialog, then to
 * an API request whose callback reloads the presenter.
 */
package co.miteno.miteno.ui.main.leaderboard

import analytics.Analytics
import app.callbacks.Outcome
import app.companion.setupToolbar
import app.datastore2.SessionManager
import app.remote.MiteNoApi as ApiClient
import app.trends4.MvpActivity
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.miteno.miteno.MiteNoApplication
import co.miteno.miteno.R
import co.miteno.miteno.ui.SegmentedGroup
import co.miteno.miteno.ui.main.leaderboard.friends.LeaderboardFriendsActivity
import co.miteno.miteno.widgets.LeaderboardItemLayout
import leaderboard.LeaderboardAdapter
import leaderboard.LeaderboardPresenter
import leaderboard.LeaderboardView
import leaderboard.RowListener
import app.responses.TripRecord

class LeaderboardActivity: MvpActivity<LeaderboardView, LeaderboardPresenter>(), LeaderboardView, RadioGroup.OnCheckedChangeListener {

    /**
     * Stays null until setupViews creates it, so the safe calls skip any row or entry updates that
     * arrive earlier.
     */
    private var adapter: LeaderboardAdapter? = null
    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var recyclerLeaderboard: RecyclerView
    private lateinit var header: RelativeLayout
    private lateinit var layoutHeader: View
    private lateinit var textError: TextView
    private lateinit var layoutBottom: View
    private lateinit var viewLeaderboardAboveUser: LeaderboardItemLayout
    private lateinit var viewLeaderboardUser: LeaderboardItemLayout
    private lateinit var viewLeaderboardBelowUser: LeaderboardItemLayout
    private lateinit var segment: SegmentedGroup
    private lateinit var radio1: RadioButton
    /**
     * onCreateOptionsMenu reads this to choose the icon. setAddFriendEnabled changes it and
     * invalidates the menu so the icon is rebuilt.
     */
    private var addFriendEnabled = false

    /**
     * Bound to the looper of the thread that builds the activity. It only carries the delayed
     * unfriend dialog and is emptied in onDestroy.
     */
    private val handler = Handler()

    /**
     * These helpers take the activity as a parameter instead of capturing it, so the callbacks
     * they receive reach the screen only through that argument.
     */
    companion object {

        private fun hideRefreshIndicator(activity: LeaderboardActivity) {
            activity.swipeRefresh.isRefreshing = false
        }

        private fun refreshLeaderboard(activity: LeaderboardActivity) {
            activity.presenter.reload()
        }

        private fun showUnfriendDialog(activity: LeaderboardActivity, title: String?, message: String?, item: TripRecord) {
            val builder = AlertDialog.Builder(activity).setTitle(title).setMessage(message)
            // Only the positive button sends a request. The cancel button has a null listener, so
            // it just dismisses the dialog.
            builder.setPositiveButton("Unfriend") { dialog, which -> sendUnfriend(item, activity, dialog, which) }
            builder.setNegativeButton(android.R.string.cancel, null)
            builder.show()
        }

        private fun sendUnfriend(item: TripRecord, activity: LeaderboardActivity, dialog: DialogInterface, which: Int) {
            // The lambda passes the outcome, code and error on to onUnfriendResponse.
            ApiClient.getInstance().updateVehicleField(item.status, "https://api.example/api/users/unfriend", "friendsUserId") { outcome, code, error ->
                onUnfriendResponse(activity, outcome, code, error)
            }
        }

        // Reloads whether the request succeeded or failed, so the list shows whatever the server
        // now holds. The safe call skips the reload if there is no presenter.
        private fun onUnfriendResponse(activity: LeaderboardActivity, outcome: Outcome?, code: Int, error: Exception?) {
            activity.mPresenter?.reload()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_leaderboard)

        swipeRefresh = findViewById(R.id.swipe_refresh)
        recyclerLeaderboard = findViewById(R.id.recycler_leaderboard)
        header = findViewById(R.id.header_layout)
        layoutHeader = findViewById(R.id.layout_header)
        textError = findViewById(R.id.text_error)
        layoutBottom = findViewById(R.id.layout_leaderboard_bottom)
        viewLeaderboardAboveUser = findViewById(R.id.view_leaderboard_above_user)
        viewLeaderboardUser = findViewById(R.id.view_leaderboard_user)
        viewLeaderboardBelowUser = findViewById(R.id.view_leaderboard_below_user)
        segment = findViewById(R.id.segment)
        radio1 = findViewById(R.id.radio_button1)

        setupToolbar(this, findViewById(R.id.toolbar) as Toolbar)

        // Runs before onResume triggers the first refresh, so a placeholder appears until data
        // arrives.
        presenter.showPlaceholder()
    }

    /**
     * A swipe asks the presenter to reload. The presenter later calls stopRefreshing to clear the
     * spinner.
     */
    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        refreshLeaderboard(this@LeaderboardActivity)
    }

    /**
     * Handed to the adapter in setupViews. The adapter calls back into it for remove, tap and
     * enabled checks.
     */
    private val rowListener = object: RowListener {
        override fun onRemoveFriend(item: TripRecord) {
            confirmUnfriend(item, "Remove Friend", "Are you sure?")
        }

        override fun onRowClick(item: TripRecord) {
            if (SessionManager.getInstance().isDemoMode) {
                MiteNoApplication.getInstance().logActionEvent("demo_leaderboard_row_tap", "Demo - Leaderboard row tap", "Demo - Leaderboard row tap")
            }
            // The adapter updates its own state for the tapped item, then the whole list is
            // redrawn, not only the one row.
            adapter?.onItemClick(item)
            adapter?.notifyDataSetChanged()
        }

        // Rows are disabled while the presenter's refreshFlag is true. For example, checking
        // radio_button1 calls setRefreshFlag(true), so this returns false.
        override fun isRowEnabled(): Boolean {
            return !mPresenter.refreshFlag
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.leaderboard_menu, menu)
        val item = menu.findItem(R.id.menu_add_friend)
        if (addFriendEnabled) {
            item.setIcon(R.drawable.ic_add_friends_active)
        } else {
            item.setIcon(R.drawable.ic_add_friends)
        }

        return true
    }

    /**
     * hideLoading runs while the presenter is still attached, before super tears the activity
     * down.
     */
    override fun onDestroy() {
        presenter.hideLoading()
        // A null token removes every pending runnable. A dialog still waiting out its 200 ms delay
        // is then never shown on a destroyed activity.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == R.id.menu_add_friend -> {
                openAddFriends()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun openAddFriends() {
        Analytics.track("leaderboard_add_friends_b")
        startActivity(LeaderboardFriendsActivity.newIntent(this))
    }

    /**
     * Called from the row listener's remove action with a fixed title and message.
     */
    fun confirmUnfriend(item: TripRecord, title: String?, message: String?) {
        // The dialog opens 200 ms after the request. Until the runnable runs or onDestroy removes
        // it, the handler's queue keeps a reference to this activity.
        handler.postDelayed({ showUnfriendDialog(this, title, message, item) }, 200)
    }

    override fun createPresenter(): LeaderboardPresenter {
        return LeaderboardPresenter()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, not only the first, so the data is fetched again
        // after the friends screen closes.
        presenter.refresh()
    }

    override fun setupViews() {
        recyclerLeaderboard.layoutManager = LinearLayoutManager(this)
        adapter = LeaderboardAdapter(rowListener)
        recyclerLeaderboard.adapter = adapter
        swipeRefresh.setOnRefreshListener(refreshListener)
        segment.setOnCheckedChangeListener(this)
        // The listener only fires on later changes, so it is called once by hand to give the
        // presenter the initial state. Any state other than radio_button1 being checked counts as
        // radio_button2.
        onCheckedChanged(null, if (radio1.isChecked) R.id.radio_button1 else R.id.radio_button2)
    }

    /**
     * The three views fade in together, each over 300 ms. Each one is made visible when its fade
     * starts, so views hidden by hideContent appear too.
     */
    override fun animateIn() {
        val animators = AnimatorSet()

        animators.playTogether(
                createFadeInAnimator(header),
                createFadeInAnimator(layoutHeader),
                createFadeInAnimator(recyclerLeaderboard)
        )

        animators.start()
    }

    override fun animateBottom() {
        // Uses the same fade, so a bottom panel hidden with GONE becomes visible as the animation
        // starts.
        createFadeInAnimator(layoutBottom).start()
    }

    override fun setEntries(items: List<TripRecord>) {
        // The adapter gets the new list and is then redrawn in full.
        adapter?.setItems(items)
        adapter?.notifyDataSetChanged()
    }

    override fun showAboveUser() {
        viewLeaderboardAboveUser.visibility = View.VISIBLE
    }

    override fun hideAboveUser() {
        viewLeaderboardAboveUser.visibility = View.GONE
    }

    override fun showContent() {
        header.visibility = View.VISIBLE
        layoutHeader.visibility = View.VISIBLE
        recyclerLeaderboard.visibility = View.VISIBLE
    }

    override fun hideContent() {
        header.visibility = View.GONE
        layoutHeader.visibility = View.GONE
        recyclerLeaderboard.visibility = View.GONE
    }

    override fun setUserEntry(item: TripRecord) {
        viewLeaderboardUser.setLeaderboardEntry(item)
    }

    override fun setAboveUserEntry(item: TripRecord) {
        viewLeaderboardAboveUser.setLeaderboardEntry(item)
    }

    override fun setBelowUserEntry(item: TripRecord) {
        viewLeaderboardBelowUser.setLeaderboardEntry(item)
    }

    override fun hideError() {
        textError.visibility = View.GONE
    }

    override fun showError() {
        textError.visibility = View.VISIBLE
    }

    override fun hideBottom() {
        layoutBottom.visibility = View.GONE
    }

    override fun showUser() {
        viewLeaderboardUser.visibility = View.VISIBLE
    }

    override fun showBottom() {
        layoutBottom.visibility = View.VISIBLE
    }

    override fun hideUser() {
        viewLeaderboardUser.visibility = View.GONE
    }

    override fun showBelowUser() {
        viewLeaderboardBelowUser.visibility = View.VISIBLE
    }

    override fun hideBelowUser() {
        viewLeaderboardBelowUser.visibility = View.GONE
    }

    override fun startRefreshing() {
        swipeRefresh.isRefreshing = true
    }

    override fun stopRefreshing() {
        // Posting delays the change to a later pass of the view's message queue instead of
        // changing the indicator inside the current call.
        swipeRefresh.post { hideRefreshIndicator(this) }
    }

    override fun setAddFriendEnabled(enabled: Boolean) {
        addFriendEnabled = enabled
        invalidateOptionsMenu()
    }

    /**
     * Ids other than the two radio buttons leave the flag unchanged, but the tint is still
     * applied.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.radio_button1 -> {
                mPresenter?.setRefreshFlag(true)
            }
            R.id.radio_button2 -> {
                mPresenter?.setRefreshFlag(false)
            }
        }
        // The tint is reapplied after every selection change.
        segment.setTintColor(Color.parseColor("#445861"), Color.WHITE)
    }

    /**
     * Animates alpha from 0 to 1 over 300 ms, slowing toward the end. The listener is needed
     * because alpha alone does not show a view whose visibility is GONE.
     */
    private fun createFadeInAnimator(view: View): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(300)
        animator.interpolator = DecelerateInterpolator()
        animator.addListener(ShowOnStartListener(view))
        return animator
    }

    /**
     * Sets the view to VISIBLE when the animation begins, so its alpha starts from 0 instead of
     * popping in fully opaque.
     */
    class ShowOnStartListener(private val view: View) : AnimatorListenerAdapter() {

        override fun onAnimationStart(animation: Animator) {
            view.visibility = View.VISIBLE
        }
    }
}
