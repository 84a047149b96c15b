/*
 * A non-cancelable progress dialog that starts with a progress bar and a message. It can switch to
 * a done or an error state, and each switch hides the bar, shows an icon and replaces the message.
 */
package co.miteno.miteno.utils.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.miteno.miteno.R;

public class ProgressDialog extends BaseDialog {
    ProgressBar mProgressBar;
    TextView mTextMessage;
    ImageView mImageDone;
    ImageView mImageError;

    public ProgressDialog(Activity activity) {
        super(activity, R.layout.dialog_progress);
        setCancelable(false);
        ButterKnife.bind(this);
    }

    public ProgressDialog(Activity activity, int messageResId) {
        this(activity);
        // This runs only after this(activity) has bound the views, so mTextMessage is already set.
        mTextMessage.setText(messageResId);
    }

    public void showError(int messageResId) {
        mProgressBar.setVisibility(View.GONE);
        mImageError.setVisibility(View.VISIBLE);
        mTextMessage.setText(messageResId);
    }

    public void showDone(int messageRes) {
        mProgressBar.setVisibility(View.GONE);
        mImageDone.setVisibility(View.VISIBLE);
        mTextMessage.setText(messageRes);
    }
}
