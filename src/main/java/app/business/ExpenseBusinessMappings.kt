/*
 * Maps each expense business to its label resource via exhaustive when.
 */
package app.business

import resources.Drawables as BusinessLabels

fun ExpenseBusiness.getLabelRes(): Int = when (this) {
    ExpenseBusiness.AIRTASKER -> BusinessLabels.airtaskerLabel
    ExpenseBusiness.UBER -> BusinessLabels.uberLabel
}
