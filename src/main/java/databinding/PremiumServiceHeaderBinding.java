/*
 * Abstract holder for a premium-service header's four icons and its title. The two static inflate
 * methods do not inflate anything. They bind a view that already exists, using the
 * premium_service_header_item layout id to choose the binding class, and return that concrete
 * subclass.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.R;

public abstract class PremiumServiceHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final ImageView iconThree;
    @NonNull
    public final ImageView iconFour;
    @NonNull
    public final TextView titleText;

    protected PremiumServiceHeaderBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView iconOne, ImageView iconTwo, ImageView iconThree,
            ImageView iconFour, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.titleText = titleText;
    }

    @NonNull
    public static PremiumServiceHeaderBinding inflate(@NonNull View view) {
        // Passes the default component, which is null unless the app has installed one through
        // DataBindingUtil.
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PremiumServiceHeaderBinding inflate(@NonNull View view,
            @Nullable Object _bindingComponent) {
        // The result is cast to this abstract type, so the layout id must map to a subclass of it.
        return (PremiumServiceHeaderBinding) ViewDataBinding.bind(_bindingComponent, view,
                R.layout.premium_service_header_item);
    }
}
