package app.di3

import app.domain.tripdetails.MarkTripDetailsBatchAsReady
import app.stub.o_2

/**
 * Fixes MarkTripDetailsBatchAsReady as o_2's type argument; declares nothing else.
 */
class AccountRepositoryTypeToken : o_2<MarkTripDetailsBatchAsReady>()
