package app.di3

import app.domain.tripdetails.MarkTripDetailsBatchAsReady
import app.stub.TypeToken

/**
 * Fixes MarkTripDetailsBatchAsReady as TypeToken's type argument; declares nothing else.
 */
class AccountRepositoryTypeToken : TypeToken<MarkTripDetailsBatchAsReady>()
