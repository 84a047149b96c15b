package app.di

import co.miteno.miteno.MiteNoApplication
import app.stub.TypeToken

/**
 * Type token for MiteNoApplication.
 */
internal class MiteNoApplicationTypeToken : TypeToken<MiteNoApplication>()
