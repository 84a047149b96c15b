/*
 * Holds a label TextView and a value TextView of a summary row as public fields that a generated
 * subclass fills.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SummaryTextBinding extends ViewDataBinding {
    public final TextView labelText;
    public final TextView valueText;

    /**
     * The label comes before the value, and since both are TextViews a swapped pair still
     * compiles.
     */
    protected SummaryTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView labelText2, TextView valueText2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText2;
        this.valueText = valueText2;
    }
}
