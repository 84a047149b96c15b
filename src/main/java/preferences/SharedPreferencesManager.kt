package preferences

import android.content.Context
import android.content.SharedPreferences
import co.miteno.miteno.MiteNoApplication

/**
 * The app's one-off flags kept in SharedPreferences, read synchronously by screens: the trip
 * list's tagging onboarding (whose pending state also drives the swipe hints), the connecting
 * info dialog, the pending update prompt and the live (real-time) trip screen.
 */
class SharedPreferencesManager private constructor(private val preferences: SharedPreferences) {

    fun isTripTaggedOnboardingPending(): Boolean = preferences.getBoolean(KEY_TRIP_TAGGED_ONBOARDING, true)

    fun markTripTaggedOnboardingShown() = put(KEY_TRIP_TAGGED_ONBOARDING, false)

    fun isOpenTripTaggingOnboardingPending(): Boolean = preferences.getBoolean(KEY_OPEN_TRIP_TAGGING_ONBOARDING, true)

    fun markOpenTripTaggingOnboardingShown() = put(KEY_OPEN_TRIP_TAGGING_ONBOARDING, false)

    /** The swipe-left (tag) hint shows until the trip-tagged onboarding has been shown. */
    val isSwipeLeftEnabled: Boolean
        get() = isTripTaggedOnboardingPending()

    /** The swipe-right (open) hint shows until the open-trip onboarding has been shown. */
    val isSwipeRightEnabled: Boolean
        get() = isOpenTripTaggingOnboardingPending()

    fun isConnectingInfoDialogHidden(): Boolean = preferences.getBoolean(KEY_CONNECTING_INFO_HIDDEN, false)

    fun setConnectingInfoDialogHidden(hidden: Boolean) = put(KEY_CONNECTING_INFO_HIDDEN, hidden)

    fun isUpdatePromptPending(): Boolean = preferences.getBoolean(KEY_UPDATE_PROMPT_PENDING, false)

    fun clearUpdatePrompt() = put(KEY_UPDATE_PROMPT_PENDING, false)

    /** Live tracking is on until the user stops it from the real-time screen. */
    fun isRealTimeEnabled(): Boolean = preferences.getBoolean(KEY_LIVE_TRACKING, true)

    fun setLiveTracking(enabled: Boolean) = put(KEY_LIVE_TRACKING, enabled)

    fun setRealTimeDialogShown(shown: Boolean) = put(KEY_REAL_TIME_DIALOG_SHOWN, shown)

    /** The business-tracking onboarding of the main tabs is shown once. */
    fun isTrackingOnboardingPending(): Boolean = preferences.getBoolean(KEY_TRACKING_ONBOARDING, true)

    fun markTrackingOnboardingShown() = put(KEY_TRACKING_ONBOARDING, false)

    private fun put(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    companion object {
        private const val FILE_NAME = "miteno_preferences"
        private const val KEY_TRIP_TAGGED_ONBOARDING = "trip_tagged_onboarding_pending"
        private const val KEY_OPEN_TRIP_TAGGING_ONBOARDING = "open_trip_tagging_onboarding_pending"
        private const val KEY_CONNECTING_INFO_HIDDEN = "connecting_info_dialog_hidden"
        private const val KEY_UPDATE_PROMPT_PENDING = "update_prompt_pending"
        private const val KEY_LIVE_TRACKING = "live_tracking"
        private const val KEY_REAL_TIME_DIALOG_SHOWN = "real_time_dialog_shown"
        private const val KEY_TRACKING_ONBOARDING = "tracking_onboarding_pending"

        @Volatile
        private var instance: SharedPreferencesManager? = null

        @JvmStatic
        fun getInstance(): SharedPreferencesManager =
            instance ?: synchronized(this) {
                instance ?: SharedPreferencesManager(
                    MiteNoApplication.getApplication().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
                ).also { instance = it }
            }
    }
}
