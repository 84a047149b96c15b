package strings

/**
 * The app's string table, as the view models and screens name their texts: each member is the
 * id of the string resource of that name.
 */
typealias StringResources = co.miteno.miteno.R.string
