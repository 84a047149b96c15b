package app.di

import co.miteno.miteno.MiteNoApplication
import app.stub.o_2

/**
 * Type token for MiteNoApplication.
 */
internal class MiteNoApplicationTypeToken : o_2<MiteNoApplication>()
