package co.miteno.miteno

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View

/**
 * Works a screen of Views with a finger: touch events at a view's place in its window (an
 * activity's, a dialog's), sent to that window, so a view cut off by the window or by its parents,
 * without size, or covered by another, is not reached.
 */
object Finger {

    /** Taps the middle of [view] where it is laid out; it must show there, inside its window. */
    fun tap(view: View) {
        val (x, y) = middle(view)
        val visible = Rect()
        check(view.isShown && view.getGlobalVisibleRect(visible) && visible.contains(x, y)) {
            "${name(view)} cannot be reached at ($x, $y): it shows at $visible of a ${view.rootView.width}x${view.rootView.height} window"
        }
        val down = SystemClock.uptimeMillis()
        touch(view.rootView, down, down, MotionEvent.ACTION_DOWN, x, y)
        touch(view.rootView, down, down + 60, MotionEvent.ACTION_UP, x, y)
        Screen.settle()
    }

    /**
     * Drags the scrolling view that holds [view] (a scroll view, a list) slowly, so that it does not
     * fling, until the middle of [view] shows; fails when it does not come into sight.
     */
    fun scrollTo(view: View) {
        var scroller = view.parent as? View ?: error("${name(view)} is not in a window")
        while (!scroller.canScrollVertically(1) && !scroller.canScrollVertically(-1)) {
            scroller = scroller.parent as? View ?: error("nothing scrolls to ${name(view)}")
        }
        repeat(20) {
            val (_, y) = middle(view)
            val area = Rect().also { scroller.getGlobalVisibleRect(it) }
            if (view.getGlobalVisibleRect(Rect()) && y in area.top + 1 until area.bottom - 1) return
            val distance = (if (y >= area.bottom) 1 else -1) * minOf(area.height() / 2, Math.abs(y - area.centerY()) + 1)
            drag(scroller.rootView, area.centerX(), area.centerY() + distance / 2, -distance)
        }
        error("${name(view)} did not come into sight")
    }

    private fun drag(root: View, x: Int, fromY: Int, byY: Int) {
        val down = SystemClock.uptimeMillis()
        touch(root, down, down, MotionEvent.ACTION_DOWN, x, fromY)
        val steps = 10
        for (step in 1..steps) touch(root, down, down + step * 40L, MotionEvent.ACTION_MOVE, x, fromY + byY * step / steps)
        // Held still before lifting, so the list stops where the finger left it.
        touch(root, down, down + steps * 40L + 200, MotionEvent.ACTION_MOVE, x, fromY + byY)
        touch(root, down, down + steps * 40L + 220, MotionEvent.ACTION_UP, x, fromY + byY)
        Screen.settle()
    }

    private fun touch(root: View, downTime: Long, time: Long, action: Int, x: Int, y: Int) {
        val event = MotionEvent.obtain(downTime, time, action, x.toFloat(), y.toFloat(), 0)
        root.dispatchTouchEvent(event)
        event.recycle()
    }

    private fun middle(view: View): Pair<Int, Int> {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return at[0] + view.width / 2 to at[1] + view.height / 2
    }

    private fun name(view: View): String =
        if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("view ${view.id}") else view.toString()
}
