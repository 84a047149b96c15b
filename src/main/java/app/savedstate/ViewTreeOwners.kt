/*
 * Stores an owner in a view tag and finds the nearest one by walking up View parents from the
 * given view.
 */
package app.savedstate

import android.view.View

fun View.findViewTreeSavedStateOwner(): SavedStateOwner? =
    generateSequence(this) { it.parent as? View }
        .mapNotNull {
            it.getTag(ViewTags.savedStateOwnerKey) as? SavedStateOwner
        }
        .firstOrNull()

fun View.setViewTreeSavedStateOwner(owner: SavedStateOwner?) {
    setTag(ViewTags.savedStateOwnerKey, owner)
}
