package app.logbook.filter

interface OnTagClickListener {
    /**
     * Called on every throttled click, after the item's selection may have toggled.
     */
    fun onTagClicked(tag: TagSelectionAdapter.TagItem)
}
