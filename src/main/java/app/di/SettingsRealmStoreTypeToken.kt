package app.di

import app.datastore2.SettingsRealmStore
import app.stub.TypeToken

/**
 * Type token for SettingsRealmStore.
 * Subclassing keeps the SettingsRealmStore type argument, which a plain instance erases.
 */
internal class SettingsRealmStoreTypeToken : TypeToken<SettingsRealmStore>()
