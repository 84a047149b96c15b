package app.di3

import app.stub.o_2
import app.resources.ResourcesProvider

/**
 * The type argument is ResourcesProvider, whatever the class name says.
 */
class UserStoreTypeToken: o_2<ResourcesProvider>()
