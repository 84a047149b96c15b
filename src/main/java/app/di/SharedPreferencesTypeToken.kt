package app.di

import android.content.SharedPreferences
import app.stub.TypeToken

/**
 * Type token for SharedPreferences.
 */
internal class SharedPreferencesTypeToken : TypeToken<SharedPreferences>()
