package app.di3

import app.usecase.tags.FindTag
import app.stub.o_2

/**
 * Same type argument, FindTag, as ConnectivityTypeToken.
 */
class SyncStateTypeToken : o_2<FindTag>()
