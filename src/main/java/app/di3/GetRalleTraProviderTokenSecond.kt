package app.di3

import app.repository.RalleTraRepository
import app.stub.o_2

/**
 * This is the second key for GetRalleTraProvider and fixes RalleTraRepository as the
 * argument.
 */
class GetRalleTraProviderTokenSecond : o_2<RalleTraRepository>()
