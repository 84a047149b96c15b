package app.session.repository

/**
 * The session store on this device; SqlDelightSessionRepository implements it with no members
 * beyond this type.
 */
interface SessionRepository
