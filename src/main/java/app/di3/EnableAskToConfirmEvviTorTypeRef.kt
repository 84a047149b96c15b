package app.di3

import app.stub.TypeToken
import evviTor.EnableAskToConfirmEvviTor

/**
 * Fixes TypeToken's type argument to EnableAskToConfirmEvviTor, kept past erasure by subclassing.
 */
class EnableAskToConfirmEvviTorTypeRef : TypeToken<EnableAskToConfirmEvviTor>()
