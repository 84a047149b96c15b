// Stands in for the app's backend (see BackendServer.kt): JSON helpers and the LoopBack-style
// query filters (`filter`, `where`, `filter[where][or][0][field]=...`) that the app's requests carry.
package backend

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull

/** A stored record: the JSON object the app sent, kept as a mutable map. */
typealias Doc = MutableMap<String, JsonElement>

/** Builds a JSON value from plain Kotlin values (null, String, Number, Boolean, Map, List, JsonElement). */
fun json(value: Any?): JsonElement = when (value) {
    null -> JsonNull
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Map<*, *> -> JsonObject(value.entries.associate { (k, v) -> k.toString() to json(v) })
    is Iterable<*> -> JsonArray(value.map { json(it) })
    is Array<*> -> JsonArray(value.map { json(it) })
    else -> JsonPrimitive(value.toString())
}

/** A JSON object with the given fields, in order. */
fun obj(vararg fields: Pair<String, Any?>): JsonObject = JsonObject(linkedMapOf(*fields).mapValues { json(it.value) })

fun JsonObject.toDoc(): Doc = LinkedHashMap(this)

fun Map<String, JsonElement>.str(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.contentOrNull

fun Map<String, JsonElement>.num(key: String): Double? = (this[key] as? JsonPrimitive)?.let {
    it.doubleOrNull ?: it.contentOrNull?.toDoubleOrNull()
}

fun Map<String, JsonElement>.bool(key: String): Boolean? = (this[key] as? JsonPrimitive)?.booleanOrNull

/** The fields named, in that order, each present (null when the record lacks it): the shape a DTO decodes. */
fun Map<String, JsonElement>.pick(vararg keys: String): JsonObject = JsonObject(linkedMapOf(*keys.map { it to (this[it] ?: JsonNull) }.toTypedArray()))

/** ISO-8601 times as the app writes and reads them: UTC with milliseconds. */
object Iso {
    private fun format() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    fun now(): String = format().format(Date())

    fun format(millis: Long): String = format().format(Date(millis))

    /** Milliseconds of an ISO date or date-time (with or without fraction or zone), or null. */
    fun parse(text: String?): Long? {
        if (text.isNullOrBlank()) return null
        return runCatching { java.time.Instant.parse(text).toEpochMilli() }.getOrNull()
            ?: runCatching { java.time.OffsetDateTime.parse(text).toInstant().toEpochMilli() }.getOrNull()
            // A zone without a colon (+0000), as SimpleDateFormat's Z writes it (the trends' start).
            ?: runCatching { java.time.OffsetDateTime.parse(text, java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[.SSS]xx")).toInstant().toEpochMilli() }.getOrNull()
            ?: runCatching { java.time.LocalDateTime.parse(text).toInstant(java.time.ZoneOffset.UTC).toEpochMilli() }.getOrNull()
            ?: runCatching { java.time.LocalDate.parse(text).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli() }.getOrNull()
    }
}

/**
 * The LoopBack query language the app's filters use: `where` with `and`/`or` and the operators
 * gt, gte, lt, lte, neq, inq, nin, between, like; `order` ("field ASC|DESC", one or a list);
 * `limit` and `skip`. Dates compare as instants, numbers as numbers.
 */
object Filters {
    fun apply(items: List<Map<String, JsonElement>>, filter: JsonObject?): List<Map<String, JsonElement>> {
        if (filter == null) return items
        val where = filter["where"] as? JsonObject
        var out = items.filter { matches(it, where) }
        val order = when (val o = filter["order"]) {
            is JsonPrimitive -> listOfNotNull(o.contentOrNull)
            is JsonArray -> o.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }
            else -> emptyList()
        }
        for (clause in order.reversed()) {
            val parts = clause.trim().split(Regex("\\s+"))
            val comparator = Comparator<Map<String, JsonElement>> { a, b -> compareValues(a[parts[0]], b[parts[0]]) }
            out = out.sortedWith(if (parts.getOrNull(1).equals("DESC", true)) comparator.reversed() else comparator)
        }
        val skip = (filter["skip"] as? JsonPrimitive)?.contentOrNull?.toIntOrNull() ?: (filter["offset"] as? JsonPrimitive)?.contentOrNull?.toIntOrNull() ?: 0
        val limit = (filter["limit"] as? JsonPrimitive)?.contentOrNull?.toIntOrNull()
        out = out.drop(skip)
        return if (limit != null) out.take(limit) else out
    }

    fun matches(item: Map<String, JsonElement>, where: JsonObject?): Boolean {
        if (where == null) return true
        return where.all { (key, condition) ->
            when (key) {
                "and" -> (condition as? JsonArray).orEmpty().all { matches(item, it as? JsonObject) }
                "or" -> (condition as? JsonArray).orEmpty().let { list -> list.isEmpty() || list.any { matches(item, it as? JsonObject) } }
                else -> test(item[key], condition)
            }
        }
    }

    private fun test(value: JsonElement?, condition: JsonElement): Boolean {
        if (condition !is JsonObject) return compareValues(value, condition) == 0
        return condition.all { (op, operand) ->
            when (op) {
                "gt" -> compareValues(value, operand).let { value.present() && it > 0 }
                "gte" -> compareValues(value, operand).let { value.present() && it >= 0 }
                "lt" -> compareValues(value, operand).let { value.present() && it < 0 }
                "lte" -> compareValues(value, operand).let { value.present() && it <= 0 }
                "neq" -> compareValues(value, operand) != 0
                "inq" -> (operand as? JsonArray).orEmpty().any { compareValues(value, it) == 0 }
                "nin" -> (operand as? JsonArray).orEmpty().none { compareValues(value, it) == 0 }
                "between" -> (operand as? JsonArray)?.let { it.size == 2 && value.present() && compareValues(value, it[0]) >= 0 && compareValues(value, it[1]) <= 0 } ?: false
                "like" -> (value as? JsonPrimitive)?.contentOrNull?.let { v -> Regex((operand as JsonPrimitive).content.replace("%", ".*")).containsMatchIn(v) } ?: false
                else -> compareValues(value, condition) == 0
            }
        }
    }

    private fun JsonElement?.present() = this != null && this !is JsonNull

    /** Orders two JSON values: missing and null first, then by instant, number or text. */
    fun compareValues(a: JsonElement?, b: JsonElement?): Int {
        val pa = (a as? JsonPrimitive)?.takeIf { it !is JsonNull }
        val pb = (b as? JsonPrimitive)?.takeIf { it !is JsonNull }
        if (pa == null || pb == null) return (if (pa == null) 0 else 1) - (if (pb == null) 0 else 1)
        if (!pa.isString && !pb.isString) {
            val da = pa.doubleOrNull
            val db = pb.doubleOrNull
            if (da != null && db != null) return da.compareTo(db)
        }
        val ta = Iso.parse(pa.content).takeIf { pa.content.length >= 10 && pa.content[4] == '-' }
        val tb = Iso.parse(pb.content).takeIf { pb.content.length >= 10 && pb.content[4] == '-' }
        if (ta != null && tb != null) return ta.compareTo(tb)
        val da = pa.content.toDoubleOrNull()
        val db = pb.content.toDoubleOrNull()
        if (da != null && db != null) return da.compareTo(db)
        return pa.content.compareTo(pb.content)
    }

    /**
     * Query parameters in bracket form (`filter[where][or][1][platformId]=android`) as one nested
     * JSON object; numbered keys under `and`/`or` become list entries.
     */
    fun fromBrackets(params: Map<String, String>, root: String): JsonObject? {
        val tree = LinkedHashMap<String, Any>()
        var found = false
        for ((name, value) in params) {
            if (!name.startsWith("$root[")) continue
            found = true
            val path = Regex("\\[([^\\]]*)\\]").findAll(name.substring(root.length)).map { it.groupValues[1] }.toList()
            var node = tree
            path.dropLast(1).forEach { key ->
                @Suppress("UNCHECKED_CAST")
                node = node.getOrPut(key) { LinkedHashMap<String, Any>() } as LinkedHashMap<String, Any>
            }
            node[path.last()] = value
        }
        if (!found) return null
        fun convert(key: String?, node: Any): JsonElement = when (node) {
            is Map<*, *> ->
                if ((key == "and" || key == "or") && node.keys.all { it.toString().toIntOrNull() != null })
                    JsonArray(node.entries.sortedBy { it.key.toString().toInt() }.map { convert(null, it.value!!) })
                else JsonObject(node.entries.associate { it.key.toString() to convert(it.key.toString(), it.value!!) })
            else -> JsonPrimitive(node.toString())
        }
        return convert(null, tree) as JsonObject
    }
}
