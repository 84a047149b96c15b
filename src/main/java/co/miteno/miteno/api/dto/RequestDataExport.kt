package co.miteno.miteno.api.dto

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

fun RequestDataExport.toJson(json: Json) = json.run {
    // Inside run, this means the Json; this@toJson is the export.
    encodeToString(this@toJson)
}
