package app.di

import android.content.Context
import app.stub.o_2

/**
 * Type token for Context.
 */
internal class StorageContextTypeToken : o_2<Context>()
