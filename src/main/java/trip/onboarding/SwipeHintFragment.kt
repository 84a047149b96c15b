/*
 * Builds an onboarding page with the shared ActionCardViewModel and hands its summary card and
 * animation view to SwipeAnimationOnBoarding, which follows the fragment lifecycle: pause on
 * onPause, resume on onResume, release on onDestroy. Unlike SwipeHintViewModelFragment it negates
 * the swipe offset and passes no card action.
 */
package trip.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.di.SwipeAnimationOnBoarding
import base.BaseFragment2
import co.miteno.miteno.R
import databinding.BusinessTrackingOnboardingBinding
import logbook.tracking.ActionCardViewModel

/**
 * Onboarding page that demonstrates swiping a sample trip card the other way.
 */
internal class SwipeHintFragment : BaseFragment2() {
    private lateinit var binding: BusinessTrackingOnboardingBinding
    private lateinit var viewModel: ActionCardViewModel
    private lateinit var swipeAnimationOnBoarding: SwipeAnimationOnBoarding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BusinessTrackingOnboardingBinding.inflate(inflater, container, false)
        // The model comes from the parent fragment, so this page shares state with the other pages
        // of the same parent.
        viewModel = ViewModelProvider(requireParentFragment()).get(ActionCardViewModel::class.java)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        swipeAnimationOnBoarding = SwipeAnimationOnBoarding(
            tripCard = binding.pageSwitcher.summaryCard,
            swipeHint = binding.animationView,
            swipeDelta = -resources.getDimension(R.dimen.trip_onboarding_swipe_offset),
            startAnimation = { animatorSet -> animatorSet.start() }
        )
        return binding.root
    }

    override fun onDestroy() {
        swipeAnimationOnBoarding.release()
        super.onDestroy()
    }

    override fun onPause() {
        swipeAnimationOnBoarding.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        swipeAnimationOnBoarding.resume()
    }
}
