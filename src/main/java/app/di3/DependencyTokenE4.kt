package app.di3

import app.stub.o_2
import sync.SyncManager

/**
 * Its superclass signature keeps SyncManager, which erasure would otherwise drop.
 */
class DependencyTokenE4 : o_2<SyncManager>()
