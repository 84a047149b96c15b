package co.miteno.miteno

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Starts the app's launcher intent under Robolectric and follows the activities it starts to the
 * screen that stays open; reads that screen's visible text and draws it.
 */
object StartFlow {

    /**
     * Starts [intent] and every activity started from it in turn (each one's work on the main
     * looper and in the background is waited for, up to [timeoutMs] per screen), and returns the
     * last activity that did not finish.
     */
    fun follow(intent: Intent, timeoutMs: Long = 20_000): Activity {
        var current = launch(intent)
        while (true) {
            val next = waitForNextStarted(current, timeoutMs)
            if (next == null) return current
            current = launch(next)
        }
    }

    private fun launch(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume()
        idle()
        // A screen that routes on at once (the splash, which stays drawn until it finishes) is
        // never shown; the others are attached to a window and drawn.
        val activity = controller.get()
        if (!activity.isFinishing) {
            controller.visible()
            idle()
        }
        return activity
    }

    /**
     * The intent [activity] starts next, or null once it has stayed open for [settleMs] without
     * starting anything (or [timeoutMs] passed).
     */
    private fun waitForNextStarted(activity: Activity, timeoutMs: Long, settleMs: Long = 3_000): Intent? {
        val shadow = shadowOf(activity)
        val start = System.currentTimeMillis()
        while (true) {
            idle()
            shadow.nextStartedActivity?.let { return it }
            val waited = System.currentTimeMillis() - start
            if (!activity.isFinishing && waited > settleMs) return null
            if (waited > timeoutMs) return null
            Thread.sleep(20)
        }
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The texts the screen shows: those of its Compose semantics (text, edit text, content
     * descriptions) and of its TextViews, in layout order; what lies off the screen is left out.
     */
    fun visibleText(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        collect(activity.window.decorView, texts)
        return texts.filter { it.isNotBlank() }
    }

    private fun collect(view: View, texts: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is RootForTest) {
            val root = view.semanticsOwner.unmergedRootSemanticsNode
            collect(root, androidx.compose.ui.geometry.Rect(0f, 0f, root.size.width.toFloat(), root.size.height.toFloat()), texts)
        }
        if (view is TextView) texts += view.text.toString()
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
        }
    }

    private fun collect(node: SemanticsNode, screen: androidx.compose.ui.geometry.Rect, texts: MutableList<String>) {
        // Nodes laid out off the screen (a hidden bottom sheet) are left out.
        val bounds = node.boundsInRoot
        if (bounds.width <= 0f || bounds.height <= 0f || !bounds.overlaps(screen)) return
        val config = node.config
        config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
        config.getOrNull(SemanticsProperties.EditableText)?.let { texts += it.text }
        config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { texts += it }
        node.children.forEach { collect(it, screen, texts) }
    }

    /**
     * Draws the activity's window into a PNG at [file].
     */
    fun screenshot(activity: Activity, file: File): File {
        val view = activity.window.decorView
        val width = view.width.takeIf { it > 0 } ?: 1080
        val height = view.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
