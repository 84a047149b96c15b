package app.di

import android.content.Context
import app.stub.TypeToken

/**
 * ConnectivityTrackerFactory reads superType from this to look up Context.
 */
class ConnectivityTrackerContextTypeToken : TypeToken<Context>()
