/*
 * Implements SessionRepository over the app database; the private companion object declares
 * nothing.
 */
package app.sqldelight.repository

import app.data.local.AppDatabase
import app.session.repository.SessionRepository

class SqlDelightSessionRepository(
    private val database: AppDatabase
) : SessionRepository {

    private companion object
}
