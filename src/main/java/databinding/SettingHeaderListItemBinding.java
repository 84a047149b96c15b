/*
 * Declares the header variable of the setting_header_list_item layout and inflates that layout
 * into a binding. inflate supplies the default DataBindingComponent, and the concrete subclass
 * implements setHeaderItem. getHeaderItem returns whatever was last set, or null before any call.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

import app.section.SectionItem;

public abstract class SettingHeaderListItemBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setHeaderItem and read during its executeBindings.
     */
    protected SectionItem.Header mHeaderItem;

    protected SettingHeaderListItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static  SettingHeaderListItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingHeaderListItemBinding inflateWithComponent(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        return (SettingHeaderListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.setting_header_list_item, root, attachToRoot, _bindingComponent);
    }

    public abstract void setHeaderItem(SectionItem.Header headerItem);

    public SectionItem.Header getHeaderItem() {
        return mHeaderItem;
    }
}
