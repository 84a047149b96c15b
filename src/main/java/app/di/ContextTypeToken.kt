package app.di

import android.content.Context
import app.stub.o_2

/**
 * Type token for Context.
 * LocationHelperFactory reads superType from this to look up Context.
 */
internal class ContextTypeToken : o_2<Context>()
