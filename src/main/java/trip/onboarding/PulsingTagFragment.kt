/*
 * Runs a looping attention animation on an onboarding page: the start and end tag cards each
 * shrink to 90% and gain a blue border, then spring back, one after the other. onCreateView builds
 * the AnimatorSet, a listener restarts it whenever it ends, and the lifecycle callbacks pause it,
 * start it and finally tear it down.
 */
package trip.onboarding

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment2
import co.miteno.miteno.R
import com.google.android.material.card.MaterialCardView
import databinding.OnboardingPage4Binding
import logbook.tracking.ActionCardViewModel

/**
 * Onboarding page that pulses two tag cards one after the other.
 */
internal class PulsingTagFragment : BaseFragment2() {

    private companion object

    private lateinit var binding: OnboardingPage4Binding
    private lateinit var viewModel: ActionCardViewModel
    private lateinit var animation: AnimatorSet

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = OnboardingPage4Binding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(requireParentFragment()).get(ActionCardViewModel::class.java)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        val scaleDown1 = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.9f)
        val scaleDown2 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.9f)
        // With one value the holder animates from the card's current stroke color to blue;
        // ArgbEvaluator blends per channel, since plain int interpolation of packed colors gives
        // wrong hues.
        val borderColor = PropertyValuesHolder.ofInt("strokeColor",
            ContextCompat.getColor(requireContext(), R.color.color_miteno_blue))
        borderColor.setEvaluator(ArgbEvaluator())
        val firstCard: MaterialCardView = binding.infoView.startCard.apply {
            val resources = resources
            setStrokeWidth(resources.getDimensionPixelSize(R.dimen.tag_stroke))
            // Stroke starts at 0, a fully transparent color, so the border fades in from nothing.
            setStrokeColor(0)
        }
        val secondCard: MaterialCardView = binding.infoView.endCard.apply {
            val resources = resources
            setStrokeWidth(resources.getDimensionPixelSize(R.dimen.tag_stroke))
            setStrokeColor(0)
        }
        // REVERSE with repeatCount 1 plays forward then backward, 1000 ms per card.
        ObjectAnimator.ofPropertyValuesHolder(firstCard, scaleDown1, scaleDown2, borderColor).apply {
            duration = 500L
            repeatCount = 1
            repeatMode = ObjectAnimator.REVERSE
        }.let { objectAnimator ->
            ObjectAnimator.ofPropertyValuesHolder(secondCard, scaleDown1, scaleDown2, borderColor).apply {
                duration = 500L
                startDelay = 200L
                repeatCount = 1
                repeatMode = ObjectAnimator.REVERSE
            }.let { objectAnimator2 ->
                animation = AnimatorSet().apply {
                    // One cycle: 1000 ms set delay, first card 1000 ms, 200 ms gap, second card
                    // 1000 ms, 3200 ms in all before the listener starts it again.
                    play(objectAnimator).before(objectAnimator2)
                    startDelay = 1000L
                    addListener(AnimatorRestartListener(this))
                }
            }
        }
        return binding.root
    }

    override fun onDestroy() {
        // Listeners are removed first because cancel() also reports an end, which would otherwise
        // make AnimatorRestartListener start the set again.
        animation.removeAllListeners()
        animation.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        animation.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Each resume calls start(), which is also what begins the loop the first time the page is
        // shown.
        animation.start()
    }

    private class AnimatorRestartListener(private val animatorSet: AnimatorSet) : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {}

        override fun onAnimationEnd(animator: Animator) {
            animatorSet.start()
        }

        override fun onAnimationCancel(animator: Animator) {}

        override fun onAnimationRepeat(animator: Animator) {}
    }
}
