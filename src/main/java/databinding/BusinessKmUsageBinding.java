/*
 * Binds a layout whose LinearLayout root holds seven tagged views and the renews_active_info
 * include, and hands them to ProgressBarViewBinding. The public constructor maps the view tree
 * into a nine-slot array. The private constructor casts those slots into the parent's fields,
 * registers the include as a child binding, tags the root and marks everything dirty. Each binding
 * pass clears the local dirty bits and then runs the include's pending bindings, and both the
 * pending check and invalidation also cover the include.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;
import co.miteno.miteno.widgets.BusinessKmUsageProgressBarView;

public class BusinessKmUsageBinding extends ProgressBarViewBinding {

    /**
     * The root, slot 0, holds one include, the renews_active_info layout, and its binding lands in
     * slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(9);

    /**
     * Maps view ids that carry no expressions to slots 2 to 8 of the mapped array.
     */
    @Nullable
    private static final SparseIntArray VIEW_INDICES;

    static {
        INCLUDES.setIncludes(0, new String[] { "renews_active_info" }, new int[] { 1 }, new int[] { R.layout.renews_active_info });
        VIEW_INDICES = new SparseIntArray();
        VIEW_INDICES.put(R.id.miteno_unlimited_icon, 2);
        VIEW_INDICES.put(R.id.basic_plan_label, 3);
        VIEW_INDICES.put(R.id.help_icon, 4);
        VIEW_INDICES.put(R.id.progress_bar, 5);
        VIEW_INDICES.put(R.id.business_logging_remaining_label, 6);
        VIEW_INDICES.put(R.id.business_logging_renews_label, 7);
        VIEW_INDICES.put(R.id.business_logging_remaining_value, 8);
    }

    /**
     * Bit 0 (value 1) marks a change reported by the include, and bit 1 (value 2) marks a full
     * invalidation. The initial -1L sets every bit, so the binding counts as pending from the
     * start.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final LinearLayout rootLayout;

    public BusinessKmUsageBinding(@NonNull DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 9, INCLUDES, VIEW_INDICES));
    }

    /**
     * Only field id 0 counts: it sets bit 0 and returns true so that a rebind is requested. Any
     * other id returns false and leaves the flags unchanged.
     */
    private boolean onRenewsActiveInfoChanged(RenewsActiveInfoBinding object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // This binding has no expressions of its own, so the pass only flushes the include
        // synchronously.
        ViewDataBinding.executeBindingsOn(progressBarView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (progressBarView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        // Invalidating the include too makes the next pass redo its views, not just reset this
        // binding's flags.
        progressBarView.invalidateAll();
        requestRebind();
    }

    private BusinessKmUsageBinding(@NonNull DataBindingComponent bindings, @NonNull View root, @NonNull Object[] bindingComponents) {
        // 1 local field: the included progressBarView binding.
        super(bindings, root, 1
                , (RenewsActiveInfoBinding) bindingComponents[1]
                , (TextView) bindingComponents[3]
                , (TextView) bindingComponents[6]
                , (TextView) bindingComponents[8]
                , (TextView) bindingComponents[7]
                , (ImageView) bindingComponents[2]
                , (ImageView) bindingComponents[4]
                , (BusinessKmUsageProgressBarView) bindingComponents[5]
        );
        // Makes this binding the container of progressBarView, so the include's rebind requests
        // go through this binding.
        setContainedBinding(progressBarView);
        this.rootLayout = (LinearLayout) bindingComponents[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onRenewsActiveInfoChanged((RenewsActiveInfoBinding) object, fieldId);
        }
        return false;
    }

    /**
     * The layout declares no variables, so every id is accepted and ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
