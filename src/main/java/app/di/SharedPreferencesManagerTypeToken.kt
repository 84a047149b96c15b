/*
 * Captures SharedPreferencesManager as the runtime-visible type argument of its supertype.
 */
package app.di

import preferences.SharedPreferencesManager
import app.stub.TypeToken

class SharedPreferencesManagerTypeToken : TypeToken<SharedPreferencesManager>()
