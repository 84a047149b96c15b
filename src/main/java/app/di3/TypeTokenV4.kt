package app.di3

import app.update.RemoteConfigFetcher
import app.stub.o_2

/**
 * Being a subclass keeps RemoteConfigFetcher in its generic superclass signature.
 */
internal class TypeTokenV4 : o_2<RemoteConfigFetcher>()
