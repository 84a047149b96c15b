/*
 * Abstract holder for a loading layout's six views: two guidelines, two divider views, a spacer
 * and a MaterialProgressBar from the materialprogressbar library. The constructor only stores what
 * a subclass passes in.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class ProgressLoadingBinding extends ViewDataBinding {
    @NonNull
    public final Guideline topGuideline;
    @NonNull
    public final View topDivider;
    @NonNull
    public final MaterialProgressBar loadingIndicator;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final Guideline bottomGuideline;
    @NonNull
    public final View spacer;

    protected ProgressLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Guideline topGuideline, View topDivider, MaterialProgressBar progressBar,
            View bottomDivider, Guideline bottomGuideline, View spacer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topGuideline = topGuideline;
        this.topDivider = topDivider;
        // The constructor parameter named progressBar is exposed as the loadingIndicator field,
        // and callers must use that field name.
        this.loadingIndicator = progressBar;
        this.bottomDivider = bottomDivider;
        this.bottomGuideline = bottomGuideline;
        this.spacer = spacer;
    }
}
