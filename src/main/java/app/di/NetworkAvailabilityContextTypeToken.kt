package app.di

import android.content.Context
import app.stub.TypeToken

/**
 * NetworkAvailabilityFactory reads superType from this to look up Context.
 */
class NetworkAvailabilityContextTypeToken : TypeToken<Context>()
