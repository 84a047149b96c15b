// Stand-in for com.xwray.groupie.Item (groupie, not served here): see Group.java.
package com.xwray.groupie;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/**
 * One row of a {@link GroupAdapter}: it names its layout, makes the view holder for it and fills
 * it in.
 *
 * @param <VH> the view holder type
 */
public abstract class Item<VH extends GroupieViewHolder> implements Group {

    private GroupObserver observer;

    /** The layout of this row; rows with the same layout share view holders. */
    @LayoutRes
    public abstract int getLayout();

    /** Fills in the row's views; position is the row's position in the adapter. */
    public abstract void bind(@NonNull VH viewHolder, int position);

    /** Makes the view holder for a view inflated from {@link #getLayout()}. */
    @SuppressWarnings("unchecked")
    @NonNull
    public VH createViewHolder(@NonNull View itemView) {
        return (VH) new GroupieViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public Item getItem(int position) {
        if (position != 0) {
            throw new IndexOutOfBoundsException("An item has one row; asked for " + position);
        }
        return this;
    }

    @Override
    public void setGroupObserver(GroupObserver observer) {
        this.observer = observer;
    }

    /** Shows this row again after its data changed. */
    public void notifyChanged() {
        if (observer != null) {
            observer.onGroupChanged(this);
        }
    }
}
