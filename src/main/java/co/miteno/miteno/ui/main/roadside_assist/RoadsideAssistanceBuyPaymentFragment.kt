package co.miteno.miteno.ui.main.roadside_assist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import co.miteno.miteno.R
import co.miteno.miteno.common.base.BaseFragment
import databinding.WebPageBinding

/**
 * Buy-flow step that pays: it asks the backend for the payment page of the chosen vehicle's
 * subscription and shows it. When the payment page hands over to the next page (its return
 * address), the purchase is looked up on the backend; only a subscription found there counts as
 * bought (see RoadsideAssistanceBuyViewModel.fetchSubscriptionId).
 */
class RoadsideAssistanceBuyPaymentFragment : BaseFragment() {
    private lateinit var viewModel: RoadsideAssistanceBuyViewModel
    private lateinit var binding: WebPageBinding

    /** Set once the payment page has handed over, so the lookup runs once. */
    private var paymentLeft = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_roadside_assistance_payment,
            container,
            false
        )
        return binding.root
    }

    override fun setupViews(activity: FragmentActivity) {
        viewModel = ViewModelProviders.of(activity).get(RoadsideAssistanceBuyViewModel::class.java)

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: android.graphics.Bitmap?) {
                val paymentUrl = viewModel.paymentUrl.value
                if (!paymentUrl.isNullOrEmpty() && url != null && url != paymentUrl) onPaymentPageLeft()
            }
        }

        viewModel.paymentUrl.observe(this, Observer { url ->
            if (!url.isNullOrEmpty()) binding.webView.loadUrl(url)
        })
        viewModel.paymentLoading.observe(this, Observer { loading ->
            binding.progressBar.visibility = if (loading == true) View.VISIBLE else View.GONE
        })

        if (viewModel.paymentUrl.value.isNullOrEmpty()) viewModel.requestSubscription()
    }

    /** The payment page is done: the purchase is looked up. */
    fun onPaymentPageLeft() {
        if (paymentLeft) return
        paymentLeft = true
        viewModel.fetchSubscriptionId()
    }
}
