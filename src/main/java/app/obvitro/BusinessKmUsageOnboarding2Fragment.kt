/*
 * Shows the second business km usage onboarding page: a progress view bound to a sample usage
 * built around the basic plan's km limit. The limit comes from a suspending load() on the injected
 * facade, called in a coroutine that ends with the view. The sample uses 500 where the first page
 * uses 300, and the page has no text to fill.
 */
package app.obvitro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.domain.model.BusinessKmUsage
import app.units2.Currency
import base.BaseFragment2
import subscription.domain.SubscriptionFacade as GetBasicPlanKmLimit
import databinding.BusinessKmUsageOnboardingFragmentBinding
import decimal.DecimalValue
import decimal.of
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.kodein.di.instance
import kotlinx.datetime.Clock.System as Clock

class BusinessKmUsageOnboarding2Fragment : BaseFragment2() {
    private val getBasicPlanKmLimit: GetBasicPlanKmLimit by kodein.instance()

    private lateinit var binding: BusinessKmUsageOnboardingFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BusinessKmUsageOnboardingFragmentBinding.inflate(inflater, container, false)

        // The views are bound once load() returns, in a coroutine that ends with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            // Converted to Float and then to a DecimalValue through of(), as BusinessKmUsage
            // expects.
            val basicPlanKmLimit = getBasicPlanKmLimit.load().toFloat().of()

            // Both timestamps are the same current instant, so the sample covers no real period.
            binding.progressView.bindUsage(
                BusinessKmUsage(
                    "",
                    Clock.now(),
                    Clock.now(),
                    basicPlanKmLimit,
                    DecimalValue.parseString("550.0"),
                    DecimalValue.parseString("500.0"),
                    DecimalValue.parseString("500.0"),
                    currency = Currency.Dollars
                )
            )
        }

        return binding.root
    }
}
