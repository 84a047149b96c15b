package app.di

import android.content.Context
import app.stub.o_2

/**
 * ConnectivityTrackerFactory reads superType from this to look up Context.
 */
class ConnectivityTrackerContextTypeToken : o_2<Context>()
