/*
 * Connects tag-list callbacks to a tag manager, a tag adapter and the host screen. List and
 * checked-state changes go to the adapter, and the host is told about tag selection for this
 * handler's tag type. Select, unselect and confirmed-close actions first put a cancelled result
 * carrying the position on the host's activity, then hand the tag to tagManager. Both lateinit
 * properties must be assigned before any callback arrives.
 */
package co.miteno.miteno.ui.main.tag

import android.app.Activity
import android.content.Intent
import app.tags3.RemoveTagDialog
import app.tags3.TagAdapter2
import app.tags3.TagChangeListener
import app.tags3.TagListener
import app.tags3.TagManager
import app.vehicle3.TagType as TagTypes

/**
 * parent supplies the activity and takes selection updates, and position is sent back as
 * EXTRA_POSITION in every result this handler sets.
 */
class TagActionHandler(
        val parent: TagHost,
        val position: Int?,
        private val tagsType: TagTypes) : TagChangeListener, TagListener {
    interface TagHost {
        fun getActivity(): Activity

        fun updateTagSelection(tagType: TagTypes, selected: Boolean)
    }

    /**
     * Reading either lateinit property before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tagManager: TagManager
    lateinit var tagRecyclerViewAdapter: TagAdapter2

    override fun onCheckedStatesChanged(tagStates: MutableMap<String, Boolean>) {
        tagRecyclerViewAdapter.setCheckedStates(tagStates)
    }

    override fun onTagUnselected(tagName: String) {
        parent.getActivity().setResult(Activity.RESULT_CANCELED, Intent().putExtra("EXTRA_POSITION", position))
        tagManager.onTagMarked(tagName)
    }

    override fun onTagsChanged(tags: ArrayList<String>) {
        tagRecyclerViewAdapter.setTags(tags)
        tagRecyclerViewAdapter.notifyDataSetChanged()
        // The host gets this handler's tag type and whether the new list is empty.
        parent.updateTagSelection(tagsType, tags.isEmpty())
    }

    override fun onTagRemoved(tagName: String) {
        tagRecyclerViewAdapter.uncheckTag(tagName)
    }

    override fun onTagClosed(tagName: String) {
        // The tag named "business" never opens the remove dialog.
        if (tagName == "business") {
            return
        }
        // The dialog is given a lambda that sets the cancelled result and then replaces the tag;
        // RemoveTagDialog decides when it runs.
        RemoveTagDialog(parent.getActivity(), tagName, tagsType) {
            parent.getActivity().setResult(Activity.RESULT_CANCELED, Intent().putExtra("EXTRA_POSITION", position))
            tagManager.replaceTag(tagName)
        }.show()
    }

    override fun onTagSelected(tagName: String) {
        parent.getActivity().setResult(Activity.RESULT_CANCELED, Intent().putExtra("EXTRA_POSITION", position))
        tagManager.removeTag(tagName)
    }

    override fun onTagClicked(tagName: String) {
        tagRecyclerViewAdapter.checkTag(tagName)
    }

    override fun onReset() {
        // Don't do anything
    }
}
