package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a usage progress view with start and end labels and icons.
 */
public abstract class ProgressBarViewBinding extends ViewDataBinding {

    // views
    public final android.widget.ImageView endIcon;
    public final android.widget.TextView startText;
    public final co.miteno.miteno.widgets.BusinessKmUsageProgressBarView usageView;
    public final android.widget.TextView endText;
    public final android.widget.ImageView startIcon;
    public final android.widget.TextView footerText;
    /**
     * This field is an included binding, not a view.
     */
    public final RenewsActiveInfoBinding progressBarView;
    public final android.widget.TextView titleText;

    /**
     * The parameter order differs from the field order. startText, endText, footerText and
     * titleText are all TextView, and the two icons are both ImageView, so a swap would still
     * compile.
     */
    protected ProgressBarViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RenewsActiveInfoBinding progressBarView
        , android.widget.TextView titleText
        , android.widget.TextView startText
        , android.widget.TextView endText
        , android.widget.TextView footerText
        , android.widget.ImageView startIcon
        , android.widget.ImageView endIcon
        , co.miteno.miteno.widgets.BusinessKmUsageProgressBarView usageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.endIcon = endIcon;
        this.startText = startText;
        this.usageView = usageView;
        this.endText = endText;
        this.startIcon = startIcon;
        this.footerText = footerText;
        this.progressBarView = progressBarView;
        this.titleText = titleText;
    }
}
