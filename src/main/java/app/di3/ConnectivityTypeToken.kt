/*
 * Fixes FindTag as TypeToken's type argument, the same as SyncStateTypeToken.
 */
package app.di3

import app.usecase.tags.FindTag
import app.stub.TypeToken

class ConnectivityTypeToken : TypeToken<FindTag>()
