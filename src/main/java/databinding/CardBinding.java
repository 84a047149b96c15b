/*
 * Abstract holder for a card layout: a ConstraintLayout container, a CardView and a title
 * TextView, plus a String variable. Subclasses implement setText. getText returns whatever is in
 * the protected text field, which is null until a value is stored.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final CardView card;

    @NonNull
    public final TextView titleText;

    protected String text;

    protected CardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout container, CardView card, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.card = card;
        this.titleText = titleText;
    }

    /**
     * The annotation allows null, so implementations must cope with a cleared title.
     */
    public abstract void setText(@Nullable String text);

    public String getText() {
        return text;
    }
}
