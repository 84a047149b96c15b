/*
 * Type token whose generic argument is SetDate, kept at runtime in the subclass signature.
 */
package app.di2

import expenses.usecase.SetDate
import app.stub.TypeToken

class ApiEndpointTypeToken : TypeToken<SetDate>()
