/*
 * Builds the request body for a trip data export over a date range and turns it into a JSON string
 * with toJson. Each companion factory wraps the start and end dates as two startTime conditions
 * inside where.and. It then adds the device's default time zone id, the caller's email and the
 * units, and sets the fields that tell the three export options apart. The nested classes mirror
 * the JSON shape, so renaming a property changes the key that is sent. No factory checks that
 * startDate comes before endDate.
 */
package co.miteno.miteno.api.dto

import app.remote.MiteNoApi as RemoteApi
import java.util.Date
import java.util.TimeZone
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class RequestDataExport(val filter: Filter?) {

    companion object {
        /**
         * The simple export is CSV without a PDF and covers all trips, not only business ones; the
         * units are passed through as given, nulls included.
         */
        fun createSimpleExport(
            startDate: Date,
            endDate: Date,
            email: String,
            fuel: String?,
            distance: String?,
            economy: String?,
            emissions: String?,
            currency: String?
        ): RequestDataExport {
            // The first condition fills only gt, which is StartTime's first positional parameter,
            // with the start date, and the second fills only lt with the end date, giving and =
            // [{startTime:{gt:start}}, {startTime:{lt:end}}].
            return RequestDataExport(
                Filter(
                    where = Where(
                        arrayOf(
                            StartTimeWrapper(StartTime(RemoteApi.getInstance().formatDate(startDate))),
                            StartTimeWrapper(StartTime(gt = null, lt = RemoteApi.getInstance().formatDate(endDate)))
                        ).toList()
                    ),
                    format = "csv",
                    pdf = "false",
                    email = email,
                    timezone = TimeZone.getDefault().id,
                    businessOnlyTrips = false,
                    exportOption = "simple",
                    units = Units(
                        fuel,
                        distance,
                        economy,
                        emissions,
                        currency
                    )
                )
            )
        }

        /**
         * The business export matches the simple one except that pdf is "true", businessOnlyTrips
         * is true, and both tag lists are passed on, with null allowed.
         */
        fun createBusinessExport(
            startDate: Date,
            endDate: Date,
            email: String,
            fuel: String?,
            distance: String?,
            economy: String?,
            emissions: String?,
            currency: String?,
            businessClientTags: List<String>?,
            businessPurposeTags: List<String>?
        ): RequestDataExport {
            return RequestDataExport(
                Filter(
                    where = Where(
                        arrayOf(
                            StartTimeWrapper(StartTime(RemoteApi.getInstance().formatDate(startDate))),
                            StartTimeWrapper(StartTime(gt = null, lt = RemoteApi.getInstance().formatDate(endDate)))
                        ).toList()
                    ),
                    format = "csv",
                    pdf = "true",
                    email = email,
                    timezone = TimeZone.getDefault().id,
                    businessOnlyTrips = true,
                    exportOption = "business",
                    units = Units(
                        fuel,
                        distance,
                        economy,
                        emissions,
                        currency
                    ),
                    businessClientTags = businessClientTags,
                    businessPurposeTags = businessPurposeTags
                )
            )
        }

        /**
         * The ATO export has pdf "true" and covers all trips like the simple one, and it sets the
         * personal-trips flag to true; it sends no tag lists.
         */
        fun createAtoExport(
            startDate: Date,
            endDate: Date,
            email: String,
            fuel: String?,
            distance: String?,
            economy: String?,
            emissions: String?,
            currency: String?
        ): RequestDataExport {
            return RequestDataExport(
                Filter(
                    where = Where(
                        arrayOf(
                            StartTimeWrapper(StartTime(RemoteApi.getInstance().formatDate(startDate))),
                            StartTimeWrapper(StartTime(gt = null, lt = RemoteApi.getInstance().formatDate(endDate)))
                        ).toList()
                    ),
                    format = "csv",
                    pdf = "true",
                    email = email,
                    timezone = TimeZone.getDefault().id,
                    businessOnlyTrips = false,
                    exportOption = "ato",
                    units = Units(
                        fuel,
                        distance,
                        economy,
                        emissions,
                        currency
                    ),
                    shouldObfuscatePersonalTrips = true
                )
            )
        }
    }

    /**
     * The last three fields default to null when a factory leaves them out. pdf is a String, so it
     * is sent as a quoted "true" or "false".
     */
    @Serializable
    data class Filter(
        val where: Where?,
        val format: String?,
        val pdf: String?,
        val email: String?,
        val timezone: String?,
        val businessOnlyTrips: Boolean?,
        val exportOption: String?,
        val units: Units?,
        val businessClientTags: List<String>? = null,
        val businessPurposeTags: List<String>? = null,
        val shouldObfuscatePersonalTrips: Boolean? = null
    )

    /**
     * Holds one bound of the start-time condition; each factory fills one of the two and leaves
     * the other null.
     */
    @Serializable
    data class StartTime(
        val gt: String? = null,
        val lt: String? = null
    )

    @Serializable
    data class StartTimeWrapper(
        val startTime: StartTime? = null
    )

    @Serializable
    data class Units(
        val fuel: String?,
        val distance: String?,
        val economy: String?,
        val emissions: String?,
        val currency: String?
    )

    /**
     * Holds the conditions under the key "and", which every factory fills with exactly two
     * entries.
     */
    @Serializable
    data class Where(
        val and: List<StartTimeWrapper>?
    )
}

/**
 * Encodes with the Json instance passed in; its settings decide whether null and default-valued
 * fields, such as the unused tag lists, appear in the output.
 */
fun RequestDataExport.toJson(json: Json) = json.run {
    encodeToString(this@toJson)
}
