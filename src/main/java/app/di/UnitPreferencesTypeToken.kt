package app.di

import app.location2.UnitPreferences
import app.stub.o_2

/**
 * Subclassing keeps the UnitPreferences type argument, which a plain instance erases.
 */
class UnitPreferencesTypeToken : o_2<UnitPreferences>()
