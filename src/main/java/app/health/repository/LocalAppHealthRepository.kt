package app.health.repository

/**
 * The app health store the health holder is given. Its callers ask nothing of it yet, so it holds
 * nothing.
 */
class LocalAppHealthRepository : AppHealthRepository
