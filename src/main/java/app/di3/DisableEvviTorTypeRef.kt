package app.di3

import app.stub.o_2
import evviTor.DisableEvviTor

/**
 * Fixes o_2's type argument to DisableEvviTor; the subclass keeps it past erasure.
 */
class DisableEvviTorTypeRef : o_2<DisableEvviTor>()
