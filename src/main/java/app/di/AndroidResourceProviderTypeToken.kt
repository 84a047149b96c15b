package app.di

import app.framework.AndroidResourceProvider
import app.stub.o_2

/**
 * Type token for AndroidResourceProvider.
 * Subclassing keeps the AndroidResourceProvider type argument, which a plain instance erases.
 */
internal class AndroidResourceProviderTypeToken : o_2<AndroidResourceProvider>()
