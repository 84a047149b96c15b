package app.di3

import app.stub.TypeToken
import sync.Database

/**
 * Fixes TypeToken's type argument to sync.Database; a subclass keeps it past erasure.
 */
class DatabaseTypeRef : TypeToken<Database>()
