package app.di3

import app.stub.o_2
import selectedFilter.ObserveSelectedDateRange

/**
 * Fixes o_2's type argument to ObserveSelectedDateRange; the subclass keeps it past erasure.
 */
class ObserveSelectedDateRangeTypeRef : o_2<ObserveSelectedDateRange>()
