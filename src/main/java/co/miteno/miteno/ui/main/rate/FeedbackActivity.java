package co.miteno.miteno.ui.main.rate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import co.miteno.miteno.R;
import co.miteno.miteno.ViewIds;

import java.util.HashMap;

import kotlin.Metadata;

@Metadata(d1 = "\u00000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0010\u000b\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\0 \u00122\u00020\u0001:\u0001\u0012B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0005\u001a\u00020\u0004H\u0002J\b\u0010\u0006\u001a\u00020\u0004H\u0002J\b\u0010\u0007\u001a\u00020\bH\u0002J\u0012\u0010\t\u001a\u00020\n2\b\u0010\u000b\u001a\u0004\u0018\u00010\fH\u0014J\u000e\u0010\r\u001a\u00020\n2\u0006\u0010\u000e\u001a\u00020\u000fJ\b\u0010\u0010\u001a\u00020\nH\u0002J\b\u0010\u0011\u001a\u00020\nH\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0\u00a8\u0006\u0013", d2 = {"Lco/miteno/miteno/ui/main/rate/FeedbackActivity;", "Landroid/support/v7/app/AppCompatActivity;", "()V", "feedbackEmail", "", "getEmailBodyText", "getQuestion1AnswerText", "isDataInvalid", "", "onCreate", "", "savedInstanceState", "Landroid/os/Bundle;", "onSendClick", "view", "Landroid/view/View;", "sendEmail", "showDataNotValidError", "Companion", "Application_storeRelease"})
public final class FeedbackActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion();
    private HashMap _$_findViewCache;
    private final String feedbackEmail = "support@feedback.example";

    private final String getEmailBodyText() {
        StringBuilder append = new StringBuilder().append((Object) ((TextView) _$_findCachedViewById(ViewIds.question_1)).getText()).append('\n').append(getQuestion1AnswerText()).append("\n\n").append((Object) ((TextView) _$_findCachedViewById(ViewIds.question_2)).getText()).append('\n');
        EditText editText = (EditText) _$_findCachedViewById(ViewIds.question_2_answer);
        return append.append((Object) editText.getText()).toString();
    }

    private final String getQuestion1AnswerText() {
        RadioGroup radioGroup = (RadioGroup) _$_findCachedViewById(ViewIds.question_1_answers);
        RadioButton radioButton = (RadioButton) findViewById(radioGroup.getCheckedRadioButtonId());
        return String.valueOf(radioButton != null ? radioButton.getText() : null);
    }

    private final boolean isDataInvalid() {
        EditText editText = (EditText) _$_findCachedViewById(ViewIds.question_2_answer);
        CharSequence text = editText.getText();
        if (!((text == null || text.length() == 0))) {
            RadioGroup radioGroup = (RadioGroup) _$_findCachedViewById(ViewIds.question_1_answers);
            if (radioGroup.getCheckedRadioButtonId() != -1) {
                return false;
            }
        }
        return true;
    }

    private final void sendEmail() {
        Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", this.feedbackEmail, (String) null));
        intent.putExtra("android.intent.extra.SUBJECT", getString(R.string.feedback_email_title));
        intent.putExtra("android.intent.extra.TEXT", getEmailBodyText());
        startActivity(Intent.createChooser(intent, getString(R.string.feedback_email_chooser_title)));
    }

    private final void showDataNotValidError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog.Builder receiver = builder;
        receiver.setMessage(R.string.feedback_error_message);
        receiver.setPositiveButton(R.string.ok, ClickHandlers.INSTANCE);
        receiver.create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_feedback);
    }

    public final void onSendClick(View view) {
        if (isDataInvalid()) {
            showDataNotValidError();
        } else {
            sendEmail();
            finish();
        }
    }

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context) {
            context.startActivity(new Intent(context, FeedbackActivity.class));
        }
    }
}
