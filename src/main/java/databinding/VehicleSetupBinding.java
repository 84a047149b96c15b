/*
 * Holds the views of a vehicle setup screen (a button, a guideline, four icons and seven text
 * views) as public fields that a generated subclass fills once.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class VehicleSetupBinding extends ViewDataBinding {
    public final Button button;
    public final Guideline guideline;
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView icon3;
    public final ImageView icon4;
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;
    public final TextView text5;
    public final TextView text6;
    public final TextView text7;

    /**
     * The parameter order differs from the field order: icon4 comes after text7, just before the
     * guideline. Seven adjacent TextView parameters mean a subclass that shifts any of them still
     * compiles but fills the wrong fields.
     */
    protected VehicleSetupBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button2, ImageView icon12, ImageView icon22, ImageView icon32, TextView text12, TextView text22, TextView text32, TextView text42, TextView text52, TextView text62, TextView text72, ImageView icon42, Guideline guideline2) {
        // The base class receives the local field count, which limits how many observables the
        // subclass can register.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button2;
        this.icon1 = icon12;
        this.icon2 = icon22;
        this.icon3 = icon32;
        this.text1 = text12;
        this.text2 = text22;
        this.text3 = text32;
        this.text4 = text42;
        this.text5 = text52;
        this.text6 = text62;
        this.text7 = text72;
        this.icon4 = icon42;
        this.guideline = guideline2;
    }
}
