package app.di3

import app.repository.RalleTraRepository
import app.stub.TypeToken

/**
 * This is the second key for GetRalleTraProvider and fixes RalleTraRepository as the
 * argument.
 */
class GetRalleTraProviderTokenSecond : TypeToken<RalleTraRepository>()
