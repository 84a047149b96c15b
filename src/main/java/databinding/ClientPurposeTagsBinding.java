/*
 * Holds the two views of a client-purpose tag layout: the custom tag layout and the frame that
 * contains it. Both are set once by a subclass constructor.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import co.miteno.miteno.widgets.ClientPurposeTagLayout;

public abstract class ClientPurposeTagsBinding extends ViewDataBinding {
    @NonNull
    public final ClientPurposeTagLayout clientPurposeTags;
    @NonNull
    public final FrameLayout containerFrame;

    /**
     * Subclasses pass views already resolved from the inflated root, and _localFieldCount tells
     * the base class how many observable fields to track.
     */
    protected ClientPurposeTagsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       ClientPurposeTagLayout clientPurposeTags,
                                       FrameLayout containerFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clientPurposeTags = clientPurposeTags;
        this.containerFrame = containerFrame;
    }
}
