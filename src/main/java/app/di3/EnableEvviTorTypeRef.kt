package app.di3

import app.stub.o_2
import evviTor.EnableEvviTor

/**
 * Fixes o_2's type argument to EnableEvviTor; the subclass keeps it past erasure.
 */
class EnableEvviTorTypeRef : o_2<EnableEvviTor>()
