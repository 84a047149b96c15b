/*
 * Keeps nullable, final references to the four views of a purchase confirmation screen: a done
 * button, a done icon and two text views. A subclass supplies them through the protected
 * constructor once the layout is inflated.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractPurchaseSuccessfulBinding extends ViewDataBinding  {
    // views
    @Nullable
    public final Button buttonDone;
    @Nullable
    public final ImageView icDone;
    @Nullable
    public final TextView purchaseSuccessful;
    @Nullable
    public final TextView waitingWarning;

    /**
     * After the base call, the four references are fixed for the life of the binding.
     */
    protected AbstractPurchaseSuccessfulBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
        , @Nullable Button buttonDone
        , @Nullable ImageView icDone
        , @Nullable TextView purchaseSuccessful
        , @Nullable TextView waitingWarning
    ) {
        super(bindingComponent, root, localFieldCount);
        this.buttonDone = buttonDone;
        this.icDone = icDone;
        this.purchaseSuccessful = purchaseSuccessful;
        this.waitingWarning = waitingWarning;
    }
}
