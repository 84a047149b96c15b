/*
 * Inflates a fixed onboarding layout and returns its root; no view model, arguments or state are
 * involved, so the page looks the same every time.
 */
package trip.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment2
import databinding.LogbookOnboardingPage5Binding

/** Onboarding page with static content only. */
internal class PlainOnboardingFragment : BaseFragment2() {

    private lateinit var binding: LogbookOnboardingPage5Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LogbookOnboardingPage5Binding.inflate(inflater, container, false)
        return binding.root
    }
}
