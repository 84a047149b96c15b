package accessibility.collection

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import l2.b_2
import l2.c_2
import l2.m_2
import l2.p_2
import l2.s_2
import r1.f_2
import r1.g_2
import kotlin.math.abs

/**
 * A node counts as a collection when either of these two properties is present.
 */
internal fun hasCollectionRole(node: p_2): Boolean {
    val properties = node.m()
    return m_2.a(properties, s_2.a_6.a()) != null ||
        m_2.a(properties, s_2.a_6.w()) != null
}

internal fun setCollectionInfo(node: p_2, info: AccessibilityNodeInfoCompat) {
    val collectionInfo = m_2.a(node.m(), s_2.a_6.a())
    // Explicit collection info takes precedence, and returning here keeps the derived counts below
    // from replacing it.
    if (collectionInfo != null) {
        info.setCollectionInfo(collectionInfo.toCollectionInfo())
        return
    }

    // Only children carrying the x() property are counted; if none do, no collection info is set.
    val children = mutableListOf<p_2>()
    if (m_2.a(node.m(), s_2.a_6.w()) != null) {
        val nodeChildren = node.s()
        for (index in 0 until nodeChildren.size) {
            val child = nodeChildren[index]
            if (child.m().d(s_2.a_6.x())) {
                children += child
            }
        }
    }

    if (children.isEmpty()) return

    // A compact layout is reported as one row of N columns, otherwise as N rows of one column;
    // three compact items give rows 1, columns 3.
    val isCompactLayout = children.isCompactLayout()
    info.setCollectionInfo(
        AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
            if (isCompactLayout) {
                1
            } else {
                children.size
            },
            if (isCompactLayout) {
                children.size
            } else {
                1
            },
            false,
            0
        )
    )
}

internal fun setCollectionItemInfo(node: p_2, info: AccessibilityNodeInfoCompat) {
    m_2.a(node.m(), s_2.a_6.b())
        ?.let { collectionItemInfo ->
            info.setCollectionItemInfo(collectionItemInfo.toCollectionItemInfo(node))
        }

    // Without a parent carrying w(), only the explicit item info is set.
    val parent = node.q() ?: return
    if (m_2.a(parent.m(), s_2.a_6.w()) == null) {
        return
    }

    val parentCollectionInfo = m_2.a(parent.m(), s_2.a_6.a())
    // A negative row or column count marks the parent as lazy, and derived indices are skipped
    // there.
    if (parentCollectionInfo?.isLazyCollection() == true) {
        return
    }
    if (!node.m().d(s_2.a_6.x())) {
        return
    }

    val children = mutableListOf<p_2>()
    var indexInParent = 0
    val siblings = parent.s()
    for (index in 0 until siblings.size) {
        val child = siblings[index]
        if (!child.m().d(s_2.a_6.x())) {
            continue
        }

        children += child
        // The index counts siblings with a smaller l0(), so siblings with values 0, 5, 9 put the
        // node at 9 at index 2; equal values share an index.
        if (child.p().l0() < node.p().l0()) {
            indexInParent += 1
        }
    }

    if (children.isEmpty()) return

    val isCompactLayout = children.isCompactLayout()
    // Compact layouts place the item in row 0 at that column, otherwise in that row at column 0;
    // selected defaults to false.
    AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
        if (isCompactLayout) 0 else indexInParent,
        1,
        if (isCompactLayout) indexInParent else 0,
        1,
        false,
        node.m().h(s_2.a_6.x()) { false }
    )?.let(info::setCollectionItemInfo)
}

private fun b_2.toCollectionInfo(): AccessibilityNodeInfoCompat.CollectionInfoCompat {
    return AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
        b(),
        a(),
        false,
        0
    )
}

private fun c_2.toCollectionItemInfo(itemNode: p_2): AccessibilityNodeInfoCompat.CollectionItemInfoCompat {
    return AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
        c(),
        d(),
        a(),
        b(),
        false,
        itemNode.m().h(s_2.a_6.x()) { false }
    )
}

// Sums the absolute top-left distances between neighbouring items and compares the two components.
private fun List<p_2>.isCompactLayout(): Boolean {
    // Fewer than two items are treated as a single row.
    if (size < 2) return true

    // Size is at least two here, so there is at least one pair and reduce never sees an empty
    // list.
    val topLeftDiff = zipWithNext()
        .map { (start, end) ->
            val startBounds = start.i().h()
            val endBounds = end.i().h()
            f_2.d(
                g_2.a(
                    abs(f_2.o(startBounds) - f_2.o(endBounds)),
                    abs(f_2.p(startBounds) - f_2.p(endBounds))
                )
            )
        }
        .reduce { acc, offset ->
            f_2.d(f_2.t(acc.x(), offset.x()))
        }

    val topLeftDiffMagnitude = f_2.e(topLeftDiff.x())
    return f_2.f(topLeftDiff.x()) < topLeftDiffMagnitude
}

/**
 * Either count being negative is enough.
 */
private fun b_2.isLazyCollection(): Boolean {
    return b() < 0 || a() < 0
}
