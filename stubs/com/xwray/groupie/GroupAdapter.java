// Stand-in for com.xwray.groupie.GroupAdapter (groupie, not served here): see Group.java.
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter whose rows are the rows of its groups, in order. Any change in a group
 * shows the whole list again.
 *
 * @param <VH> the view holder type
 */
public class GroupAdapter<VH extends GroupieViewHolder> extends RecyclerView.Adapter<VH>
        implements Group.GroupObserver {

    private final List<Group> groups = new ArrayList<>();

    public void add(@NonNull Group group) {
        groups.add(group);
        group.setGroupObserver(this);
        notifyDataSetChanged();
    }

    /** Removes every group. */
    public void clear() {
        for (Group group : groups) {
            group.setGroupObserver(null);
        }
        groups.clear();
        notifyDataSetChanged();
    }

    public int getGroupCount() {
        return groups.size();
    }

    @NonNull
    public Group getGroup(int index) {
        return groups.get(index);
    }

    /** The item that shows the row at this adapter position. */
    @NonNull
    public Item getItem(int position) {
        int offset = position;
        for (Group group : groups) {
            int size = group.getItemCount();
            if (offset < size) {
                return group.getItem(offset);
            }
            offset -= size;
        }
        throw new IndexOutOfBoundsException("No row " + position + " in " + getItemCount());
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group group : groups) {
            count += group.getItemCount();
        }
        return count;
    }

    /** The view type is the row's layout, so onCreateViewHolder can inflate it. */
    @Override
    public int getItemViewType(int position) {
        return getItem(position).getLayout();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Item item = itemWithLayout(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return (VH) item.createViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        getItem(position).bind(holder, position);
    }

    @Override
    public void onGroupChanged(Group group) {
        notifyDataSetChanged();
    }

    private Item itemWithLayout(int layout) {
        for (int i = 0, n = getItemCount(); i < n; i++) {
            Item item = getItem(i);
            if (item.getLayout() == layout) {
                return item;
            }
        }
        throw new IllegalStateException("No row has layout " + layout);
    }
}
