package app.di2

import expenses.usecase.SetLocation
import app.stub.TypeToken

/**
 * Type argument is SetLocation; the name does not describe it.
 */
class ServiceGraphConfigTypeToken : TypeToken<SetLocation>()
