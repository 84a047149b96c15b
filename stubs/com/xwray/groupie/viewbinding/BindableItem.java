// Stand-in for com.xwray.groupie.viewbinding.BindableItem (groupie-viewbinding, not served
// here): see ../Group.java.
package com.xwray.groupie.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xwray.groupie.GroupieViewHolder;
import com.xwray.groupie.Item;

/**
 * An item whose row is filled in through a view binding, made once per view holder.
 *
 * @param <T> the view binding type
 */
public abstract class BindableItem<T extends ViewBinding> extends Item<GroupieViewHolder> {

    /** Binds the views of a row inflated from {@link #getLayout()}. */
    @NonNull
    protected abstract T initializeViewBinding(@NonNull View view);

    /** Fills in the row through its binding; position is the row's position in the adapter. */
    public abstract void bind(@NonNull T viewBinding, int position);

    @NonNull
    @Override
    public GroupieViewHolder createViewHolder(@NonNull View itemView) {
        return new BindingHolder<>(initializeViewBinding(itemView));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bind(@NonNull GroupieViewHolder viewHolder, int position) {
        bind(((BindingHolder<T>) viewHolder).binding, position);
    }

    /**
     * A view holder that keeps the binding of its row.
     */
    static final class BindingHolder<T extends ViewBinding> extends GroupieViewHolder {
        final T binding;

        BindingHolder(T binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
