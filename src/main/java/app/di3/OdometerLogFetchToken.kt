/*
 * A subclass pins OdometerLogFetch as TypeToken's argument in the generic superclass.
 */
package app.di3

import app.odometer.usecase.OdometerLogFetch
import app.stub.TypeToken

class OdometerLogFetchToken : TypeToken<OdometerLogFetch>()
