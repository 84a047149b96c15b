/*
 * The ObserveUserSession key for ObserveTagsProvider's second constructor argument.
 */
package app.di3

import app.user.usecase.ObserveUserSession
import app.stub.TypeToken

class ObserveTagsProviderTokenSecond : TypeToken<ObserveUserSession>()
