/*
 * Extends a trip list row with a looping swipe hint animation shown on trips ready for upload. The
 * stopped flag is shared by the two animators and the stop paths: bind clears it, and
 * stopAnimations sets it so the completion callbacks stop restarting. The holder watches the
 * activity lifecycle, stopping on pause and cancelling on destroy, and detachLifecycle unregisters
 * it.
 */
package co.miteno.miteno.ui.main.trip

import android.annotation.SuppressLint
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import animation.SwipeAnimator
import co.miteno.miteno.R
import databinding.TripDetailBinding
import trip.TripActionListener as TripItemListener
import trip.TripUiModel

class AnimatedTripViewHolder(
    private val binding: TripDetailBinding,
    mListener: TripItemListener
) : TripViewHolder(binding, mListener), LifecycleEventObserver {

    enum class AnimationType {
        SWIPE_RIGHT,
        SWIPE_LEFT,
        NONE
    }

    private var stopped = false
    /**
     * The left animator uses the negated offset so the container slides the other way.
     */
    private val swipeOffset = binding.root.context.resources.getDimension(R.dimen.trip_item_swipe_offset)

    // Hint animations replay on completion until they are stopped
    private val rightSwipeAnimator: SwipeAnimator = SwipeAnimator(
        binding.firstContainer,
        binding.firstAnimation,
        swipeOffset,
        onCompleted = { if (!stopped) it.start() }
    )
    private val leftSwipeAnimator: SwipeAnimator = SwipeAnimator(
        binding.firstContainer,
        binding.secondAnimation,
        -swipeOffset,
        onCompleted = { if (!stopped) it.start() }
    )

    @SuppressLint("ClickableViewAccessibility")
    fun bind(tripUiModel: TripUiModel, animationType: AnimationType) {
        val (trip) = tripUiModel
        val lifecycleOwner = binding.root.context as AppCompatActivity
        // Each bind registers again, but the registry ignores an observer already present; this
        // cast requires the root view's context to be an AppCompatActivity.
        lifecycleOwner.lifecycle.addObserver(this)
        // Cleared before starting so that a previous stop does not block the replay loop.
        stopped = false
        super.bind(tripUiModel)
        if (trip.isReadyForUpload) {
            when (animationType) {
                AnimationType.SWIPE_RIGHT -> rightSwipeAnimator.start()
                AnimationType.SWIPE_LEFT -> leftSwipeAnimator.start()
                AnimationType.NONE -> stopAnimations()
            }
        } else {
            stopAnimations()
        }
        // Any touch on the item stops the hint animations
        binding.root.setOnTouchListener { _, _ ->
            stopAnimations()
            // Returning false leaves the touch unconsumed, so normal click and swipe handling
            // still run.
            false
        }
    }

    fun stopAnimations() {
        leftSwipeAnimator.reset()
        rightSwipeAnimator.reset()
        stopped = true
        // Returns the container to rest if an animation was stopped mid-slide.
        binding.firstContainer.translationX = 0f
    }

    fun detachLifecycle() {
        val lifecycleOwner = binding.root.context as AppCompatActivity
        lifecycleOwner.lifecycle.removeObserver(this)
        stopAnimations()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Pausing resets the animators, while destroying cancels them.
            Lifecycle.Event.ON_PAUSE -> stopAnimations()
            Lifecycle.Event.ON_DESTROY -> {
                rightSwipeAnimator.cancel()
                leftSwipeAnimator.cancel()
            }
            else -> {}
        }
    }

    private companion object {
        const val MAX_VISIBLE = 8
    }
}
