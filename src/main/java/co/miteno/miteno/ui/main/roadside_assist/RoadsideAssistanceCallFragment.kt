/*
 * Shows the roadside assistance call screen, using the activity-scoped RoadsideAssistViewModel
 * rather than the buy-flow view model. The confirm button opens a RoadsideCallDialog built from
 * the view model's current summary and status values, then logs an analytics event. The footer
 * text logs its own event and opens the privacy policy page in an external app. Both handlers use
 * throttled clicks, and any stream error is only logged.
 */
package co.miteno.miteno.ui.main.roadside_assist

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import co.miteno.miteno.MiteNoApplication
import co.miteno.miteno.R
import co.miteno.miteno.common.base.BaseFragment
import databinding.CheckableCardBinding
import roadside.ui.RoadsideCallDialog
import app.di.clicksThrottled
import io.reactivex.rxkotlin.subscribeBy

class RoadsideAssistanceCallFragment : BaseFragment() {
    private lateinit var viewModel: RoadsideAssistViewModel
    private lateinit var binding: CheckableCardBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_roadside_assistance_call,
            container,
            false
        )
        return binding.root
    }

    override fun setupViews(activity: FragmentActivity) {
        viewModel =
            ViewModelProviders.of(activity).get(RoadsideAssistViewModel::class.java)

        binding.confirmButton.clicksThrottled().subscribeBy({
            timber.log.Timber.e(it)
        }) {
            // The dialog is shown first and the analytics event is logged after it, so the event
            // is recorded each time the button opens the dialog.
            showContactDialog()
            MiteNoApplication.getInstance().logEvent("roadside_assist_call_for_support_click")
        }

        binding.footerText.clicksThrottled().subscribeBy({
            timber.log.Timber.e(it)
        }) {
            MiteNoApplication.getInstance().logEvent("roadside_assist_privacy_policy_click")
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.motorapp.example/privacy-policy/")))
        }
    }

    private fun showContactDialog() {
        // The fragment's activity is cast to a plain Activity for the dialog constructor. This is
        // only reached from a click handler, while the fragment is attached.
        val hostActivity = activity as Activity
        // A missing summary becomes an empty string, while status is passed to the dialog
        // unchanged and may be null.
        val vehicle = viewModel.summary.value ?: ""
        val plate = viewModel.status.value
        RoadsideCallDialog(hostActivity, vehicle, plate).show()
    }
}
