package app.di

import android.content.Context
import app.stub.o_2

/**
 * LocationHelperFactory reads a() from this to look up Context.
 */
class ContextTypeToken : o_2<Context>()
