/*
 * Maps Compose semantics onto Android accessibility collection data. setCollectionInfo describes
 * the container and setCollectionItemInfo describes each item. Explicit CollectionInfo and
 * CollectionItemInfo are copied as they are. For a SelectableGroup, a one-dimensional collection
 * is inferred from the children that carry Selected, and isCompactLayout chooses the orientation.
 * Both paths use the same child filter and orientation test, so the container's counts and each
 * item's index agree.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package accessibility.collection

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.geometry.Offset
import kotlin.math.abs

/**
 * True when either property is present, though setCollectionInfo can still set nothing for a
 * SelectableGroup with no Selected children.
 */
internal fun hasCollectionRole(node: SemanticsNode): Boolean {
    val properties = node.config
    return properties.getOrNull(SemanticsProperties.CollectionInfo) != null ||
        properties.getOrNull(SemanticsProperties.SelectableGroup) != null
}

internal fun setCollectionInfo(node: SemanticsNode, info: AccessibilityNodeInfoCompat) {
    val collectionInfo = node.config.getOrNull(SemanticsProperties.CollectionInfo)
    if (collectionInfo != null) {
        // Explicit CollectionInfo takes priority, so a node with both properties never reaches the
        // inference below.
        info.setCollectionInfo(collectionInfo.toCollectionInfo())
        return
    }

    // Only children carrying the Selected property are counted; if none do, no collection info is set.
    val children = mutableListOf<SemanticsNode>()
    if (node.config.getOrNull(SemanticsProperties.SelectableGroup) != null) {
        val nodeChildren = node.replacedChildren
        for (index in 0 until nodeChildren.size) {
            val child = nodeChildren[index]
            if (child.config.contains(SemanticsProperties.Selected)) {
                children += child
            }
        }
    }

    // A SelectableGroup whose children all lack Selected gets no collection info.
    if (children.isEmpty()) return

    val isCompactLayout = children.isCompactLayout()
    // Horizontal items become one row with children.size columns: 3 side-by-side tabs give 1x3,
    // stacked ones 3x1; the collection is not hierarchical and selection mode is 0.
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

internal fun setCollectionItemInfo(node: SemanticsNode, info: AccessibilityNodeInfoCompat) {
    node.config.getOrNull(SemanticsProperties.CollectionItemInfo)
        ?.let { collectionItemInfo ->
            info.setCollectionItemInfo(collectionItemInfo.toCollectionItemInfo(node))
        }

    // Without a parent carrying SelectableGroup, only the explicit item info is set.
    val parent = node.parent ?: return
    // Explicit item info set above stays in place here.
    if (parent.config.getOrNull(SemanticsProperties.SelectableGroup) == null) {
        return
    }

    val parentCollectionInfo = parent.config.getOrNull(SemanticsProperties.CollectionInfo)
    // Negative counts mark a lazy collection, whose explicit item info must not be overwritten by
    // a count of only the composed children.
    if (parentCollectionInfo?.isLazyCollection() == true) {
        return
    }
    // Unselectable nodes are skipped, matching the filter in setCollectionInfo.
    if (!node.config.contains(SemanticsProperties.Selected)) {
        return
    }

    val children = mutableListOf<SemanticsNode>()
    var indexInParent = 0
    val siblings = parent.replacedChildren
    for (index in 0 until siblings.size) {
        val child = siblings[index]
        if (!child.config.contains(SemanticsProperties.Selected)) {
            continue
        }

        children += child
        // The index counts siblings with a smaller placeOrder, so siblings with values 0, 5, 9 put the
        // node at 9 at index 2; equal values share an index.
        if (child.layoutNode.placeOrder < node.layoutNode.placeOrder) {
            indexInParent += 1
        }
    }

    if (children.isEmpty()) return

    val isCompactLayout = children.isCompactLayout()
    // Orientation matches the parent's, so a horizontal group puts the index in the column: the
    // third item gets row 0, column 2.
    AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
        if (isCompactLayout) 0 else indexInParent,
        1,
        if (isCompactLayout) indexInParent else 0,
        1,
        false,
        node.config.getOrElse(SemanticsProperties.Selected) { false }
    )?.let(info::setCollectionItemInfo)
}

private fun CollectionInfo.toCollectionInfo(): AccessibilityNodeInfoCompat.CollectionInfoCompat {
    return AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
        rowCount,
        columnCount,
        false,
        0
    )
}

/**
 * Copies indices and spans, and takes selected from the node's Selected, false when absent.
 */
private fun CollectionItemInfo.toCollectionItemInfo(itemNode: SemanticsNode): AccessibilityNodeInfoCompat.CollectionItemInfoCompat {
    return AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
        rowIndex,
        rowSpan,
        columnIndex,
        columnSpan,
        false,
        itemNode.config.getOrElse(SemanticsProperties.Selected) { false }
    )
}

// Sums the absolute top-left distances between neighbouring items and compares the two components.
private fun List<SemanticsNode>.isCompactLayout(): Boolean {
    // Zero or one item counts as horizontal, giving 1 row by 1 column.
    if (size < 2) return true

    val topLeftDiff = zipWithNext()
        .map { (start, end) ->
            val startBounds = start.boundsInRoot.center
            // Centres of the bounds in root coordinates are compared.
            val endBounds = end.boundsInRoot.center
            Offset(
                abs(startBounds.x - endBounds.x),
                abs(startBounds.y - endBounds.y)
            )
        }
        .reduce { acc, offset ->
            acc + offset
        }

    // The first component is the summed horizontal distance: centres (0,0), (50,0), (100,2) sum to
    // (100,2).
    val topLeftDiffMagnitude = topLeftDiff.component1()
    // 2 < 100, so that row is horizontal; equal sums count as vertical.
    return topLeftDiff.component2() < topLeftDiffMagnitude
}

private fun CollectionInfo.isLazyCollection(): Boolean {
    // A negative row or column count marks an unknown size, for example rowCount -1.
    return rowCount < 0 || columnCount < 0
}
