/*
 * Describes one animation segment: a start and end value of type T, the frames where it begins and
 * ends, and either one interpolator or separate x and y interpolators. Frames are turned into
 * fractions of the composition's length, so containsProgress can test whether an overall progress
 * falls inside this segment. The progress and value getters each compute once and cache their
 * result, using sentinel constants or Float.MIN_VALUE to mark a cache as not yet filled. A
 * keyframe built from a single value has no composition and covers the whole 0 to 1 range.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {
      /**
       * Value caches start at a sentinel. If the real value equals the sentinel, the getter
       * repeats the cast on every call, which still returns the right number.
       */
      private float endValueFloatCache = Keyframe.UNSET_VALUE;
      private float startValueFloatCache = Keyframe.UNSET_VALUE;
      private int endValueIntCache = Keyframe.UNSET_INT_VALUE;
      private int startValueIntCache = Keyframe.UNSET_INT_VALUE;
      private final LottieComposition composition;
      public final T startValue;
      public T endValue;
      public final Interpolator interpolator;
      public final Interpolator xInterpolator;
      public final Interpolator yInterpolator;
      public final float startFrame;
      /**
       * Null means the segment runs to the end of the composition, and getEndProgress then reports
       * 1.
       */
      public Float endFrame;
      /**
       * Float.MIN_VALUE is the smallest positive float, not the most negative one. Here it only
       * marks the progress caches as not yet computed.
       */
      private float endProgressCache = Float.MIN_VALUE;
      private float startProgressCache = Float.MIN_VALUE;
      public PointF pathStart = null;
      public PointF pathEnd = null;
      private static final float UNSET_VALUE = -3987645.8f;
      protected static final int UNSET_INT_VALUE = 784923401;

      public Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue, Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
            this.composition = composition;
            this.startValue = startValue;
            this.endValue = endValue;
            this.interpolator = interpolator;
            this.xInterpolator = null;
            this.yInterpolator = null;
            this.startFrame = startFrame;
            this.endFrame = endFrame;
      }

      /**
       * Used when x and y need separate easing. The single interpolator stays null, but isStatic
       * still sees the segment as animated.
       */
      public Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, @Nullable Float endFrame) {
            this.composition = composition;
            this.startValue = startValue;
            this.endValue = endValue;
            interpolator = null;
            this.xInterpolator = xInterpolator;
            this.yInterpolator = yInterpolator;
            this.startFrame = startFrame;
            this.endFrame = endFrame;
      }

      protected Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue,
                         Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator,
                         float startFrame, @Nullable Float endFrame) {
            this.composition = composition;
            this.startValue = startValue;
            this.endValue = endValue;
            this.interpolator = interpolator;
            this.xInterpolator = xInterpolator;
            this.yInterpolator = yInterpolator;
            this.startFrame = startFrame;
            this.endFrame = endFrame;
      }

      /**
       * Builds a fixed-value keyframe. With no composition, start progress is 0 and end progress
       * is 1. With all interpolators null, isStatic returns true.
       */
      public Keyframe(T value) {
            composition = null;
            startValue = value;
            endValue = value;
            interpolator = null;
            xInterpolator = null;
            yInterpolator = null;
            startFrame = Float.MIN_VALUE;
            endFrame = Float.MAX_VALUE;
      }

      /**
       * The range is half-open. With start 0.25 and end 0.5, a progress of 0.5 is outside this
       * keyframe, so a boundary belongs to only one of two adjacent segments.
       */
      public boolean containsProgress(float progress) {
            return progress >= getStartProgress() && progress < getEndProgress();
      }

      /**
       * Non-zero for animations that are offset by a fixed time from the composition's start time.
       */
      public float getStartProgress() {
            if (composition == null) {
                  return 0f;
            } else if (startProgressCache == Float.MIN_VALUE) {
                  // Example: with a composition start frame of 10, 100 duration frames and
                  // startFrame 35, this gives (35 - 10) / 100 = 0.25.
                  startProgressCache = (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
            }
            return startProgressCache;
      }

      public float getEndProgress() {
            if (composition == null) {
                  return 1f;
            } else if (endProgressCache == Float.MIN_VALUE) {
                  if (endFrame == null) {
                        endProgressCache = 1f;
                  } else {
                        float startProgress = getStartProgress();
                        // Continuing that example with endFrame 60: the segment spans 25 frames,
                        // which is 0.25 of the composition, so end progress is 0.25 + 0.25 = 0.5.
                        float durationFrames = endFrame - startFrame;
                        float durationProgress = durationFrames / composition.getDurationFrames();
                        endProgressCache = startProgress + durationProgress;
                  }
            }
            return endProgressCache;
      }

      public boolean isStatic() {
            return interpolator == null && xInterpolator == null && yInterpolator == null;
      }

      public float getStartValueFloat() {
            if (startValueFloatCache == UNSET_VALUE) {
                  // Requires startValue to be a non-null Float. Any other type fails the cast, and
                  // null fails unboxing. The end getter and both int getters follow the same rule
                  // with Float or Integer.
                  startValueFloatCache = (Float) startValue;
            }
            return startValueFloatCache;
      }

      public float getEndValueFloat() {
            if (endValueFloatCache == UNSET_VALUE) {
                  endValueFloatCache = (Float) endValue;
            }
            return endValueFloatCache;
      }

      public int getStartValueInt() {
            if (startValueIntCache == UNSET_INT_VALUE) {
                  startValueIntCache = (Integer) startValue;
            }
            return startValueIntCache;
      }

      public int getEndValueInt() {
            if (endValueIntCache == UNSET_INT_VALUE) {
                  endValueIntCache = (Integer) endValue;
            }
            return endValueIntCache;
      }

      @Override
      public String toString() {
            return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue + ", startFrame=" + startFrame + ", endFrame=" + endFrame + ", interpolator=" + interpolator + '}';
      }
}
