/*
 * Lists the mileage rate methods, each with a short display label.
 */
package app.domain.model

enum class MileageRateType(val label: String) {
    ATO_STANDARD_RATE("ATO"),
    IRS_STANDARD_RATE("IRS"),
    CUSTOM("Custom"),
    ATO_LOGBOOK("Use")
}
