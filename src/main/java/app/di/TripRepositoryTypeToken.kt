/*
 * Captures TripRepository as the runtime-visible type argument of its generic supertype.
 */
package app.di

import app.repository.TripRepository
import app.stub.TypeToken

class TripRepositoryTypeToken : TypeToken<TripRepository>()
