/*
 * Subclass capturing OdometerLogFetch as its generic superclass type argument.
 */
package app.di3

import app.odometer.usecase.OdometerLogFetch
import app.stub.TypeToken

internal class TypeTokenV9 : TypeToken<OdometerLogFetch>()
