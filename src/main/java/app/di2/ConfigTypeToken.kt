package app.di2

import app.receipt.LocalDateSource
import app.stub.o_2

/**
 * Type argument is LocalDateSource; the name does not describe it.
 */
class ConfigTypeToken : o_2<LocalDateSource>()
