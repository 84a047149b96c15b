package app.di

import app.framework.AndroidResourceProvider
import app.stub.o_2

/**
 * Type token for AndroidResourceProvider.
 */
internal class AndroidResourceProviderTypeToken : o_2<AndroidResourceProvider>()
