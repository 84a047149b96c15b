/*
 * Binds a loading page: a FrameLayout root holding a WebView, a ProgressBar and two loading
 * labels, handed to WebPageBinding in that class's argument order. With no variables or
 * expressions, the binding's lifecycle is just a dirty bit that invalidateAll sets and
 * executeBindings clears. setVariable accepts and ignores any id.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

public class LoadingWebViewBinding extends WebPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_INDICES = new SparseIntArray();

    static {
        // These are slots 1 to 4 of the five-slot mapped array; slot 0 is the root.
        VIEW_INDICES.put(R.id.webView, 1);
        VIEW_INDICES.put(R.id.progressBar, 2);
        VIEW_INDICES.put(R.id.loading_label_1, 3);
        VIEW_INDICES.put(R.id.loading_label_2, 4);
    }

    /**
     * All bits are set initially, so hasPendingBindings is true from construction until the first
     * binding pass.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final FrameLayout rootLayout;

    public LoadingWebViewBinding(@NonNull DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 5, INCLUDES, VIEW_INDICES));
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

    private LoadingWebViewBinding(@NonNull DataBindingComponent bindings, @NonNull View root, @NonNull Object[] bindingComponents) {
        // Arguments follow the parent's order, not slot order: labels 3 and 4 come first, then the
        // progress bar from slot 2 and the web view from slot 1.
        super(bindings, root, 0
                , (TextView) bindingComponents[3]
                , (TextView) bindingComponents[4]
                , (ProgressBar) bindingComponents[2]
                , (WebView) bindingComponents[1]
        );
        // The root FrameLayout is not among the parent's view arguments, so this class keeps its
        // own reference to it. Its layout marker tag is then cleared and this binding is attached
        // to it.
        this.rootLayout = (FrameLayout) bindingComponents[0];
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
