/*
 * Subclassing fixes ObserveUserSession as the generic superclass argument, readable through
 * reflection.
 */
package app.di3

import app.user.usecase.ObserveUserSession
import app.stub.TypeToken

class TypeTokenO5 : TypeToken<ObserveUserSession>()
