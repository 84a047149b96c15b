/*
 * Shows the first business km usage onboarding page: a progress bar filled with a sample usage,
 * and a text naming the basic plan's km limit. The limit comes from a suspending load() on the
 * injected subscription facade, called in a coroutine tied to the view lifecycle. The root view is
 * returned at once and filled in only after load() completes.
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
import databinding.AbstractBusinessKmUsageBinding
import decimal.DecimalValue
import decimal.of
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.kodein.di.instance
import kotlinx.datetime.Clock.System as Clock

class BusinessKmUsageOnboarding1Fragment : BaseFragment2() {
    /**
     * Resolved from the Kodein container through a property delegate.
     */
    private val getBasicPlanKmLimit: GetBasicPlanKmLimit by kodein.instance()

    /**
     * Assigned in onCreateView before the coroutine starts, which reads it after load().
     */
    private lateinit var binding: AbstractBusinessKmUsageBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AbstractBusinessKmUsageBinding.inflate(inflater, container, false)

        // The views are bound once load() returns, in a coroutine that ends with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            // The loaded limit goes to Float and then to a DecimalValue through of(), so the
            // progress bar and the text use the same value.
            val basicPlanKmLimit = getBasicPlanKmLimit.load().toFloat().of()

            binding.progressBar.bindUsage(
                BusinessKmUsage(
                    "",
                    Clock.now(),
                    Clock.now(),
                    basicPlanKmLimit,
                    DecimalValue.parseString("550.0"),
                    DecimalValue.parseString("300.0"),
                    DecimalValue.parseString("300.0"),
                    currency = Currency.Dollars
                )
            )

            // The limit is passed through UnitConverter.toDisplayDistance and printed with no
            // decimals, followed by the short unit, so 1000.4 with unit "km" gives "1000km".
            binding.businessKmUsageOnboardingText.text = getString(
                R.string.business_km_usage_onboarding_text_1,
                "%.0f%s".format(
                    UnitConverter.toDisplayDistance(basicPlanKmLimit.doubleValue(false)),
                    UnitPreferences.getInstance().distanceUnitShort,
                )
            )
        }

        return binding.root
    }
}
