package app.di2

import app.receipt.CapturedImageSource
import app.stub.TypeToken

/**
 * Despite the name, the type argument is CapturedImageSource.
 */
class PreferencesStoreTypeToken : TypeToken<CapturedImageSource>()
