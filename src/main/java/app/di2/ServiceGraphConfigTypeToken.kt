package app.di2

import expenses.usecase.SetLocation
import app.stub.o_2

/**
 * Type argument is SetLocation; the name does not describe it.
 */
class ServiceGraphConfigTypeToken : o_2<SetLocation>()
