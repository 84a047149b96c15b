/*
 * Exposes the views of a button layout that combines text labels, a Material button, two Lottie
 * animation views and a layout guideline. Every field is final and marked nullable. Each is filled
 * once by the protected constructor from the views a concrete subclass has located in the inflated
 * hierarchy.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

public abstract class AbstractLottieButtonBinding extends ViewDataBinding  {
    // views
    @Nullable
    public final Guideline guideline;
    @Nullable
    public final TextView lottieButtonBodyTitle;
    @Nullable
    public final TextView lottieButtonBodyTitle2;
    @Nullable
    public final LottieAnimationView lottieButtonImage;
    @Nullable
    public final TextView lottieButtonText;
    @Nullable
    public final MaterialButton lottieButtonTitle;
    @Nullable
    public final LottieAnimationView lottieButtonWarningImage;

    /**
     * Stores the seven views in declaration order after the base class has recorded the component,
     * root view and count of observed fields. Null arguments are kept as null.
     */
    protected AbstractLottieButtonBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
        , @Nullable Guideline guideline
        , @Nullable TextView lottieButtonBodyTitle
        , @Nullable TextView lottieButtonBodyTitle2
        , @Nullable LottieAnimationView lottieButtonImage
        , @Nullable TextView lottieButtonText
        , @Nullable MaterialButton lottieButtonTitle
        , @Nullable LottieAnimationView lottieButtonWarningImage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.guideline = guideline;
        this.lottieButtonBodyTitle = lottieButtonBodyTitle;
        this.lottieButtonBodyTitle2 = lottieButtonBodyTitle2;
        this.lottieButtonImage = lottieButtonImage;
        this.lottieButtonText = lottieButtonText;
        this.lottieButtonTitle = lottieButtonTitle;
        this.lottieButtonWarningImage = lottieButtonWarningImage;
    }
}
