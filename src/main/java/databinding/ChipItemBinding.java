package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;

/**
 * Views of a tag that failed to convert (item_tag_convert_failed): the tag chip and the result
 * icon and text.
 */
public abstract class ChipItemBinding extends ViewDataBinding {
    public final ImageView resultIcon;

    public final TextView resultText;

    public final Chip chip;

    protected ChipItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView resultIcon, TextView resultText, Chip chip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.resultIcon = resultIcon;
        this.resultText = resultText;
        this.chip = chip;
    }
}
