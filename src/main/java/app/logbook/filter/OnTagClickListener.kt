/*
 * Callback that receives the TagItem whose tag or date cell was clicked.
 */
package app.logbook.filter

fun interface OnTagClickListener {
    fun onTagClicked(tag: TagSelectionAdapter.TagItem)
}
