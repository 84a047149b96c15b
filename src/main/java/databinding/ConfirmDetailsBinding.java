/*
 * Exposes typed handles to every view of a details-confirmation card. These are a yes button, a
 * change-details text, a waiting warning, one text for each of name, phone, make, model, year,
 * color and rego, a title icon and a vertical guideline. The class holds no view model and no
 * bound values. Neither this class nor the subclass writes to the views, so other code fills the
 * texts and attaches click handlers through these public final fields.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ConfirmDetailsBinding extends ViewDataBinding {
    @NonNull
    public final Button buttonYes;
    @NonNull
    public final CardView card;
    @NonNull
    public final TextView changeDetailsButton;
    @NonNull
    public final TextView colorText;
    @NonNull
    public final TextView confirmDetails;
    @NonNull
    public final TextView makeText;
    @NonNull
    public final TextView modelText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView regoText;
    @NonNull
    public final ImageView titleIcon;
    @NonNull
    public final Guideline verticalGuideline;
    @NonNull
    public final TextView waitingWarning;
    @NonNull
    public final TextView yearText;

    /**
     * The arguments come in alphabetical order of field name rather than screen order, and a
     * subclass must match this exact list. Eleven of them are TextViews, so swapping two of those
     * compiles but binds the wrong view.
     */
    protected ConfirmDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    Button buttonYes, CardView card, TextView changeDetailsButton,
                                    TextView colorText, TextView confirmDetails, TextView makeText,
                                    TextView modelText, TextView nameText, TextView phoneText,
                                    TextView regoText, ImageView titleIcon, Guideline verticalGuideline,
                                    TextView waitingWarning, TextView yearText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonYes = buttonYes;
        this.card = card;
        this.changeDetailsButton = changeDetailsButton;
        this.colorText = colorText;
        this.confirmDetails = confirmDetails;
        this.makeText = makeText;
        this.modelText = modelText;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.regoText = regoText;
        this.titleIcon = titleIcon;
        this.verticalGuideline = verticalGuideline;
        this.waitingWarning = waitingWarning;
        this.yearText = yearText;
    }
}
