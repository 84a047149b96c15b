/*
 * Abstract base for the settings row that shows one select option. It holds the icon, barrier,
 * three texts and two dividers as public fields and keeps the row's item in mItem for a subclass
 * to bind. Both inflate overloads end in inflateInternal with setting_select_list_item, and the
 * second one takes an explicit binding component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.section.SectionItem;
import co.miteno.miteno.R;

/**
 * Base binding for setting_select_list_item, a settings row that shows the chosen option of a
 * SectionItem.Item.Select: its name (text3), value (text2) and description (text1).
 */
public abstract class SettingSelectListItemBinding extends ViewDataBinding {
    public final ImageView icon;

    public final Barrier barrier;

    /** The description. */
    public final TextView text1;

    /** The displayed value. */
    public final TextView text2;

    public final View divider1;

    public final View divider2;

    /** The setting's name. */
    public final TextView text3;

    /**
     * Null until a subclass's setItem stores one. getItem returns whatever is held, including
     * null.
     */
    protected SectionItem.Item.Select mItem;

    /**
     * Fields are set by position, so the three TextViews and the two divider Views must arrive in
     * this order, or text would land in the wrong view.
     */
    protected SettingSelectListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView icon, Barrier barrier, TextView text1, TextView text2, View divider1,
            View divider2, TextView text3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.barrier = barrier;
        this.text1 = text1;
        this.text2 = text2;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.text3 = text3;
    }

    public abstract void setItem(SectionItem.Item.Select item);

    public SectionItem.Item.Select getItem() {
        return mItem;
    }

    public static SettingSelectListItemBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingSelectListItemBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // The binding returned is whichever class data binding maps to setting_select_list_item,
        // typed here as this base.
        return ViewDataBinding.inflateInternal(inflater, R.layout.setting_select_list_item, root, attachToRoot, component);
    }
}
