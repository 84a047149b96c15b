package resources

/**
 * The app's drawables, as the screens name their icons: each member is the id of the drawable
 * resource of that name.
 */
typealias Drawables = co.miteno.miteno.R.drawable
