/*
 * Provides final handles to the icon, text and chip of a result list row. A subclass sets them
 * once through the protected constructor.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;

public abstract class AbstractResultItemBinding extends ViewDataBinding  {
    // views
    @Nullable
    public final ImageView resultIcon;
    @Nullable
    public final TextView resultText;
    @Nullable
    public final Chip tag;

    /**
     * Null is accepted for each view and nothing replaces it, so code reading these fields must
     * allow for a missing view.
     */
    protected AbstractResultItemBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
        , @Nullable ImageView resultIcon
        , @Nullable TextView resultText
        , @Nullable Chip tag
    ) {
        super(bindingComponent, root, localFieldCount);
        this.resultIcon = resultIcon;
        this.resultText = resultText;
        this.tag = tag;
    }
}
