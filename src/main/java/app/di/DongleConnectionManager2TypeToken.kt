package app.di

import app.datastore2.DongleConnectionManager2
import app.stub.TypeToken

/**
 * Type token for DongleConnectionManager2.
 */
internal class DongleConnectionManager2TypeToken : TypeToken<DongleConnectionManager2>()
