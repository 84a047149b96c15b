package app.di

import android.content.SharedPreferences
import app.stub.o_2

/**
 * Type token for SharedPreferences.
 */
internal class SharedPreferencesTypeToken : o_2<SharedPreferences>()
