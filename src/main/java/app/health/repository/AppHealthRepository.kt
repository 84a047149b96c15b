package app.health.repository

/**
 * Where the app keeps what it knows of its own health (the app health log that the health holder
 * reads). Its callers ask nothing of it yet, so it has no members.
 */
interface AppHealthRepository
