package app.di3

import app.stub.TypeToken
import selectedFilter.ObserveSelectedDateRange

/**
 * Fixes TypeToken's type argument to ObserveSelectedDateRange; the subclass keeps it past erasure.
 */
class ObserveSelectedDateRangeTypeRef : TypeToken<ObserveSelectedDateRange>()
