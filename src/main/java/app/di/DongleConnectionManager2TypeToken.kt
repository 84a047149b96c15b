package app.di

import app.datastore2.DongleConnectionManager2
import app.stub.o_2

/**
 * Type token for DongleConnectionManager2.
 */
internal class DongleConnectionManager2TypeToken : o_2<DongleConnectionManager2>()
