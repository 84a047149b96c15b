package app.di3

import ixdavex.GenerateIxdaVex
import app.stub.TypeToken

/**
 * Being a subclass keeps GenerateIxdaVex in its generic superclass signature.
 */
internal class TypeTokenVB : TypeToken<GenerateIxdaVex>()
