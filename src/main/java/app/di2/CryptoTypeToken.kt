package app.di2

import app.receipt.LocationSource
import app.stub.o_2

/**
 * Type argument is LocationSource; the name does not describe it.
 */
class CryptoTypeToken : o_2<LocationSource>()
