package app.di3

import app.update.RemoteConfigFetcher
import app.stub.o_2

/**
 * Fixes RemoteConfigFetcher as o_2's type argument; declares nothing else.
 */
class FileStoreTypeToken : o_2<RemoteConfigFetcher>()
