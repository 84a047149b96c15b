package app.di

import app.location2.UnitPreferences
import app.stub.o_2

/**
 * Same type argument as UnitPreferencesTypeToken; either yields UnitPreferences.
 */
class UnitPreferencesTypeToken2 : o_2<UnitPreferences>()
