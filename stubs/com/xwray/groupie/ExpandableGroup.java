// Stand-in for com.xwray.groupie.ExpandableGroup (groupie, not served here): see Group.java.
package com.xwray.groupie;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A header row followed by child groups that show only while the group is expanded. It starts
 * collapsed.
 */
public class ExpandableGroup implements Group, Group.GroupObserver {

    private final Group parent;
    private final List<Group> children = new ArrayList<>();
    private boolean expanded;
    private GroupObserver observer;

    /** The header must be a {@link Group} that is also an {@link ExpandableItem}. */
    public ExpandableGroup(@NonNull Group expandableItem) {
        this.parent = expandableItem;
        ((ExpandableItem) expandableItem).setExpandableGroup(this);
        parent.setGroupObserver(this);
    }

    public void add(@NonNull Group group) {
        children.add(group);
        group.setGroupObserver(this);
        if (expanded) {
            onGroupChanged(this);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        if (this.expanded != expanded) {
            this.expanded = expanded;
            onGroupChanged(this);
        }
    }

    /** Expands a collapsed group and collapses an expanded one. */
    public void onToggleExpanded() {
        setExpanded(!expanded);
    }

    @Override
    public int getItemCount() {
        int count = parent.getItemCount();
        if (expanded) {
            for (Group child : children) {
                count += child.getItemCount();
            }
        }
        return count;
    }

    @Override
    public Item getItem(int position) {
        int headerCount = parent.getItemCount();
        if (position < headerCount) {
            return parent.getItem(position);
        }
        int offset = position - headerCount;
        if (expanded) {
            for (Group child : children) {
                int size = child.getItemCount();
                if (offset < size) {
                    return child.getItem(offset);
                }
                offset -= size;
            }
        }
        throw new IndexOutOfBoundsException("No row " + position + " in a group of " + getItemCount());
    }

    @Override
    public void setGroupObserver(GroupObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onGroupChanged(Group group) {
        if (observer != null) {
            observer.onGroupChanged(this);
        }
    }
}
