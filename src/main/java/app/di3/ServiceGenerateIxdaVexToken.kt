package app.di3

import ixdavex.GenerateIxdaVex
import app.stub.TypeToken

/**
 * A named subclass keeps GenerateIxdaVex recorded despite generic type erasure.
 */
public class ServiceGenerateIxdaVexToken : TypeToken<GenerateIxdaVex>()
