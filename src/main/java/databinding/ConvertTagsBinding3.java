/*
 * Exposes the views of a tag-conversion sheet: a close button, two explanation texts, a
 * RecyclerView of converted tags and an icon. No view model or bound values live here. The
 * subclass constructor sets these public final fields once, and other code drives the views
 * directly.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class ConvertTagsBinding3 extends ViewDataBinding {
    @NonNull
    public final MaterialButton closeButton;
    @NonNull
    public final TextView convertExplanation1;
    @NonNull
    public final TextView convertExplanation2;
    @NonNull
    public final RecyclerView convertedTags;
    @NonNull
    public final ImageView convertTagIcon;

    /**
     * Subclasses must pass views in this order. The icon comes last even though it has an earlier
     * slot in the id map, and swapping the two explanation TextViews compiles but binds the wrong
     * view.
     */
    protected ConvertTagsBinding3(Object _bindingComponent, View _root, int _localFieldCount,
                                  MaterialButton closeButton, TextView convertExplanation1,
                                  TextView convertExplanation2, RecyclerView convertedTags,
                                  ImageView convertTagIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.convertExplanation1 = convertExplanation1;
        this.convertExplanation2 = convertExplanation2;
        this.convertedTags = convertedTags;
        this.convertTagIcon = convertTagIcon;
    }
}
