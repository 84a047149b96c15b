package app.di3

import app.health.ViewDependencies
import app.stub.TypeToken

/**
 * A subclass records ViewDependencies as its generic superclass argument for reflection.
 */
class ViewDependenciesToken : TypeToken<ViewDependencies>()
