/*
 * Three tag kinds, each carrying a string id distinct from its name.
 */
package app.tags

enum class TagType(val id: String) {
    General("personal"),
    BusinessClient("business-client"),
    BusinessPurpose("business-purpose")
}
