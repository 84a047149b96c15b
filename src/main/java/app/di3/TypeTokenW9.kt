/*
 * Subclass capturing ViewDependencies as its generic superclass type argument.
 */
package app.di3

import app.health.ViewDependencies
import app.stub.TypeToken

internal class TypeTokenW9 : TypeToken<ViewDependencies>()
