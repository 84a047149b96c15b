/*
 * Shows the details of a roadside assistance request by inflating a data-bound layout and, once
 * the host activity is ready, wiring it to a view model shared at activity scope. Three throttled
 * click streams either move the view model's stage to Call or open external web pages in a
 * browser. Live-data observers push the summary, arrival date, assignment state, submission
 * progress and a countdown into the views. onActivityReady must run after onCreateView, because it
 * uses the binding assigned there.
 */
package co.miteno.miteno.ui.main.roadside_assist

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import co.miteno.miteno.R
import co.miteno.miteno.common.base.BaseFragment
import databinding.ClaimDetailsBinding as RoadsideAssistanceDetailsBinding
import app.di.clicksThrottled
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import java.text.DateFormat
import java.text.DecimalFormat
import java.util.Date

class RoadsideAssistanceDetailsFragment : BaseFragment() {

    private lateinit var binding: RoadsideAssistanceDetailsBinding
    private lateinit var viewModel: RoadsideAssistViewModel
    /**
     * Formats the estimated arrival date in the default locale's default date style.
     */
    private val dateFormat = DateFormat.getDateInstance()
    /**
     * The "00" pattern pads each timer part to at least two digits, so 5 becomes "05" while 125
     * stays "125".
     */
    private val decimalFormat = DecimalFormat("00")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_roadside_assistance_details, container, false)
        return binding.root
    }

    override fun onActivityReady(activity: FragmentActivity) {
        // Fetching from the activity rather than the fragment gives the instance the activity
        // holds, so setting stage on Call is how this screen hands control to whatever else
        // observes that model.
        viewModel = ViewModelProviders.of(activity).get(RoadsideAssistViewModel::class.java)

        binding.call.clicksThrottled().subscribeBy(
            onError = { Timber.e(it) },
            onNext = { viewModel.stage.value = RoadsideAssistViewModel.RequestStage.Call }
        )

        binding.viewMoreDetails.clicksThrottled().subscribeBy(
            onError = { Timber.e(it) },
            onNext = {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/assist-mobile/"))
                startActivity(intent)
            }
        )

        binding.termsAndConditions.clicksThrottled().subscribeBy(
            onError = { Timber.e(it) },
            onNext = {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/assist-terms/"))
                startActivity(intent)
            }
        )

        // Every observer below skips null values, leaving the view's previous content in place.
        viewModel.summary.observe(this, Observer<String?> {
            if (it != null)
                binding.root.findViewById<TextView>(R.id.header_1)!!.text = resources.getString(R.string.roadside_assistance_title, it)
        })

        viewModel.estimatedArrival.observe(this, Observer<Date?> {
            if (it != null) {
                val formattedDate = dateFormat.format(it)
                binding.policyActiveTill.text = resources.getString(R.string.policy_active_till, formattedDate)
            }
        })

        // When assigned, the call button and arrival text show and the timer hides; when not, the
        // reverse, so the timer and the arrival line are never visible together.
        viewModel.assigned.observe(this, Observer<Boolean?> {
            if (it != null) {
                val assigned = it
                binding.call.visibility = if (assigned) View.VISIBLE else View.GONE
                binding.policyActiveTill.visibility = if (assigned) View.VISIBLE else View.GONE
                binding.timer.visibility = if (assigned) View.GONE else View.VISIBLE
            }
        })

        viewModel.submitting.observe(this, Observer {
            if (it != null)
                binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        })

        // Read once rather than on every tick, then filled with hours, minutes and seconds in that
        // order.
        val activationFormat = resources.getString(R.string.activation_timer)

        viewModel.requestData.observe(this, Observer {
            if (it != null) {
                // For example, 1 hour, 5 minutes and 9 seconds gives "01", "05" and "09".
                val hours = decimalFormat.format((it.hours))
                val minutes = decimalFormat.format((it.minutes))
                val seconds = decimalFormat.format((it.seconds))
                binding.timer.text = String.format(activationFormat, hours, minutes, seconds)
            }
        })
    }
}
