package app.di3

import app.stub.o_2
import selectedFilter.ObserveSelectedDateRange

/**
 * ObserveSelectedDateRange survives erasure here through this class's declared generic superclass.
 */
class TypeTokenOa: o_2<ObserveSelectedDateRange>()
