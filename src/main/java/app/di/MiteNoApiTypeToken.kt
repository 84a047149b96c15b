package app.di

import app.remote.MiteNoApi
import app.stub.TypeToken

/**
 * Type token for MiteNoApi.
 */
internal class MiteNoApiTypeToken : TypeToken<MiteNoApi>()
