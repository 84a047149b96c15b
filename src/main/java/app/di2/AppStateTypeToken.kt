/*
 * Type token whose generic argument is LocalTimeSource, kept at runtime in the subclass signature.
 */
package app.di2

import app.receipt.LocalTimeSource
import app.stub.TypeToken

class AppStateTypeToken : TypeToken<LocalTimeSource>()
