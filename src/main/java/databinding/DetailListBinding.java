/*
 * Holds the nine views of a list screen: header and content containers, an icon, title, summary
 * and total texts, a divider, a RecyclerView and an empty-state text. Each constructor argument is
 * stored in the field of the same name, and the class declares no variables and binds nothing
 * itself.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DetailListBinding extends ViewDataBinding {

    // views
    public final androidx.constraintlayout.widget.ConstraintLayout contentContainer;
    public final android.view.View divider;
    public final androidx.constraintlayout.widget.ConstraintLayout headerContainer;
    public final android.widget.ImageView iconImage;
    public final androidx.recyclerview.widget.RecyclerView detailList;
    public final android.widget.TextView emptyText;
    public final android.widget.TextView totalText;
    public final android.widget.TextView summaryText;
    public final android.widget.TextView titleText;

    /**
     * Arguments arrive in a different order from the field declarations. Four are TextViews and
     * two are ConstraintLayouts, so a subclass that swaps two same-typed arguments still compiles
     * but fills the wrong fields.
     */
    protected DetailListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView emptyText
        , android.widget.TextView totalText
        , androidx.constraintlayout.widget.ConstraintLayout contentContainer
        , android.view.View divider
        , android.widget.ImageView iconImage
        , androidx.constraintlayout.widget.ConstraintLayout headerContainer
        , androidx.recyclerview.widget.RecyclerView detailList
        , android.widget.TextView summaryText
        , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyText = emptyText;
        this.totalText = totalText;
        this.contentContainer = contentContainer;
        this.divider = divider;
        this.iconImage = iconImage;
        this.headerContainer = headerContainer;
        this.detailList = detailList;
        this.summaryText = summaryText;
        this.titleText = titleText;
    }
}
