/*
 * Shows a processing screen whose single text line switches between an acknowledging message and
 * an applying message. It does this in response to restore and upgrade events from a
 * SubscriptionPurchaseViewModel. The view model is obtained from the host activity, so this
 * fragment sees the same instance and events as other fragments of that activity. Observers are
 * bound to the view lifecycle, so they stop when the view is destroyed.
 */
package app.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment2
import co.miteno.miteno.R
import databinding.SubscriptionProcessingBinding

class SubscriptionPurchaseFragment2 : BaseFragment2() {
    private lateinit var viewModel: SubscriptionPurchaseViewModel
    private lateinit var binding: SubscriptionProcessingBinding

    private fun observeViewModel() {

        viewModel.restoreEvent.observe(viewLifecycleOwner, { showAcknowledging() })

        viewModel.upgradeEvent.observe(viewLifecycleOwner, { showApplying() })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SubscriptionProcessingBinding.inflate(
            inflater, container, false
        )

        activity?.let {
            viewModel = ViewModelProvider(it).get(SubscriptionPurchaseViewModel::class.java)
        }

        // Must run after the binding is inflated, because both event handlers write to
        // binding.infoText.
        observeViewModel()

        return binding.root
    }

    private fun showApplying() {
        binding.infoText.setText(R.string.applying_your_subscription_title)
    }

    private fun showAcknowledging() {
        binding.infoText.setText(R.string.acknowledging_your_subscription_title)
    }

    companion object Factory {
        fun create() = SubscriptionPurchaseFragment2()
    }
}
