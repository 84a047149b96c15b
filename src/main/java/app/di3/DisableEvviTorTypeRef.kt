package app.di3

import app.stub.TypeToken
import evviTor.DisableEvviTor

/**
 * Fixes TypeToken's type argument to DisableEvviTor; the subclass keeps it past erasure.
 */
class DisableEvviTorTypeRef : TypeToken<DisableEvviTor>()
