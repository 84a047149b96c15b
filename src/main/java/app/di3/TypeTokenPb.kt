package app.di3

import app.repository.SyncTimeRepository
import app.stub.o_2

/**
 * SyncTimeRepository survives erasure here through this class's declared generic superclass.
 */
class TypeTokenPb : o_2<SyncTimeRepository>()
