package app.di2

import app.receipt.LocalTimeSource
import app.stub.o_2

/**
 * Type argument is LocalTimeSource; the name does not describe it.
 */
class AppStateTypeToken : o_2<LocalTimeSource>()
