package app.di

import app.framework.AndroidResourceProvider
import app.stub.o_2

/**
 * Subclassing keeps the AndroidResourceProvider type argument, which a plain instance erases.
 */
class AndroidResourceProviderTypeToken : o_2<AndroidResourceProvider>()
