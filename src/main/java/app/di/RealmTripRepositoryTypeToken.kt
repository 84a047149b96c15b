package app.di

import app.repository2.RealmTripRepository
import app.stub.o_2

/**
 * A named subclass keeps RealmTripRepository in its generic superclass signature.
 */
internal class RealmTripRepositoryTypeToken : o_2<RealmTripRepository>()
