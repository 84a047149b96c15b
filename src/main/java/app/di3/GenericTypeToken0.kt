/*
 * Subclass that records TripRepository in its generic superclass signature, read by
 * SingletonProvider0.
 */
package app.di3

import app.repository.TripRepository
import app.stub.TypeToken

internal class GenericTypeToken0 : TypeToken<TripRepository>()
