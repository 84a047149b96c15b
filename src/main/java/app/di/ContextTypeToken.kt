package app.di

import android.content.Context
import app.stub.TypeToken

/**
 * Type token for Context.
 * LocationHelperFactory reads superType from this to look up Context.
 */
internal class ContextTypeToken : TypeToken<Context>()
