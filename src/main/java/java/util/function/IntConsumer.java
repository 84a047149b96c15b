/*
 * Functional interface that consumes an int; andThen rejects a null follower and pairs both
 * consumers in a g_2.
 */
package java.util.function;

import j$.util.Objects;
import j$.util.function.g_2;

public interface IntConsumer {
   void accept(int i);

   default IntConsumer andThen(IntConsumer intConsumer) {
      Objects.requireNonNull(intConsumer);
      return new g_2(this, intConsumer);
   }
}
