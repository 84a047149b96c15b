/*
 * Captures ObserveSelectedDateRange from selectedFilter as a type argument visible at runtime.
 */
package app.di3

import app.stub.TypeToken
import selectedFilter.ObserveSelectedDateRange

class TypeTokenOa: TypeToken<ObserveSelectedDateRange>()
