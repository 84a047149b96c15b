package app.di3

import app.stub.o_2
import sync.Database

/**
 * Its superclass signature keeps Database, which erasure would otherwise drop.
 */
class DependencyTokenD8 : o_2<Database>()
