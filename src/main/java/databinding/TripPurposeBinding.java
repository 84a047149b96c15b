/*
 * Binds the trip-purpose explanation layout, rooted in a ConstraintLayout, to the nine views
 * DetailListBinding exposes. These are the title and explanation texts, a logbook icon, and the
 * purpose-tag container with its title, importance indicator and tag RecyclerView. The public
 * constructor maps the view tree into a ten-slot array, and the private one casts the slots into
 * the parent's argument order. With no variables or expressions, binding amounts to setting and
 * clearing a single dirty bit.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.miteno.miteno.R;

public class TripPurposeBinding extends DetailListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Ids map to slots 1 to 9, and slot 0 is the root, which is why mapBindings is given an array
     * size of 10.
     */
    @Nullable
    private static final SparseIntArray VIEW_INDICES = new SparseIntArray();

    static {
        VIEW_INDICES.put(R.id.title, 1);
        VIEW_INDICES.put(R.id.explanation_1, 2);
        VIEW_INDICES.put(R.id.explanation_2_container, 3);
        VIEW_INDICES.put(R.id.logbook_icon, 4);
        VIEW_INDICES.put(R.id.explanation_2, 5);
        VIEW_INDICES.put(R.id.purpose_tag_container, 6);
        VIEW_INDICES.put(R.id.importance_indicator_purpose, 7);
        VIEW_INDICES.put(R.id.trip_purpose_title, 8);
        VIEW_INDICES.put(R.id.purpose_tags, 9);
    }

    /**
     * The initial -1L sets every bit, so the binding counts as pending from the start;
     * invalidateAll replaces it with 1 and executeBindings with 0.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    public TripPurposeBinding(@NonNull DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 10, INCLUDES, VIEW_INDICES));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private TripPurposeBinding(@NonNull DataBindingComponent bindings, @NonNull View root, @NonNull Object[] bindingComponents) {
        // Slot order differs from argument order: slot 2 (explanation_1) goes first and slot 1
        // (title) goes eighth. The purpose indicator in slot 7 is typed as a plain View.
        super(bindings, root, 0
                , (TextView) bindingComponents[2]
                , (TextView) bindingComponents[5]
                , (ConstraintLayout) bindingComponents[3]
                , (View) bindingComponents[7]
                , (ImageView) bindingComponents[4]
                , (ConstraintLayout) bindingComponents[6]
                , (RecyclerView) bindingComponents[9]
                , (TextView) bindingComponents[1]
                , (TextView) bindingComponents[8]
        );
        this.rootLayout = (ConstraintLayout) bindingComponents[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
