/*
 * Fixed set of expense businesses, each carrying its display name.
 */
package app.business

enum class ExpenseBusiness(val businessName: String) {
    AIRTASKER(businessName = "Airtasker"),
    UBER(businessName = "Uber")
}
