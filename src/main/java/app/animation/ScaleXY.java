/*
 * Mutable pair of x and y scale factors, defaulting to 1 by 1. set overwrites both in place,
 * isEqualTo compares them with exact float equality, and toString renders the pair as, for
 * example, 2.0x0.5.
 */
package app.animation;

import androidx.annotation.NonNull;

public class ScaleXY {
      private float scaleX, scaleY;

      public ScaleXY() {
            this(1f, 1f);
      }

      public ScaleXY(float scaleX, float scaleY) {
            this.scaleX = scaleX;
            this.scaleY = scaleY;
      }

      public void set(float scaleX, float scaleY) {
            this.scaleX = scaleX;
            this.scaleY = scaleY;
      }

      public boolean isEqualTo(float scaleX, float scaleY) {
            return this.scaleX == scaleX && this.scaleY == scaleY;
      }

      public float getScaleX() {
            return scaleX;
      }

      public float getScaleY() {
            return scaleY;
      }

      @Override
      @NonNull
      public String toString() {
            return getScaleX() + "x" + getScaleY();
      }
}
