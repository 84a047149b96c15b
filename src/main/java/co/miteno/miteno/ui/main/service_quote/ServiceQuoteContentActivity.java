/*
 * Shows an HTML header and an HTML body, passed in as intent extras, each in its own WebView.
 * createIntent leaves out any null value, onCreate reads the values back into fields, and
 * loadContent renders them again on every resume.
 */
package co.miteno.miteno.ui.main.service_quote;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import co.miteno.miteno.R;

public class ServiceQuoteContentActivity extends AppCompatActivity {
	private String header;
	private String content;
	private WebView headerView;
	private WebView contentView;

	private void bindViews() {
		headerView = findViewById(R.id.header);
		contentView = findViewById(R.id.content);
	}

	public static Intent createIntent(Context context, String header, String content) {
		Intent intent = new Intent(context, ServiceQuoteContentActivity.class);
		if (null != header)
			intent.putExtra("HEADER", header);
		if (null != content)
			intent.putExtra("CONTENT", content);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_quote_details);
		bindViews();
		Bundle bundle = getIntent().getExtras();
		header = bundle != null ? bundle.getString("HEADER") : null;
		content = bundle != null ? bundle.getString("CONTENT") : null;
		loadContent();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadContent();
	}

	public void loadContent() {
		// Only the header view is made transparent; the content view keeps its own background.
		headerView.setBackgroundColor(Color.TRANSPARENT);
		// When the extra was missing, nothing is loaded and that WebView keeps whatever it already
		// showed.
		if (null != header) {
			// The encoding argument makes the HTML decode as UTF-8.
			headerView.loadDataWithBaseURL(null, header, "text/html", "UTF-8", null);
		}
		if (null != content) {
			contentView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
		}
	}
}
