package co.miteno.miteno

import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

/**
 * Works a Compose screen as a user would, through its semantics: every window of the process (the
 * activity's and those of its dialogs, sheets and menus), the texts they show, taps and typing.
 */
object Screen {

    /**
     * Call before the screen is built: frames then run only as the clock moves on (see [settle]), so
     * an endless animation (a progress indicator, a pulse) cannot keep the main looper busy.
     */
    fun start() {
        ShadowChoreographer.setPaused(true)
        forgetEarlierFrames()
    }

    /**
     * Compose keeps one UI dispatcher for the main thread for the life of the JVM. A test that ends
     * with a frame requested leaves it (and its Choreographer) waiting for a frame that the next
     * test's fresh looper never delivers, and nothing would recompose after that: drop that wait.
     */
    private fun forgetEarlierFrames() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }
        val type = AndroidUiDispatcher::class.java
        synchronized(field(type, "lock").get(dispatcher)) {
            field(type, "scheduledFrameDispatch").setBoolean(dispatcher, false)
            field(type, "scheduledTrampolineDispatch").setBoolean(dispatcher, false)
            (field(type, "toRunOnFrame").get(dispatcher) as MutableList<*>).clear()
            (field(type, "toRunTrampolined").get(dispatcher) as MutableCollection<*>).clear()
        }
        field(Choreographer::class.java, "mFrameScheduled").setBoolean(dispatcher.choreographer, false)
    }

    /**
     * Moves the clock on frame by frame (ten frames at least) running what falls due, until [until]
     * holds or [timeoutMs] of real time passes (work in the background goes on meanwhile).
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun settle(timeoutMs: Long = 5_000, until: () -> Boolean = { true }) {
        val end = System.currentTimeMillis() + timeoutMs
        var frames = 0
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            // Nothing draws under Robolectric, so Compose would not lay out moved content (a sheet
            // sliding in) on its own.
            rootViews().forEach { (it as RootForTest).measureAndLayoutForTest() }
            if (++frames >= 10 && until() || System.currentTimeMillis() > end) return
            Thread.sleep(5)
        }
    }

    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val views = (field.get(instance) as List<View>).toList()
        // Windows left by an earlier test's application are not this test's screens.
        return views.filter { it.context.applicationContext === RuntimeEnvironment.getApplication() }
    }

    private fun rootViews(): List<View> {
        val found = mutableListOf<View>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is RootForTest) found += view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        windows().forEach { walk(it) }
        return found
    }

    private fun roots(): List<SemanticsNode> = rootViews().map { (it as RootForTest).semanticsOwner.unmergedRootSemanticsNode }

    private fun all(): List<SemanticsNode> {
        val nodes = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            nodes += node
            node.children.forEach { walk(it) }
        }
        roots().forEach { walk(it) }
        return nodes
    }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text) +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun SemanticsNode.subtree(): List<SemanticsNode> = listOf(this) + children.flatMap { it.subtree() }

    /** Every text shown in any window, top to bottom. */
    fun texts(): List<String> = all().flatMap { it.texts() }.filter { it.isNotBlank() }

    fun shows(text: String): Boolean = texts().any { it == text }

    /** Every text shown in any window with its styles (bold, italic, ...), top to bottom. */
    fun styledTexts(): List<AnnotatedString> = all().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }

    /** Taps what shows [text] (a button, a menu item, an icon by its description). */
    fun click(text: String) {
        val shown = all().filter { text in it.texts() }
        check(shown.isNotEmpty()) { "'$text' is not shown; shown: ${texts()}" }
        // The tappable node nearest to the text: a button's label is one step from its button, while
        // a title of the same words lies deep inside whatever container may be tappable.
        fun clickable(node: SemanticsNode): Pair<SemanticsNode, Int>? {
            var target: SemanticsNode? = node
            var steps = 0
            while (target != null && !target.config.contains(SemanticsActions.OnClick)) {
                target = target.parent
                steps++
            }
            return target?.let { it to steps }
        }
        val target = shown.mapNotNull { clickable(it) }.minByOrNull { it.second }?.first ?: error("'$text' cannot be tapped")
        target.config[SemanticsActions.OnClick].action!!()
        settle()
    }

    /** Taps the [nth] (from 0, in the screen's order) of several controls that show the same [text]. */
    fun click(text: String, nth: Int) {
        val shown = all().filter { text in it.texts() }.mapNotNull { node ->
            generateSequence(node) { it.parent }.firstOrNull { it.config.contains(SemanticsActions.OnClick) }
        }.distinctBy { it.id }
        check(shown.size > nth) { "'$text' shows ${shown.size} times; shown: ${texts()}" }
        shown[nth].config[SemanticsActions.OnClick].action!!()
        settle()
    }

    /**
     * Taps the control without words nearest to [text] (an icon button or a switch on the same card
     * or row): the first ([nth]) tappable node with no text of its own found going out from [text].
     */
    fun clickBeside(text: String, nth: Int = 0) {
        // The last shown: a screen still leaving (a popped destination) comes before the one now on top.
        var around = all().lastOrNull { text in it.texts() } ?: error("'$text' is not shown; shown: ${texts()}")
        while (true) {
            val target = around.subtree().filter { node ->
                node.config.contains(SemanticsActions.OnClick) && node.subtree().all { it.texts().all(String::isBlank) }
            }.getOrNull(nth)
            if (target != null) {
                target.config[SemanticsActions.OnClick].action!!()
                return settle()
            }
            around = around.parent ?: error("nothing to tap beside '$text'")
        }
    }

    /** Drags the slider nearest to [text] (on the same card or row) to [value] and lets go. */
    fun slide(text: String, value: Float) {
        var around = all().lastOrNull { text in it.texts() } ?: error("'$text' is not shown; shown: ${texts()}")
        while (around.subtree().none { it.config.contains(SemanticsActions.SetProgress) }) around = around.parent ?: error("no slider by '$text'")
        around.subtree().first { it.config.contains(SemanticsActions.SetProgress) }.config[SemanticsActions.SetProgress].action!!(value)
        settle()
    }

    /** Types [value] into the text field labelled [label], replacing what it held; [done] then presses the keyboard's action key. */
    fun type(label: String, value: String, done: Boolean = false) {
        val field = all().firstOrNull { node ->
            node.config.contains(SemanticsActions.SetText) && node.subtree().any { label in it.texts() }
        } ?: error("no field '$label'; shown: ${texts()}")
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(value))
        settle()
        if (done) field.config[SemanticsActions.OnImeAction].action!!().also { settle() }
    }

    /**
     * Taps the words [link] inside the shown text [text] as a finger would (a text whose links
     * answer taps where they lie, not a button).
     */
    fun clickLink(text: String, link: String) {
        val (view, node) = rootViews().firstNotNullOfOrNull { view ->
            val root = (view as RootForTest).semanticsOwner.unmergedRootSemanticsNode
            root.subtree().firstOrNull { text in it.texts() }?.let { view to it }
        } ?: error("'$text' is not shown; shown: ${texts()}")
        val layouts = mutableListOf<androidx.compose.ui.text.TextLayoutResult>()
        node.config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        val at = node.positionInRoot + layouts.first().getBoundingBox(text.indexOf(link) + link.length / 2).center
        val time = android.os.SystemClock.uptimeMillis()
        for ((action, delay) in listOf(android.view.MotionEvent.ACTION_DOWN to 0L, android.view.MotionEvent.ACTION_UP to 50L)) {
            val event = android.view.MotionEvent.obtain(time, time + delay, action, at.x, at.y, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
        settle()
    }

    /** Scrolls the screen's scrollable lists on until [text] shows (lazy lists compose only what shows). */
    fun scrollTo(text: String) {
        repeat(30) {
            if (shows(text)) return
            all().filter { it.config.contains(SemanticsActions.ScrollBy) }.forEach { it.config[SemanticsActions.ScrollBy].action!!(0f, 400f) }
            settle()
        }
    }
}
