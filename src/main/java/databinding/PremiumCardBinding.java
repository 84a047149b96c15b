/*
 * Abstract holder for a premium card layout's nine views: title, description and caption texts,
 * primary and secondary buttons, leading and trailing icons, a divider and the card's
 * ConstraintLayout. It declares no variables and no setters. The constructor only stores the views
 * a subclass passes in, after the base ViewDataBinding is set up with the root and the local field
 * count.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class PremiumCardBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final ImageView leadingIcon;

    @NonNull
    public final ImageView trailingIcon;

    @NonNull
    public final TextView captionText;

    /**
     * This field is typed as a plain View, so only generic view properties are available without a
     * cast.
     */
    @NonNull
    public final View divider;

    protected PremiumCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, MaterialButton primaryButton, TextView descriptionText,
            MaterialButton secondaryButton, ConstraintLayout cardLayout, ImageView leadingIcon,
            ImageView trailingIcon, TextView captionText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.primaryButton = primaryButton;
        this.descriptionText = descriptionText;
        this.secondaryButton = secondaryButton;
        this.cardLayout = cardLayout;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.captionText = captionText;
        this.divider = divider;
    }
}
