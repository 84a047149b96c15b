/*
 * Distinct class declaring the same UnitPreferences type argument as UnitPreferencesTypeToken.
 */
package app.di

import app.location2.UnitPreferences
import app.stub.TypeToken

class UnitPreferencesTypeToken2 : TypeToken<UnitPreferences>()
