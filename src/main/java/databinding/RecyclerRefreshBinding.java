/*
 * Holds a screen layout as final public fields that a concrete subclass passes once through the
 * constructor, fourteen views in all. These are a swipe-to-refresh container with a list, an empty
 * state of icon and text, a loading progress bar, and a fragment container. They also include a
 * content block with title, subtitle, value, unit, header and footer texts, plus the root and
 * content constraint layouts. There is no view model, inflate helper or other state.
 */
package databinding;

import android.view.View;

public abstract class RecyclerRefreshBinding extends androidx.databinding.ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.FrameLayout fragmentContainer;
    public final android.widget.ImageView emptyIcon;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView valueText;
    public final android.widget.TextView unitText;
    public final android.widget.ProgressBar loadingProgress;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final android.widget.TextView headerText;
    public final android.widget.TextView footerText;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    public final android.widget.TextView emptyText;
    public final androidx.recyclerview.widget.RecyclerView listView;

  protected RecyclerRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount
    , androidx.constraintlayout.widget.ConstraintLayout rootLayout
    , android.widget.FrameLayout fragmentContainer
    , android.widget.ImageView emptyIcon
    , android.widget.TextView titleText
    , android.widget.TextView subtitleText
    , android.widget.TextView valueText
    , android.widget.TextView unitText
    , android.widget.ProgressBar loadingProgress
    , androidx.constraintlayout.widget.ConstraintLayout contentLayout
    , android.widget.TextView headerText
    , android.widget.TextView footerText
    , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
    , android.widget.TextView emptyText
    , androidx.recyclerview.widget.RecyclerView listView
  ) {
        // The superclass receives the binding component, root view and local field count before
        // any field is assigned, since Java runs the superclass constructor first.
        super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.fragmentContainer = fragmentContainer;
    this.emptyIcon = emptyIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.unitText = unitText;
    this.loadingProgress = loadingProgress;
    this.contentLayout = contentLayout;
    this.headerText = headerText;
    this.footerText = footerText;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
    this.listView = listView;
  }
}
