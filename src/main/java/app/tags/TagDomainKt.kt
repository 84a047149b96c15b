/*
 * Maps each TagType to a display label and a priority, where BusinessPurpose is 1 and General is
 * 3.
 */
package app.tags

val TagType.label: String
    get() =
        when(this) {
            TagType.General -> "General"
            TagType.BusinessClient -> "Client"
            TagType.BusinessPurpose -> "Purpose"
        }

fun TagType.priority() = when(this){
    TagType.General -> 3
    TagType.BusinessClient -> 2
    TagType.BusinessPurpose -> 1
}
