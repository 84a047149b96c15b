package app.di3

import app.usecase.tags.FindTag
import app.stub.o_2

/**
 * Same type argument, FindTag, as SyncStateTypeToken.
 */
class ConnectivityTypeToken : o_2<FindTag>()
