/*
 * Maps each filter type to the string key name used for that filter.
 */
package app.repository2

import app.filter.FilterType

internal fun FilterType.filterKeyName(): String = when (this) {
  FilterType.FILTER_PERSONAL -> "FILTER_PERSONAL_KEY"
  FilterType.FILTER_BUSINESS -> "FILTER_BUSINESS_KEY"
  FilterType.FILTER_FILL_UP -> "FILTER_FILL_UP_KEY"
}
