/*
 * Builds a dialog from the given layout with a next button and an image, and chooses the image by
 * device feature.
 */
package co.miteno.miteno.ui;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import co.miteno.miteno.R;
import co.miteno.miteno.utils.DeviceModel;
import co.miteno.miteno.utils.dialog.BaseDialog2;

public class FindOBD1Dialog extends BaseDialog2 {

    Button btnNext;
    ImageView mImageView;

    public FindOBD1Dialog(Activity activity, int layoutId) {
        super(activity, layoutId);
        // Runs after super, which receives the layout id, so btnNext and mImageView are set before
        // mImageView is used below.
        ButterKnife.bind(this);

        // When DeviceModel reports the SIRA feature, the setup4_rhd drawable replaces the layout's
        // image; otherwise the layout's image stays.
        if(DeviceModel.hasFeature(DeviceModel.Feature.SIRA)){
            mImageView.setImageResource(R.drawable.setup4_rhd);
        }
    }
}
