/*
 * Empty subclass whose generic supertype carries UnitPreferences for reflective type lookup.
 */
package app.di

import app.location2.UnitPreferences
import app.stub.TypeToken

class UnitPreferencesTypeToken : TypeToken<UnitPreferences>()
