package app.di2

import expenses.usecase.SetDate
import app.stub.o_2

/**
 * Type argument is SetDate; the name does not describe it.
 */
class ApiEndpointTypeToken : o_2<SetDate>()
