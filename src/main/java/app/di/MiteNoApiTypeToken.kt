package app.di

import app.remote.MiteNoApi
import app.stub.o_2

/**
 * Type token for MiteNoApi.
 */
internal class MiteNoApiTypeToken : o_2<MiteNoApi>()
