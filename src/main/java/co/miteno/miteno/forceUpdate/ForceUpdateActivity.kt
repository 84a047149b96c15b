/*
 * Shows a data-bound screen whose one action sends the user to the Google Play page named by a
 * string resource, by starting a view intent for that URL.
 */
package co.miteno.miteno.forceUpdate

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import base.ToolbarActivity
import co.miteno.miteno.R
import databinding.AbstractLottieButtonBinding

class ForceUpdateActivity : ToolbarActivity() {

    private lateinit var binding: AbstractLottieButtonBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_force_update)
        // The title is nullable in the binding, so if the layout has none, no click listener is
        // attached.
        binding.lottieButtonTitle?.setOnClickListener { openPlayStore(this, it) }
    }

    companion object {
        private fun openPlayStore(activity: ForceUpdateActivity, view: View) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.google_play_url))))
        }
    }

}
