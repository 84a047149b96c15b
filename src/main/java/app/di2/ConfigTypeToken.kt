/*
 * Type token whose generic argument is LocalDateSource, kept at runtime in the subclass signature.
 */
package app.di2

import app.receipt.LocalDateSource
import app.stub.TypeToken

class ConfigTypeToken : TypeToken<LocalDateSource>()
