/*
 * Subclass binds EnableGps as TypeToken's argument, visible through the generic superclass.
 */
package app.di3

import app.domain.usersettings.EnableGps
import app.stub.TypeToken

class EnableGpsToken : TypeToken<EnableGps>()
