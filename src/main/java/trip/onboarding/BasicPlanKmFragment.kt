/*
 * Renders an onboarding page whose title embeds a distance limit: it loads the limit from
 * SubscriptionFacade, converts it with UnitConverter and appends the short distance unit from
 * UnitPreferences, all once in onCreateView.
 */
package trip.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.concurrent.UnitConverter
import app.location2.UnitPreferences
import base.BaseFragment2
import co.miteno.miteno.R
import databinding.OnboardingPage6Binding
import kotlinx.coroutines.runBlocking
import org.kodein.di.instance
import subscription.domain.SubscriptionFacade

/**
 * Shows the distance limit of the Basic plan in the user's distance unit.
 */
internal class BasicPlanKmFragment : BaseFragment2() {

    private lateinit var binding: OnboardingPage6Binding
    private val getBasicPlanKmLimit by kodein.instance<SubscriptionFacade>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = OnboardingPage6Binding.inflate(inflater, container, false)
        // runBlocking holds onCreateView until load() returns, so the title is filled before the
        // view is returned.
        val limit = runBlocking { getBasicPlanKmLimit.load() }.toDouble()
        // %.0f rounds to whole units with nothing between number and unit, so a converted value of
        // 120.6 prints as 121 directly followed by the short unit.
        binding.titleText.text = getString(
            R.string.logbook_business_tracking_onboarding_page_6_body,
            String.format(
                "%.0f%s", UnitConverter.toDisplayDistance(limit),
                UnitPreferences.getInstance().getDistanceUnitShort()))
        return binding.root
    }
}
