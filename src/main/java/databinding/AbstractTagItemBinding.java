/*
 * Holds final references to a tag row's root ConstraintLayout and its name and type texts. A
 * concrete subclass assigns them once through the protected constructor.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTagItemBinding extends ViewDataBinding  {
    // views
    @Nullable
    public final ConstraintLayout rootLayout;
    @Nullable
    public final TextView tagName;
    @Nullable
    public final TextView tagType;

    /**
     * The root layout is itself one of the stored fields, so subclasses can reach it through this
     * type instead of keeping their own copy.
     */
    protected AbstractTagItemBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
        , @Nullable ConstraintLayout rootLayout
        , @Nullable TextView tagName
        , @Nullable TextView tagType
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.tagName = tagName;
        this.tagType = tagType;
    }
}
