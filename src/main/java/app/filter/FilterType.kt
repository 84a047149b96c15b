/*
 * Kinds of filter that can be applied: personal, business and fill-up.
 */
package app.filter

enum class FilterType {
    FILTER_PERSONAL,
    FILTER_BUSINESS,
    FILTER_FILL_UP,
}
