package co.miteno.miteno

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Words as their window draws them: each text view has a size, shows (at least in part) inside its
 * window, holds its laid-out lines in its height, and its shown area of the drawn window holds more
 * than one colour (its letters on their background).
 */
object Drawn {

    /** The text views under [view] that show words. */
    fun wordsIn(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view).filter { it.isShown && it.text.isNotBlank() }
        is ViewGroup -> (0 until view.childCount).flatMap { wordsIn(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Fails unless every one of [views] shows words, drawn where they show. */
    fun words(views: List<TextView>) {
        check(views.isNotEmpty()) { "no words" }
        val root = views.first().rootView
        val window = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        for (view in views) {
            val what = "'${view.text}' (${if (view.id > 0) view.resources.getResourceEntryName(view.id) else view.javaClass.simpleName})"
            check(view.text.isNotBlank()) { "$what has no words" }
            val area = Rect()
            check(view.isShown && view.getGlobalVisibleRect(area) && area.intersect(0, 0, root.width, root.height)) {
                "$what does not show: ${view.width}x${view.height} at $area"
            }
            val lines = view.layout.height
            check(lines <= view.height - view.compoundPaddingTop - view.compoundPaddingBottom) { "$what is cut off: $lines px of lines in ${view.height}" }
            val colours = (area.left until area.right).flatMapTo(HashSet()) { x -> (area.top until area.bottom).map { window.getPixel(x, it) } }
            check(colours.size > 1) { "$what is not drawn: its area is one colour" }
        }
    }
}
