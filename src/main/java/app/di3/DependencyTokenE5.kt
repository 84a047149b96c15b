package app.di3

import ixdavex.GenerateIxdaVex
import app.stub.TypeToken

/**
 * Its superclass signature keeps GenerateIxdaVex, which erasure would otherwise drop.
 */
class DependencyTokenE5 : TypeToken<GenerateIxdaVex>()
