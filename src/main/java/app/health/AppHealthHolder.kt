/*
 * Wraps an AppHealthRepository, passed in at construction, as a private property.
 */
package app.health

import app.health.repository.AppHealthRepository

class AppHealthHolder(
    private val appHealthRepository: AppHealthRepository
)
