/*
 * Abstract holder for a text-input layout's confirm button, Material text field, label and icon,
 * plus a String variable. Subclasses implement setText. There is no getter, so the protected text
 * field can only be read from subclasses and from this package.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class TextInputBinding extends ViewDataBinding {
    @NonNull
    public final Button confirmButton;

    @NonNull
    public final TextInputEditText inputField;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final ImageView iconView;

    /**
     * Never assigned in this class; it stays null until a subclass sets it.
     */
    protected String text;

    protected TextInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button confirmButton, TextInputEditText inputField, TextView labelText,
            ImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.inputField = inputField;
        this.labelText = labelText;
        this.iconView = iconView;
    }

    public abstract void setText(@Nullable String text);
}
