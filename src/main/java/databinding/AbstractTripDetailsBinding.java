/*
 * Describes a trip details row. It keeps final references to twenty-three views (layouts, icons,
 * labels, a card, dividers and a barrier) and declares seven bindable values, from title and
 * subtitle to the exported and tagged flags. The setters are abstract, so a concrete binding
 * decides how each value reaches the views; the protected fields give it a place to keep them. The
 * date is the only value with a public getter here. The constructor stores every view as given,
 * null included, after the base binding has taken the component, root and observable field count.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTripDetailsBinding extends ViewDataBinding  {
    // views
    @Nullable
    public final Barrier barrier;
    @Nullable
    public final ConstraintLayout headerLayout;
    @Nullable
    public final ConstraintLayout footerLayout;
    @Nullable
    public final View separator;
    @Nullable
    public final ImageView leadingIcon;
    @Nullable
    public final ImageView trailingIcon;
    @Nullable
    public final ImageView statusIcon;
    @Nullable
    public final ConstraintLayout statusLayout;
    @Nullable
    public final RelativeLayout infoLayout;
    @Nullable
    public final ConstraintLayout actionLayout;
    @Nullable
    public final ImageView actionIcon;
    @Nullable
    public final TextView titleLabel;
    @Nullable
    public final ImageView secondaryIcon;
    @Nullable
    public final TextView dateLabel;
    @Nullable
    public final TextView amountLabel;
    @Nullable
    public final TextView noteLabel;
    @Nullable
    public final TextView secondaryLabel;
    @Nullable
    public final TextView subtitleLabel;
    @Nullable
    public final TextView taggedLabel;
    @Nullable
    public final TextView exportedLabel;
    @Nullable
    public final CardView card;
    @Nullable
    public final View topDivider;
    @Nullable
    public final View bottomDivider;

    // variables
    @Nullable
    protected String title;
    @Nullable
    protected String subtitle;
    @Nullable
    protected String date;
    @Nullable
    protected String amount;
    @Nullable
    protected String note;
    /**
     * A boxed Boolean rather than a boolean, so the flag can be unset (null) as well as true or
     * false. The same holds for tagged.
     */
    @Nullable
    protected Boolean exported;
    @Nullable
    protected Boolean tagged;

    /**
     * Each setter accepts null. How a value is stored and shown is left to the concrete binding.
     */
    public abstract void setTitle(@Nullable String title);
    public abstract void setSubtitle(@Nullable String subtitle);
    public abstract void setDate(@Nullable String date);
    /**
     * Returns the stored date field, which is null until something assigns it.
     */
    @Nullable
    public String getDate() {
        return date;
    }
    public abstract void setAmount(@Nullable String amount);
    public abstract void setNote(@Nullable String note);
    public abstract void setExported(@Nullable Boolean exported);
    public abstract void setTagged(@Nullable Boolean tagged);

    /**
     * Views must be passed in the same order as the fields are declared. Swapping two arguments of
     * the same type, such as two of the many TextViews, still compiles but wires the wrong view to
     * the field.
     */
    protected AbstractTripDetailsBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
        , @Nullable Barrier barrier
        , @Nullable ConstraintLayout headerLayout
        , @Nullable ConstraintLayout footerLayout
        , @Nullable View separator
        , @Nullable ImageView leadingIcon
        , @Nullable ImageView trailingIcon
        , @Nullable ImageView statusIcon
        , @Nullable ConstraintLayout statusLayout
        , @Nullable RelativeLayout infoLayout
        , @Nullable ConstraintLayout actionLayout
        , @Nullable ImageView actionIcon
        , @Nullable TextView titleLabel
        , @Nullable ImageView secondaryIcon
        , @Nullable TextView dateLabel
        , @Nullable TextView amountLabel
        , @Nullable TextView noteLabel
        , @Nullable TextView secondaryLabel
        , @Nullable TextView subtitleLabel
        , @Nullable TextView taggedLabel
        , @Nullable TextView exportedLabel
        , @Nullable CardView card
        , @Nullable View topDivider
        , @Nullable View bottomDivider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.barrier = barrier;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.separator = separator;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.statusIcon = statusIcon;
        this.statusLayout = statusLayout;
        this.infoLayout = infoLayout;
        this.actionLayout = actionLayout;
        this.actionIcon = actionIcon;
        this.titleLabel = titleLabel;
        this.secondaryIcon = secondaryIcon;
        this.dateLabel = dateLabel;
        this.amountLabel = amountLabel;
        this.noteLabel = noteLabel;
        this.secondaryLabel = secondaryLabel;
        this.subtitleLabel = subtitleLabel;
        this.taggedLabel = taggedLabel;
        this.exportedLabel = exportedLabel;
        this.card = card;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }
}
