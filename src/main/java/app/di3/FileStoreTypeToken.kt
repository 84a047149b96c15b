package app.di3

import app.update.RemoteConfigFetcher
import app.stub.TypeToken

/**
 * Fixes RemoteConfigFetcher as TypeToken's type argument; declares nothing else.
 */
class FileStoreTypeToken : TypeToken<RemoteConfigFetcher>()
