/*
 * Presents a leaderboard in two steps: it loads a full list (top ten or all friends), then a
 * second list from which it cuts a window of up to three entries around the current user and binds
 * them to first, second and third slots. An entry counts as the current user's when its status
 * equals currentUserId. The state field records progress, and refresh replays that state onto the
 * view without reloading. allEntries must be set before subscribeLeaderboard runs, and
 * displayedEntries before refreshEntryViews reads it with a non-null assertion.
 */
package leaderboard

import app.callbacks.Outcome
import app.datastore2.SessionManager
import app.di.ServiceLocator
import app.domain.model.UserSession
import app.remote.MiteNoApi as RemoteApi
import app.user.usecase.ObserveUserSession
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mvp.BasePresenter as BasePresenter2
import app.responses.TripRecord

class LeaderboardPresenter : BasePresenter2<LeaderboardView?>() {
    /**
     * Records the mode most recently requested, so reload and the first refresh repeat it.
     */
    var refreshFlag: Boolean = true
        private set
    private val sessionProvider: ObserveUserSession = ServiceLocator.getService(ObserveUserSession::class.java)

    /**
     * 0: Not request yet
     * 1: Requesting
     * 2: Showing top 10 or all friends
     * 3: Showing surrounding friends
     * 4: Show error
     */
    private var state = 0
    private var allEntries: List<TripRecord>? = null
    private var displayedEntries: List<TripRecord>? = null

    /**
     * Each read blocks until the session flow emits its first value, and it runs once per record
     * inside the search loops; demo and unrecognised sessions give an empty id.
     */
    private val currentUserId: String
        get() {
            val userSession = runBlocking { sessionProvider.observe().first() }
            return when (userSession) {
                is UserSession.SignedIn.DemoUser -> ""
                is UserSession.SignedIn.NormalUser -> userSession.userId
                else -> ""
            }
        }

    /**
     * The true mode windows around the loadRanking result and the false mode around
     * loadSurroundingFriends; both end in state 3.
     */
    private fun subscribeLeaderboard(friendRanking: Boolean) {
        when (friendRanking) {
            true -> {
                RemoteApi.getInstance().loadRanking(currentUserId) { result, surroundingTopFriends ->
                    if (result == Outcome.Success) {
                        displayedEntries = windowAroundCurrentUser(surroundingTopFriends)
                        getView().hideLoading()
                        getView().hideError()
                        showEntries(true)
                        refreshEntryViews(true)
                        state = 3
                    } else showError()
                }
            }
            false -> {
                RemoteApi.getInstance().loadSurroundingFriends { result, friends ->
                    if (result == Outcome.Success) {
                        displayedEntries = windowAroundCurrentUser(friends)

                        getView().hideLoading()
                        getView().hideError()
                        showEntries(true)
                        refreshEntryViews(true)
                        state = 3
                    } else showError()
                }
            }
        }
    }

    /**
     * The search stops at the first matching record, so only that one is flagged active even if
     * several share the id.
     */
    private fun markCurrentUserEntry(records: List<TripRecord>): Boolean {
        var userEntry: TripRecord? = null
        var exist = false
        val iterator = records.iterator()
        while (iterator.hasNext() && !exist) {
            val record = iterator.next()
            if (record.status == currentUserId) {
                exist = true
                userEntry = record
            }
        }

        if (exist) userEntry?.active = true
        return exist
    }

    private fun bindTopEntries(
        first: TripRecord?,
        second: TripRecord?,
        third: TripRecord?
    ) {
        if (first == null) getView().hideFirstEntry()
        else {
            getView().bindFirstEntry(first)
            getView().showFirstEntry()
        }

        if (second == null) getView().hideSecondEntry()
        else {
            getView().bindSecondEntry(second)
            getView().showSecondEntry()
        }

        if (third == null) getView().hideThirdEntry()
        else {
            getView().bindThirdEntry(third)
            getView().showThirdEntry()
        }
    }

    /**
     * Clearing both lists and setting state 4 makes a later refresh show the error only, never
     * reaching refreshEntryViews.
     */
    private fun showError() {
        getView().hideLoading()
        getView().hideRankingList()
        getView().hideNeighbourEntries()
        getView().showError()
        allEntries = null
        displayedEntries = null
        state = 4
    }

    private fun refreshEntryViews(animate: Boolean) {
        bindEntries(
            currentUserId,
            displayedEntries!!
        )
        if (animate) {
            getView().showNeighbourEntriesAnimated()
        } else {
            getView().showNeighbourEntries()
        }
    }

    private fun showEntries(animateChange: Boolean) {
        getView().setRankingEntries(allEntries)
        if (animateChange) {
            getView().showRankingListAnimated()
        } else {
            getView().showRankingList()
        }
    }

    /**
     * Returns the found record with at most one neighbour on each side; for size 5 and index 2 the
     * result is subList(1, 4), indices 1 to 3, for index 0 it is indices 0 to 1, and a missing
     * user (-1) gives an empty list.
     */
    private fun sliceAroundIndex(records: List<TripRecord>, index: Int): List<TripRecord> {
        return if (index >= 0) {
            val listIndex = when {
                index > 0 -> index - 1
                else -> index
            }
            var listLastIndex = index
            // At the last index there is no next record, so the window ends at the user; size 5,
            // index 4 gives indices 3 to 4.
            if (index < records.size - 1) listLastIndex += 1
            records.subList(listIndex, listLastIndex + 1)
        } else {
            emptyList()
        }
    }

    /**
     * Provide windows around current user
     */
    private fun windowAroundCurrentUser(records: List<TripRecord>): List<TripRecord> {
        // Keeps -1 when no record matches, which sliceAroundIndex turns into an empty window.
        var index = -1
        var i = 0
        while (i < records.size && index == -1) {
            val record = records[i]
            if (record.status == currentUserId) index = i
            i++
        }

        return sliceAroundIndex(records, index)
    }

    /**
     * The parameter shadows the currentUserId property, so the session is not read again here.
     */
    private fun bindEntries(currentUserId: String, entries: List<TripRecord?>) {
        when {
            entries.isEmpty() -> bindTopEntries(null, null, null)

            // A single entry can only be the user alone, so it goes in the middle slot.
            entries.size == 1 -> bindTopEntries(null, entries[0], null)

            entries.size == 2 -> {
                // A two-entry window starting with the user means the user was first in its list:
                // the user goes to the middle and the next record to third; otherwise the user was
                // last and the previous record takes the first slot.
                if (entries[0]?.status == currentUserId) {
                    bindTopEntries(null, entries[0], entries[1])
                } else bindTopEntries(entries[0], entries[1], null)
            }
            else -> {
                bindTopEntries(entries[0], entries[1], entries[2])
            }
        }
    }

    private fun loadEntries(friendRanking: Boolean) {
        // Ignores calls while a request is in flight, so repeated taps do not start overlapping
        // loads.
        if (state == 1) return
        state = 1
        when (friendRanking) {
            true -> {
                RemoteApi.getInstance().loadTopTen { result, top10 ->
                    if (result == Outcome.Success) {
                        markCurrentUserEntry(top10)
                        allEntries = top10
                        subscribeLeaderboard(friendRanking)
                    } else showError()
                }
            }
            false -> {
                RemoteApi.getInstance().loadAllFriends { result, friends ->
                    if (result == Outcome.Success) {
                        markCurrentUserEntry(friends)
                        allEntries = friends
                        subscribeLeaderboard(friendRanking)
                    } else showError()
                }
            }
        }
        // Set as soon as the request is issued, not when it succeeds, so a failed load still
        // changes the mode that reload repeats.
        this.refreshFlag = friendRanking
    }

    fun refresh() {
        val sessionManager = SessionManager.getInstance()
        // The request badge is only fetched for a non-demo session; it shows when the result is
        // non-null and non-empty.
        if (sessionManager != null && !sessionManager.isDemoMode) {
            RemoteApi.getInstance().loadIncomingRequests { result ->
                getView().showRequestBadge(result != null && !result.isEmpty())
            }
        }
        // State 0 starts the first load, state 1 keeps the spinner, state 3 rebinds both lists
        // without animation, and any other value shows the error.
        when (state) {
            0 -> {
                getView().showLoading()
                loadEntries(refreshFlag)
            }
            1 -> getView().showLoading()
            2 -> showEntries(false)
            3 -> {
                showEntries(false)
                refreshEntryViews(false)
            }
            else -> getView().showError()
        }
    }

    fun hideLoading() {
        getView().hideLoading()
    }

    fun reload() {
        loadEntries(refreshFlag)
    }

    fun showPlaceholder() {
        getView().showPlaceholder()
    }

    /**
     * Switches mode by starting a fresh load, unless one is already running.
     */
    fun setRefreshFlag(friendRanking: Boolean) {
        loadEntries(friendRanking)
    }

    companion object
}
