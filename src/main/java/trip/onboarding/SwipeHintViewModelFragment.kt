/*
 * Builds an onboarding page bound to the parent fragment's ActionCardViewModel and attaches
 * SwipeAnimationOnBoarding to its summary card and hand animation view. The helper is created in
 * onCreateView and must exist before the pause, resume and release calls made from the lifecycle
 * callbacks.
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
import databinding.OnboardingPageBinding
import logbook.tracking.ActionCardViewModel

/**
 * Onboarding page that demonstrates swiping a sample trip card.
 */
internal class SwipeHintViewModelFragment : BaseFragment2() {
    private lateinit var binding: OnboardingPageBinding
    private lateinit var viewModel: ActionCardViewModel
    private lateinit var swipeAnimationOnBoarding: SwipeAnimationOnBoarding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = OnboardingPageBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(requireParentFragment()).get(ActionCardViewModel::class.java)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        swipeAnimationOnBoarding = SwipeAnimationOnBoarding(
            tripCard = binding.onboardingItem.summaryCard,
            swipeHint = binding.handAnimation,
            swipeDelta = resources.getDimension(R.dimen.trip_onboarding_swipe_offset),
            tripCardAction1 = { viewModel.togglePersonal() },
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
