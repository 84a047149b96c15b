/*
 * Inflates an onboarding page and binds it to the ActionCardViewModel held by the parent fragment,
 * so the page shows what that shared model exposes.
 */
package trip.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment2
import databinding.LogbookOnboardingPageBinding
import logbook.tracking.ActionCardViewModel

/**
 * Onboarding page bound to the parent fragment's view model.
 */
internal class BlankOnboardingFragment : BaseFragment2() {
    private lateinit var binding: LogbookOnboardingPageBinding
    private lateinit var viewModel: ActionCardViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LogbookOnboardingPageBinding.inflate(inflater, container, false)
        // Scoping to requireParentFragment() gives sibling pages the same instance; it throws if
        // this fragment has no parent fragment.
        viewModel = ViewModelProvider(requireParentFragment()).get(ActionCardViewModel::class.java)
        // Lets the binding observe lifecycle-aware data for as long as the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.item = viewModel
        return binding.root
    }
}
