package app.di3

import app.health.ViewDependencies
import app.stub.o_2

/**
 * Subclass retains ViewDependencies as a type argument that reflection can recover at runtime.
 */
class ViewDependenciesToken : o_2<ViewDependencies>()
