/*
 * Holds five views of a purpose-tag container: a background frame, an icon, the inner
 * ConstraintLayout, a content frame and a badge icon. No view model or bindings live here, and the
 * fields are set once by a subclass constructor.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PurposeTagContainerBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout backgroundFrame;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final ImageView badgeIcon;

    /**
     * Subclasses must pass views in this order. The two FrameLayouts and the two ImageViews share
     * a type, so swapping either pair compiles but binds the wrong view.
     */
    protected PurposeTagContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         FrameLayout backgroundFrame, ImageView icon,
                                         ConstraintLayout container, FrameLayout contentFrame,
                                         ImageView badgeIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundFrame = backgroundFrame;
        this.icon = icon;
        this.container = container;
        this.contentFrame = contentFrame;
        this.badgeIcon = badgeIcon;
    }
}
