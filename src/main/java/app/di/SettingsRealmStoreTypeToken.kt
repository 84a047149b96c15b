package app.di

import app.datastore2.SettingsRealmStore
import app.stub.o_2

/**
 * Type token for SettingsRealmStore.
 * Subclassing keeps the SettingsRealmStore type argument, which a plain instance erases.
 */
internal class SettingsRealmStoreTypeToken : o_2<SettingsRealmStore>()
