package app.di

import preferences.SharedPreferencesManager
import app.stub.o_2

/**
 * Subclassing keeps the SharedPreferencesManager type argument, which a plain instance would
 * erase.
 */
class SharedPreferencesManagerTypeToken : o_2<SharedPreferencesManager>()
