// Stand-in for com.xwray.groupie.ExpandableItem (groupie, not served here): see Group.java.
package com.xwray.groupie;

import androidx.annotation.NonNull;

/**
 * The header item of an {@link ExpandableGroup}, which is handed the group so that it can toggle
 * it.
 */
public interface ExpandableItem {

    void setExpandableGroup(@NonNull ExpandableGroup onToggleListener);
}
