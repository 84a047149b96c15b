/*
 * Shows the user's friends and pending friend requests in a list driven by
 * LeaderboardFriendsPresenter, and lets the user accept, ignore or send requests by email. The
 * activity is the presenter's view: it binds the layout, notifies the presenter on create and
 * resume, and pushes typed email text to it as the search term. Taps on list rows reach
 * friendActionListener, which shows a wait dialog and makes an ApiClient call. The response
 * dismisses the dialog and then finishes the screen, informs the presenter or shows an alert.
 * Dismissal and alerts are posted through one Handler, so they run in the order they were posted.
 */
package co.miteno.miteno.ui.main.leaderboard.friends

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.remote.MiteNoApi as ApiClient
import app.companion.setupToolbar
import co.miteno.miteno.R
import dialog.WaitDialog
import leaderboard.FriendActionListener
import leaderboard.FriendsAdapter
import leaderboard.LeaderboardFriendsPresenter
import leaderboard.LeaderboardFriendsView
import leaderboard.ListItem
import api.responses.UserProfile
import app.trends4.MvpActivity
import app.widget.SimpleTextWatcher
import util.StringUtils

class LeaderboardFriendsActivity : MvpActivity<LeaderboardFriendsView, LeaderboardFriendsPresenter>(), LeaderboardFriendsView {

    private lateinit var mRecyclerView: RecyclerView

    private lateinit var mEditEmail: EditText

    /**
     * Null until setupAdapter runs, so showFriends does nothing before then.
     */
    private var adapter: FriendsAdapter? = null

    private var waitDialog: WaitDialog? = null

    /**
     * Created when the activity is constructed, so it posts to the main thread's looper whatever
     * thread the response callbacks arrive on.
     */
    private val handler = Handler()

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, LeaderboardFriendsActivity::class.java)
        }
    }

    /**
     * Gives the adapter the row-action listener, so taps in the list reach the three handlers
     * below.
     */
    override fun setupAdapter() {
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        adapter = FriendsAdapter(friendActionListener)
        mRecyclerView.adapter = adapter
    }

    override fun showFriends(items: ArrayList<ListItem<UserProfile>>) {
        adapter?.setItems(items)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Each handler returns without a request when the field it sends is null. Otherwise it calls
     * updateVehicleField with that value, an endpoint URL and the field name the endpoint expects.
     */
    private val friendActionListener: FriendActionListener = object : FriendActionListener {

        override fun onAccept(item: UserProfile) {
            if (item.id == null) {
                return
            }
            showWaitDialog()
            // The dismissal is posted with zero delay, so it runs on the handler thread before the
            // 200 ms alert from showMessage.
            ApiClient.getInstance().updateVehicleField(item.id, "https://api.sample-app.example/api/users/acceptRequest", "requesterUserId") onResponse@ { response, responseCode, error ->
                handler.postDelayed({
                    waitDialog?.dismiss()
                }, 0)
                // 200 closes the screen. 422 means the friendship already exists. Any other code,
                // including a failed call, gets a generic error.
                when (responseCode) {
                    200 -> {
                        finish()
                    }
                    422 -> showMessage("Error", "Friendship already exists.")
                    else -> showMessage("Error", "An Error occurred while trying to accept request.")
                }
            }
        }

        override fun onAddFriend(item: UserProfile) {
            if (item.email == null) {
                return
            }
            showWaitDialog()
            ApiClient.getInstance().updateVehicleField(item.email, "https://api.sample-app.example/api/users/addFriend", "email") onResponse@ { response, responseCode, error ->
                handler.postDelayed({
                    waitDialog?.dismiss()
                }, 0)
                when (responseCode) {
                    200 -> {
                        showMessage("Success", "Friend request sent successfully.")
                        // item.email is checked again because it is a property of another class,
                        // so the earlier check doesn't smart-cast it inside the lambda.
                        if (item.email != null) {
                            presenter?.onFriendRequestSent(item.email)
                            // Clearing the field fires the text watcher again, this time with
                            // empty text.
                            mEditEmail.setText("")
                        }
                    }
                    else -> showMessage("Error", "An Error occurred while trying to add friend.")
                }
            }
        }

        override fun onIgnore(item: UserProfile) {
            if (item.id == null) {
                return
            }
            showWaitDialog()
            ApiClient.getInstance().updateVehicleField(item.id, "https://api.sample-app.example/api/users/ignoreRequest", "requesterUserId") onResponse@{ response, responseCode, error ->
                handler.postDelayed({
                    waitDialog?.dismiss()
                }, 0)
                when (responseCode) {
                    200 -> {
                        presenter?.onRequestIgnored()
                    }
                    else -> showMessage("Error", "An Error occurred while trying to ignore request.")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_leaderboard_friends)
        // View methods such as setupAdapter read these lateinit fields, so they are assigned
        // before the presenter is told the view exists.
        mRecyclerView = findViewById(R.id.friends_list)
        mEditEmail = findViewById(R.id.input_email)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.apply {
            setupToolbar(this@LeaderboardFriendsActivity, toolbar)
        }

        requirePresenter().onViewCreated()

        mEditEmail.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                // Trims control characters and spaces (code points up to ' ') from both ends
                if (StringUtils.hasText(mEditEmail.text.toString().trim { it <= ' ' })) {
                    presenter?.setSearchEmail(mEditEmail.text.toString().trim { it <= ' ' })
                } else {
                    presenter?.setSearchEmail(null)
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        requirePresenter().onViewResumed()
    }

    /**
     * Each call replaces the stored dialog, so the callbacks dismiss only the most recent one.
     */
    fun showWaitDialog() {
        waitDialog = WaitDialog(this, R.string.please_wait)
        waitDialog?.show()
    }

    override fun createPresenter(): LeaderboardFriendsPresenter {
        return LeaderboardFriendsPresenter()
    }

    /**
     * The 200 ms delay lets any dismissal already posted with zero delay run first.
     */
    fun showMessage(title: String, message: String) {
        handler.postDelayed({
            AlertDialog.Builder(this)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
        }, 200)
    }
}
