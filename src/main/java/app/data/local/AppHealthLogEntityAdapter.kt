/*
 * Holds the two column adapters that store a health log's timestamp and data as strings.
 */
package app.data.local

import co.miteno.data.sqldelight.entity.AppHealthLogDataEntity
import kotlinx.datetime.Instant

class AppHealthLogEntityAdapter(
    val timestampAdapter: com.squareup.sqldelight.ColumnAdapter<Instant, String>,
    val healthLogDataAdapter: com.squareup.sqldelight.ColumnAdapter<AppHealthLogDataEntity, String>,
)
