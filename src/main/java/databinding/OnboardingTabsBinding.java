/*
 * Holds the views of an onboarding screen with tabs (a title, three buttons, a ViewPager2, a
 * TabLayout and a divider) as public fields that a generated subclass fills.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public abstract class OnboardingTabsBinding extends ViewDataBinding {
    public final View divider;
    /**
     * Three MaterialButton fields are distinguished only by name, so callers reach the right one
     * through that name alone.
     */
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final MaterialButton tertiaryButton;
    public final TabLayout tabLayout;
    public final TextView title;
    public final ViewPager2 viewPager;

    /**
     * The buttons arrive as primary, secondary, tertiary in that order, and a subclass that passes
     * them in a different order still compiles but wires each button to the wrong field.
     */
    protected OnboardingTabsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title2, MaterialButton primaryButton2, MaterialButton secondaryButton2, MaterialButton tertiaryButton2, ViewPager2 viewPager2, TabLayout tabLayout2, View divider2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title2;
        this.primaryButton = primaryButton2;
        this.secondaryButton = secondaryButton2;
        this.tertiaryButton = tertiaryButton2;
        this.viewPager = viewPager2;
        this.tabLayout = tabLayout2;
        this.divider = divider2;
    }
}
