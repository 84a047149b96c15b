/*
 * Shows the opening screen of the roadside assistance buy flow for the selected vehicle, using the
 * activity-scoped RoadsideAssistanceBuyViewModel. The main button moves the shared step to Phone,
 * unless the session is in demo mode. In demo mode it only shows a toast and the step stays
 * unchanged. A separate more-info view opens an external web page. A header line is rebuilt from
 * the vehicle's yearMakeModel each time selectedVehicle emits.
 */
package co.miteno.miteno.ui.main.roadside_assist

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import co.miteno.miteno.R
import co.miteno.miteno.common.base.BaseFragment
import databinding.VehicleSetupBinding
import app.di.clicksThrottled
import io.reactivex.rxkotlin.subscribeBy
import app.datastore2.SessionManager

class RoadsideAssistanceBuyYesNoFragment : BaseFragment() {
    private lateinit var viewModel: RoadsideAssistanceBuyViewModel
    private lateinit var binding: VehicleSetupBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_roadside_assistance_yes_no,
            container,
            false
        )
        return binding.root
    }

    override fun setupViews(activity: FragmentActivity) {
        viewModel =
            ViewModelProviders.of(activity).get(RoadsideAssistanceBuyViewModel::class.java)

        binding.button.clicksThrottled().subscribeBy({
            timber.log.Timber.e(it)
        }) {
            // Demo mode is checked on every click rather than once during setup, so the current
            // session state decides each time whether the flow may move on.
            if (SessionManager.getInstance().isDemoMode) {
                Toast.makeText(
                    context,
                    R.string.demo_user_not_allowed,
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                viewModel.step.setValue(RoadsideAssistanceBuyViewModel.BuyStep.Phone)
            }
        }

        // more_info is looked up through the root view rather than a binding field. The !! throws
        // if the inflated layout has no view with that id.
        binding.root.findViewById<View>(R.id.more_info)!!.clicksThrottled().subscribeBy({
            timber.log.Timber.e(it)
        }) {
            // An ACTION_VIEW intent with a web URI asks the system to open the page in an app that
            // can handle it, usually the browser, outside this activity.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.motorapp.example/assist-mobile/")))
        }

        // The observer is tied to this fragment's lifecycle and skips null vehicles, so the header
        // keeps its previous text until a vehicle is available.
        viewModel.selectedVehicle.observe(this, Observer {
            it?.let {
                binding.root.findViewById<TextView>(R.id.header_3)!!.text = resources.getString(R.string.buy_roadside_assistance_header_3, it.yearMakeModel)
            }
        })
    }
}
