package app.repository

// Handles logic for displaying or dismissing reminders
interface ReminderRepository {
    suspend fun resetReminder()

    // prompts
    suspend fun isReminderDue(): Boolean
    suspend fun setSeen(seen: Boolean)
    suspend fun setDismissed(seen: Boolean)
    suspend fun clearReminder()
    suspend fun isSeen(): Boolean
    suspend fun isDismissed(): Boolean
    suspend fun scheduleReminder(threshold: Long)
    /**
     * Prompt flags are kept apart from the reminder's own seen and dismissed flags, and each has
     * its own clear call.
     */
    suspend fun isPromptSeen(): Boolean
    suspend fun isPromptDismissed(): Boolean
    suspend fun clearSeen()
    suspend fun getReminderTime(): Long
    suspend fun clearDismissed()
    suspend fun clearPromptSeen()
    suspend fun clearPromptDismissed()
    suspend fun clearThreshold()
    suspend fun setPromptSeen(seen: Boolean)
    suspend fun setPromptDismissed(seen: Boolean)
    suspend fun getThreshold(): Long
    suspend fun clearPrompts()

    /**
     * The user tagged a trip (RealmTagsRepository), so the tagging reminder starts over.
     */
    suspend fun syncReminders() = resetReminder()
}
