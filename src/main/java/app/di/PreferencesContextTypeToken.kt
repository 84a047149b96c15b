package app.di

import android.content.Context
import app.stub.TypeToken

/**
 * Type token for Context.
 */
internal class PreferencesContextTypeToken : TypeToken<Context>()
