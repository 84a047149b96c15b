package app.di3

import app.repository.UserSessionRepository
import app.stub.o_2

/**
 * This is the second key for SyncLocalVehiclesWithRemoteProvider and fixes UserSessionRepository
 * as the argument.
 */
class SyncLocalVehiclesWithRemoteProviderTokenSecond : o_2<UserSessionRepository>()
