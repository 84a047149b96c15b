/*
 * Holds the views of a usage panel, including a usage progress bar view and an included
 * RenewsActiveInfoBinding, and binds no data. The constructor renames its arguments as it stores
 * them: endIcon becomes helpIcon, startIcon becomes planRow, startText becomes usageLabel, endText
 * becomes usageValue, footerText becomes businessLoggingRenewsLabel and usageView becomes
 * usageProgressBar.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressBarViewBinding extends ViewDataBinding {

    // views
    public final android.widget.ImageView helpIcon;
    public final android.widget.TextView usageLabel;
    public final co.miteno.miteno.widgets.BusinessKmUsageProgressBarView usageProgressBar;
    public final android.widget.TextView usageValue;
    public final android.widget.ImageView planRow;
    public final android.widget.TextView businessLoggingRenewsLabel;
    public final RenewsActiveInfoBinding progressBarView;
    public final android.widget.TextView titleText;

    /**
     * Four TextViews and two ImageViews share types, so their positions must match exactly or the
     * wrong fields are filled without a compile error.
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
        this.helpIcon = endIcon;
        this.usageLabel = startText;
        this.usageProgressBar = usageView;
        this.usageValue = endText;
        this.planRow = startIcon;
        this.businessLoggingRenewsLabel = footerText;
        this.progressBarView = progressBarView;
        this.titleText = titleText;
    }
}
