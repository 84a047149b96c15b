/*
 * The UserSessionRepository key for SyncLocalVehiclesWithRemoteProvider's second lookup.
 */
package app.di3

import app.repository.UserSessionRepository
import app.stub.TypeToken

class SyncLocalVehiclesWithRemoteProviderTokenSecond : TypeToken<UserSessionRepository>()
