/*
 * Holds the six views of an onboarding header: a header image, a title text, a billing period
 * text, a ViewPager2 pager and a next button, plus the header container. It binds no data, and
 * each argument is stored in the field of the same name.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class OnboardingHeaderBinding extends ViewDataBinding {

    // views
    public final android.widget.TextView billingPeriodText;
    public final com.google.android.material.button.MaterialButton nextButton;
    public final android.widget.ImageView headerImage;
    public final androidx.constraintlayout.widget.ConstraintLayout headerContainer;
    public final androidx.viewpager2.widget.ViewPager2 pager;
    public final android.widget.TextView titleText;

    /**
     * billingPeriodText comes first and titleText last; both are TextViews, so a subclass must
     * keep their positions.
     */
    protected OnboardingHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView billingPeriodText
        , com.google.android.material.button.MaterialButton nextButton
        , android.widget.ImageView headerImage
        , androidx.constraintlayout.widget.ConstraintLayout headerContainer
        , androidx.viewpager2.widget.ViewPager2 pager
        , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.billingPeriodText = billingPeriodText;
        this.nextButton = nextButton;
        this.headerImage = headerImage;
        this.headerContainer = headerContainer;
        this.pager = pager;
        this.titleText = titleText;
    }
}
