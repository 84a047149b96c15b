package app.di3

import app.stub.o_2
import sync.Database

/**
 * Fixes o_2's type argument to sync.Database; a subclass keeps it past erasure.
 */
class DatabaseTypeRef : o_2<Database>()
