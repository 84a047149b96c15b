/*
 * Holds a value of type T that an animation reads frame by frame. getValue passes the frame range,
 * the start and end values and the three progress figures to KeyframeInfo.interpolate, then hands
 * the returned info to getValueInternal.
 */
package app.animation;

import androidx.annotation.Nullable;

import callback.ValueCallback;

public class AnimatedValue<T> {
      protected T currentValue;
      private final KeyframeInfo<T> keyframes = new KeyframeInfo<>();
      private ValueCallback<?,?> valueCallback;

      public AnimatedValue() {
            currentValue = null;
      }

      public AnimatedValue(T defaultValue) {
            currentValue = defaultValue;
      }

      public final void setValueCallback(@Nullable ValueCallback<?,?> valueCallback) {
            this.valueCallback = valueCallback;
      }

      public final T getValue(float startFrame, float endFrame, T startValue, T endValue, float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
            KeyframeInfo<T> interpolatedKeyframeInfo =
                    keyframes.interpolate(startFrame, endFrame, startValue, endValue, linearKeyframeProgress, interpolatedKeyframeProgress, overallProgress);
            return getValueInternal(interpolatedKeyframeInfo);
      }

      /**
       * The base version ignores keyframeInfo and returns currentValue. A subclass that overrides
       * this decides how the interpolated keyframe data shapes the result.
       */
      public T getValueInternal(KeyframeInfo<T> keyframeInfo) {
            return currentValue;
      }
}
