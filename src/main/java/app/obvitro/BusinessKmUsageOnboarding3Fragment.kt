/*
 * Shows the third business km usage onboarding page: a progress bar with a sample usage whose
 * three fixed amounts are all 1000, and a text naming the basic plan's km limit. The limit comes
 * from a suspending load() on the injected facade, called in a coroutine tied to the view
 * lifecycle. The root view is returned at once and filled in only after load() completes.
 */
package app.obvitro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.concurrent.UnitConverter
import app.domain.model.BusinessKmUsage
import app.location2.UnitPreferences
import app.units2.Currency
import base.BaseFragment2
import subscription.domain.SubscriptionFacade as GetBasicPlanKmLimit
import co.miteno.miteno.R
import databinding.FragmentBusinessKmUsageOnboardingBinding
import decimal.DecimalValue
import decimal.of
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.kodein.di.instance
import kotlinx.datetime.Clock.System as Clock

class BusinessKmUsageOnboarding3Fragment : BaseFragment2() {
    /**
     * Resolved from the Kodein container through a property delegate.
     */
    private val getBasicPlanKmLimit: GetBasicPlanKmLimit by kodein.instance()

    private lateinit var binding: FragmentBusinessKmUsageOnboardingBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBusinessKmUsageOnboardingBinding.inflate(inflater, container, false)

        // The views are bound once load() returns, in a coroutine that ends with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            // Converted to Float and then to a DecimalValue through of(), so the progress bar and
            // the text share one value.
            val basicPlanKmLimit = getBasicPlanKmLimit.load().toFloat().of()

            binding.progressBar.bindUsage(
                BusinessKmUsage(
                    "",
                    Clock.now(),
                    Clock.now(),
                    basicPlanKmLimit,
                    DecimalValue.parseString("1000.0"),
                    DecimalValue.parseString("1000.0"),
                    DecimalValue.parseString("1000.0"),
                    currency = Currency.Dollars
                )
            )

            // Uses the same formatting as the first page but a different string resource: the
            // display distance is printed with no decimals and followed by the short unit, so
            // 250.0 with unit "mi" gives "250mi".
            binding.onboardingText.text = getString(
                R.string.business_km_usage_onboarding_text_3,
                "%.0f%s".format(
                    UnitConverter.toDisplayDistance(basicPlanKmLimit.doubleValue(false)),
                    UnitPreferences.getInstance().distanceUnitShort,
                )
            )
        }

        return binding.root
    }
}
