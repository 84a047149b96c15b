/*
 * Type token whose generic argument is LocationSource, kept at runtime in the subclass signature.
 */
package app.di2

import app.receipt.LocationSource
import app.stub.TypeToken

class CryptoTypeToken : TypeToken<LocationSource>()
