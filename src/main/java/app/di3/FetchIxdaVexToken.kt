package app.di3

import ixdavex.FetchIxdaVex
import app.stub.TypeToken

/**
 * A named subclass keeps FetchIxdaVex recorded despite generic type erasure.
 */
public class FetchIxdaVexToken : TypeToken<FetchIxdaVex>()
