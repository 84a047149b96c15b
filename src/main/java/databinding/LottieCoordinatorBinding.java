/*
 * Holds a coordinator layout, a Lottie animation view and title and body texts for a layout with
 * no variables. The constructor takes the body text before the title text, and both are TextViews,
 * so swapping them compiles but fills the wrong fields.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LottieCoordinatorBinding extends ViewDataBinding {

    // views
    public final com.airbnb.lottie.LottieAnimationView animationView;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    public final android.widget.TextView bodyText;
    public final android.widget.TextView titleText;

    protected LottieCoordinatorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView bodyText
        , android.widget.TextView titleText
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
        , com.airbnb.lottie.LottieAnimationView animationView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bodyText = bodyText;
        this.titleText = titleText;
        this.coordinator = coordinator;
        this.animationView = animationView;
    }
}
