package app.di

import app.framework.AndroidResourceProvider
import app.stub.TypeToken

/**
 * Type token for AndroidResourceProvider.
 * Subclassing keeps the AndroidResourceProvider type argument, which a plain instance erases.
 */
internal class AndroidResourceProviderTypeToken : TypeToken<AndroidResourceProvider>()
