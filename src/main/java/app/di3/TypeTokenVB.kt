package app.di3

import ixdavex.GenerateIxdaVex
import app.stub.o_2

/**
 * Being a subclass keeps GenerateIxdaVex in its generic superclass signature.
 */
internal class TypeTokenVB : o_2<GenerateIxdaVex>()
