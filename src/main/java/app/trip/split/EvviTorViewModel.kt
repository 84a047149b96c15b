/*
 * Keeps the split-confirmation choice. onDoNotAskAgainChanged sets the flag, and onSplitClicked
 * logs it and emits Split or SplitAndDoNotShowAgain. exit emits Exit.
 */
package app.trip.split

import android.app.Application
import android.os.Bundle
import analytics.Analytics
import androidx.lifecycle.viewModelScope
import app.di.SingleLiveEvent
import app.viewmodel.LiveDataViewModel
import kotlinx.coroutines.launch

class EvviTorViewModel(application: Application) : LiveDataViewModel(application) {

    val events = SingleLiveEvent<SplitDirection>()
    /**
     * Stays false until the checkbox handler changes it.
     */
    private var doNotAskAgain: Boolean = false

    fun exit() {
        events.value = SplitDirection.Exit
    }

    fun onDoNotAskAgainChanged(doNotAskAgain: Boolean) {
        this.doNotAskAgain = doNotAskAgain
    }

    /**
     * Runs in viewModelScope, whose main dispatcher allows events.value to be set directly.
     */
    fun onSplitClicked() = viewModelScope.launch {
        val bundle = Bundle()
        bundle.putBoolean("do_not_ask_again", doNotAskAgain)
        Analytics.logEventWithMetadata("split_trip_confirmation_b", bundle)

        if(doNotAskAgain) {
            events.value = SplitDirection.SplitAndDoNotShowAgain
        } else {
            events.value = SplitDirection.Split
        }
    }

    enum class SplitDirection {
        Exit, Split, SplitAndDoNotShowAgain
    }
}
