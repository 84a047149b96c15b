// Stand-in for com.xwray.groupie.Group (groupie, which no registry here serves): the few members
// that the app's premium-services list calls, written from those callers.
package com.xwray.groupie;

/**
 * A run of list rows: one item, or a group of items that may change how many rows it shows.
 */
public interface Group {

    /** How many rows this group shows now. */
    int getItemCount();

    /** The item that shows the row at this position, counted from this group's first row. */
    Item getItem(int position);

    /** Sets who is told when this group's rows change; null to stop telling. */
    void setGroupObserver(GroupObserver observer);

    /**
     * Told when a group's rows change, so the list can show them again.
     */
    interface GroupObserver {
        void onGroupChanged(Group group);
    }
}
