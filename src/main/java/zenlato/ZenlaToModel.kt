/*
 * Immutable input for ZenlaTo, whose expanded value seeds its toggle state only.
 */
package zenlato

import businesskm.BusinessKmCards

data class ZenlaToModel(
    val displayValue: String,
    val expanded: Boolean,
    val showSumLoadingIndicator: Boolean,
    val listOfVehicles: List<BusinessKmCards>,
)
