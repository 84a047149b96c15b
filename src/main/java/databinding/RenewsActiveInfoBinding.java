/*
 * Declares a binding for a "renews" info block that exposes its container and text view and
 * defines setters for a plan name and a renews date.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RenewsActiveInfoBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final TextView renewsText;
    /**
     * Protected state that subclasses store when their setters run.
     */
    protected String renewsDate;
    protected String planName;

    /**
     * Implementations store the value and schedule a rebind.
     */
    public abstract void setPlanName(String str);

    public abstract void setRenewsDate(String str);

    /**
     * The parameter root2 is stored in container.
     */
    protected RenewsActiveInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout root2, TextView renewsText2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = root2;
        this.renewsText = renewsText2;
    }
}
