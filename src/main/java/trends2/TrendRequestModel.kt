/*
 * Carries the parameters for one trends fetch. It compares by value, so equal requests also have
 * equal hash codes.
 */
package trends2

import java.util.Date

class TrendRequestModel(
    val vehicleId: String,
    val date: Date,
    val trendType: String,
    val period: String,
    val tags: List<String>
) {
    /**
     * All five fields must match. The dates match when they hold the same millisecond, and the
     * tags must be in the same order.
     */
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
        }

        if (other is TrendRequestModel) {
            when {
                this.vehicleId != other.vehicleId -> return false
                this.date != other.date -> return false
                this.trendType != other.trendType -> return false
                this.period != other.period -> return false
                this.tags != other.tags -> return false
                else -> return true
            }
        } else {
            return false
        }

    }

    /**
     * The hash folds in the same five fields with the usual 31 multiplier, so it stays consistent
     * with equals.
     */
    override fun hashCode(): Int {
        var result = vehicleId.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + trendType.hashCode()
        result = 31 * result + period.hashCode()
        result = 31 * result + tags.hashCode()
        return result
    }

    override fun toString(): String {
        return "TrendRequestModel(vehicleId=$vehicleId, date=$date, trendType=$trendType, period=$period, tags=$tags)"
    }

}
