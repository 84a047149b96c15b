/*
 * Inflates a fixed business-tracking onboarding layout and returns its root view; the page holds
 * no view model or state and keeps only the binding.
 */
package trip.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment2
import databinding.LogbookBusinessTrackingPage1Binding

/**
 * Onboarding page with static content only.
 */
internal class SimpleOnboardingFragment : BaseFragment2() {

    private lateinit var binding: LogbookBusinessTrackingPage1Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LogbookBusinessTrackingPage1Binding.inflate(inflater, container, false)
        return binding.root
    }
}
