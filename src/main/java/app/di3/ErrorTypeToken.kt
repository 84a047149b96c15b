/*
 * Carries SyncLocalVehiclesWithRemote, not an error type, for UserUseCaseProvider2's lookup.
 */
package app.di3

import app.stub.TypeToken
import sync.SyncLocalVehiclesWithRemote

class ErrorTypeToken: TypeToken<SyncLocalVehiclesWithRemote>()
