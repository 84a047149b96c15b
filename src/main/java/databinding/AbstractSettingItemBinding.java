/*
 * Binds a text settings row. It exposes the row's title, summary and value texts, two dividers and
 * a barrier, and holds one bindable variable: the TextItem the row shows. The static inflate
 * methods build the setting_text_list_item layout into a binding. Applying a new item is left to
 * the concrete subclass through setSettingItem. getSettingItem returns the protected field, which
 * stays null until something assigns it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.section.SectionItem;
import co.miteno.miteno.R;

public abstract class AbstractSettingItemBinding extends ViewDataBinding  {
    // views
    @Nullable
    public final Barrier barrier;
    @Nullable
    public final TextView titleText;
    @Nullable
    public final TextView summaryText;
    @Nullable
    public final View topDivider;
    @Nullable
    public final View bottomDivider;
    @Nullable
    public final TextView valueText;

    // variables
    @Nullable
    protected SectionItem.Item.TextItem settingItem;

    /**
     * Abstract, so the concrete binding decides how a new item reaches the views. Null is an
     * allowed argument.
     */
    public abstract void setSettingItem(@Nullable SectionItem.Item.TextItem settingItem);

    public SectionItem.Item.TextItem getSettingItem() {
        return settingItem;
    }

    /**
     * Uses DataBindingUtil's default component and delegates to the four-argument overload.
     */
    @NonNull
    public static AbstractSettingItemBinding inflate(
    @NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AbstractSettingItemBinding inflate(
    @NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal builds the layout and returns its binding. The cast throws
        // ClassCastException if that binding is not a subclass of this type.
        return (AbstractSettingItemBinding)ViewDataBinding.inflateInternal(
                inflater,
                R.layout.setting_text_list_item,
                root,
                attachToRoot,
                component);
    }
    protected AbstractSettingItemBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
        , @Nullable Barrier barrier
        , @Nullable TextView titleText
        , @Nullable TextView summaryText
        , @Nullable View topDivider
        , @Nullable View bottomDivider
        , @Nullable TextView valueText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.barrier = barrier;
        this.titleText = titleText;
        this.summaryText = summaryText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.valueText = valueText;
    }
}
