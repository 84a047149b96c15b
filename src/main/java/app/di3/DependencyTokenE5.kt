package app.di3

import ixdavex.GenerateIxdaVex
import app.stub.o_2

/**
 * Its superclass signature keeps GenerateIxdaVex, which erasure would otherwise drop.
 */
class DependencyTokenE5 : o_2<GenerateIxdaVex>()
