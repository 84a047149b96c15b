package app.di

import android.content.Context
import app.stub.o_2

/**
 * NetworkAvailabilityFactory reads superType from this to look up Context.
 */
class NetworkAvailabilityContextTypeToken : o_2<Context>()
