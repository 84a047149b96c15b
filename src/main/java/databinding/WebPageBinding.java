/*
 * Holds a WebView, a ProgressBar and title and message texts for a layout with no variables. The
 * constructor takes messageText before titleText, and both are TextViews, so swapping them still
 * compiles.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class WebPageBinding extends ViewDataBinding {

    // views
    public final android.widget.TextView messageText;
    public final android.widget.ProgressBar progressBar;
    public final android.webkit.WebView webView;
    public final android.widget.TextView titleText;

    protected WebPageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView messageText
        , android.widget.TextView titleText
        , android.widget.ProgressBar progressBar
        , android.webkit.WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.webView = webView;
    }
}
