package app.di

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * The onboarding's swipe hint: the sample trip card slides by [swipeDelta] pixels and back while
 * the hand follows it, over and over while the page is shown. [startAnimation] starts each round
 * (the caller may delay it); [tripCardAction1] runs each time the card reaches its swiped place (as
 * a real swipe would act on the trip); [pause], [resume] and [release] follow the page's life.
 */
class SwipeAnimationOnBoarding(
    private val tripCard: View,
    private val swipeHint: View,
    private val swipeDelta: Float,
    private val tripCardAction1: () -> Unit = {},
    private val startAnimation: (AnimatorSet) -> Unit,
) {
    private var released = false

    private val animatorSet = AnimatorSet().apply {
        val out = ObjectAnimator.ofFloat(tripCard, View.TRANSLATION_X, 0f, swipeDelta).setDuration(SLIDE_MS)
        val handOut = ObjectAnimator.ofFloat(swipeHint, View.TRANSLATION_X, 0f, swipeDelta).setDuration(SLIDE_MS)
        val back = ObjectAnimator.ofFloat(tripCard, View.TRANSLATION_X, swipeDelta, 0f).setDuration(SLIDE_MS)
        val handBack = ObjectAnimator.ofFloat(swipeHint, View.TRANSLATION_X, swipeDelta, 0f).setDuration(SLIDE_MS)
        out.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (!released) tripCardAction1()
            }
        })
        play(out).with(handOut)
        play(back).with(handBack).after(out)
        startDelay = PAUSE_MS
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (!released && !isPaused) startAnimation(this@apply)
            }
        })
    }

    init {
        startAnimation(animatorSet)
    }

    fun pause() {
        animatorSet.pause()
    }

    fun resume() {
        if (released) return
        if (animatorSet.isPaused) animatorSet.resume() else if (!animatorSet.isStarted) startAnimation(animatorSet)
    }

    /** Stops for good and puts the card back at rest. */
    fun release() {
        released = true
        animatorSet.cancel()
        tripCard.translationX = 0f
        swipeHint.translationX = 0f
    }

    private companion object {
        const val SLIDE_MS = 600L
        const val PAUSE_MS = 800L
    }
}
