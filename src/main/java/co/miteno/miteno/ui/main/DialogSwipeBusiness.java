/*
 * Shows a help dialog explaining one swipe gesture on trip cards, choosing the title, the text and
 * an animated GIF from the app's assets by a boolean flag.
 */
package co.miteno.miteno.ui.main;

import android.app.Activity;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.miteno.miteno.utils.dialog.BaseDialog2;

import com.felipecsl.gifimageview.library.GifImageView;

import java.io.IOException;
import java.io.InputStream;

public class DialogSwipeBusiness extends BaseDialog2 {

    TextView title;
    TextView description;
    GifImageView gifView;

    public DialogSwipeBusiness(final Activity activity, int styleId, boolean businessTag) {
        super(activity, styleId);

        // Binding must come first: title, description and gifView are null until it fills them.
        ButterKnife.bind(this);

        if (businessTag) {
            title.setText("Business Tags");
            description.setText("Swipe to the right on the trip card to quickly tag a trip as business.");
        }
        else {
            title.setText("Custom Tags");
            description.setText("Swipe to the left on the trip card to display the tag screen and add custom tags to a trip.");
        }

        try {
            String gifPath = businessTag ? "swipe_business.gif" : "swipe_tags.gif";
            InputStream stream = activity.getAssets().open(gifPath);
            // The buffer is sized from available() and handed to the GIF view; e.g. businessTag
            // false loads "swipe_tags.gif".
            byte[] bytes = new byte[stream.available()];
            stream.read(bytes);
            stream.close();
            gifView.setBytes(bytes);
            gifView.startAnimation();
        } catch(IOException e) {
            // A missing or unreadable asset is only logged, so the dialog still shows its text,
            // without animation.
            e.printStackTrace();
        }
    }

    public void onOkClicked() {
        dismiss();
    }
}
