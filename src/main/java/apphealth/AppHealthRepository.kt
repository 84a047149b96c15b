package apphealth

/**
 * The store of the app's health log (the AppHealthLog table of the app database), which
 * AppHealthHolder keeps. Its holders ask nothing of it yet, so it has no members and nothing
 * binds it.
 */
interface AppHealthRepository
