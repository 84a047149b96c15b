package app.di2

import app.receipt.CapturedImageSource
import app.stub.o_2

/**
 * Despite the name, the type argument is CapturedImageSource.
 */
class PreferencesStoreTypeToken : o_2<CapturedImageSource>()
