package app.di3

import app.stub.TypeToken
import evviTor.EnableEvviTor

/**
 * Fixes TypeToken's type argument to EnableEvviTor; the subclass keeps it past erasure.
 */
class EnableEvviTorTypeRef : TypeToken<EnableEvviTor>()
