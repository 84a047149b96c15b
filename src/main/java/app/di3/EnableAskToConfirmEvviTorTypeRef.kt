package app.di3

import app.stub.o_2
import evviTor.EnableAskToConfirmEvviTor

/**
 * Fixes o_2's type argument to EnableAskToConfirmEvviTor, kept past erasure by subclassing.
 */
class EnableAskToConfirmEvviTorTypeRef : o_2<EnableAskToConfirmEvviTor>()
