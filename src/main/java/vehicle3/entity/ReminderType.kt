package vehicle3.entity

/** The reminder type as the Realm reminder stores it, under the name the reminder mapper uses. */
typealias ReminderType = app.concurrent.ReminderType
