package app.di3

import app.health.ViewDependencies
import app.stub.o_2

/**
 * Being a subclass keeps ViewDependencies in its generic superclass signature.
 */
internal class TypeTokenW9 : o_2<ViewDependencies>()
