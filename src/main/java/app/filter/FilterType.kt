package app.filter

/**
 * One entry per Boolean flag that Filters holds.
 */
enum class FilterType {
    FILTER_PERSONAL,
    FILTER_BUSINESS,
    FILTER_FILL_UP;

    /** The preferences key the filter's flag is stored under. */
    fun toFilterKey(): String = name.lowercase()
}
