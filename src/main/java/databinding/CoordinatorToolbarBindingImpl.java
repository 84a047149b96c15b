/*
 * Binds a coordinator layout holding an app bar and a toolbar, and accepts a view model that it
 * keeps but uses in no binding. Construction maps the root into a three-slot array, passes the app
 * bar and toolbar to the parent, tags the root and marks everything dirty. executeBindings then
 * only clears the dirty state, since no view depends on data.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodels.WelvaNexViewModel;

import co.miteno.miteno.R;

public class CoordinatorToolbarBindingImpl extends AppBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Slot 0 is the root, so the ids take slots 1 and 2, which are the indices the private
        // constructor reads back.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.appbar, 1);
        viewsWithIds.put(R.id.toolbar, 2);
    }
    /**
     * Starting at -1 sets every bit, so the binding counts as pending until the first pass.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public CoordinatorToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots cover indices 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, 
                                                       root,  
                                                       3,  
                                                       includes,  
                                                       viewsWithIds));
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    private CoordinatorToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is tracked, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0    
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]  
            );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag lets later lookups on root return
        // this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingIndex) {
        return false;
    }

    // Only stores the view model; this layout binds nothing from it.
    @Override
    public void setViewModel(@Nullable WelvaNexViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 5 is accepted. Any other id returns false, so the caller learns the layout has
        // no such variable.
        if (5 == variableId) {
            setViewModel((WelvaNexViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
