package app.di

import app.datastore2.SettingsRealmStore
import app.stub.o_2

/**
 * Subclassing keeps the SettingsRealmStore type argument, which a plain instance erases.
 */
class SettingsRealmStoreTypeToken : o_2<SettingsRealmStore>()
