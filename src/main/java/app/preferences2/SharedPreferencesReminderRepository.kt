package app.preferences2

import app.preferences.PreferencesStorage
import app.repository.ReminderRepository

/**
 * The trip-tagging reminder kept in a preference file: when it falls due (a time set from the
 * scheduled threshold), whether it was seen or dismissed, and the same two flags for its prompt.
 * A cleared value reads as 0 or false.
 */
class SharedPreferencesReminderRepository(
    private val preferencesStorage: PreferencesStorage,
    private val now: () -> Long = System::currentTimeMillis,
) : ReminderRepository {

    /** Starts the wait over from now with the stored threshold, and forgets seen and dismissed. */
    override suspend fun resetReminder() {
        val threshold = getThreshold()
        preferencesStorage.putLong(KEY_REMINDER_TIME, if (threshold > 0) now() + threshold else 0L)
        clearSeen()
        clearDismissed()
    }

    /** Due once its time has come, unless it was dismissed. */
    override suspend fun isReminderDue(): Boolean {
        val time = getReminderTime()
        return time > 0 && now() >= time && !isDismissed()
    }

    override suspend fun setSeen(seen: Boolean) = preferencesStorage.putBoolean(KEY_SEEN, seen)
    override suspend fun setDismissed(seen: Boolean) = preferencesStorage.putBoolean(KEY_DISMISSED, seen)
    override suspend fun clearReminder() = preferencesStorage.putLong(KEY_REMINDER_TIME, 0L)
    override suspend fun isSeen(): Boolean = preferencesStorage.getBoolean(KEY_SEEN) ?: false
    override suspend fun isDismissed(): Boolean = preferencesStorage.getBoolean(KEY_DISMISSED) ?: false

    override suspend fun scheduleReminder(threshold: Long) {
        preferencesStorage.putLong(KEY_THRESHOLD, threshold)
        preferencesStorage.putLong(KEY_REMINDER_TIME, now() + threshold)
    }

    override suspend fun isPromptSeen(): Boolean = preferencesStorage.getBoolean(KEY_PROMPT_SEEN) ?: false
    override suspend fun isPromptDismissed(): Boolean = preferencesStorage.getBoolean(KEY_PROMPT_DISMISSED) ?: false
    override suspend fun clearSeen() = setSeen(false)
    override suspend fun getReminderTime(): Long = preferencesStorage.getLong(KEY_REMINDER_TIME) ?: 0L
    override suspend fun clearDismissed() = setDismissed(false)
    override suspend fun clearPromptSeen() = setPromptSeen(false)
    override suspend fun clearPromptDismissed() = setPromptDismissed(false)
    override suspend fun clearThreshold() = preferencesStorage.putLong(KEY_THRESHOLD, 0L)
    override suspend fun setPromptSeen(seen: Boolean) = preferencesStorage.putBoolean(KEY_PROMPT_SEEN, seen)
    override suspend fun setPromptDismissed(seen: Boolean) = preferencesStorage.putBoolean(KEY_PROMPT_DISMISSED, seen)
    override suspend fun getThreshold(): Long = preferencesStorage.getLong(KEY_THRESHOLD) ?: 0L

    override suspend fun clearPrompts() {
        clearPromptSeen()
        clearPromptDismissed()
    }

    private companion object {
        const val KEY_REMINDER_TIME = "reminder_time"
        const val KEY_THRESHOLD = "reminder_threshold"
        const val KEY_SEEN = "reminder_seen"
        const val KEY_DISMISSED = "reminder_dismissed"
        const val KEY_PROMPT_SEEN = "prompt_seen"
        const val KEY_PROMPT_DISMISSED = "prompt_dismissed"
    }
}
