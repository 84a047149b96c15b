package app.di3

import app.stub.o_2
import sync.SyncRunner

/**
 * Its superclass signature keeps SyncRunner, which erasure would otherwise drop.
 */
class DependencyTokenE8 : o_2<SyncRunner>()
