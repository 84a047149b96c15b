/*
 * Functional interface testing one value; and and or reject a null predicate and pair both in an
 * i_2 told apart by flag 0 or 1, while negate wraps this predicate alone in a b_2.
 */
package java.util.function;

import j$.util.Objects;
import j$.util.function.b_2;
import j$.util.function.i_2;

public interface Predicate<T> {
   boolean test(T t);

   default Predicate<T> and(Predicate<? super T> predicate) {
      Objects.requireNonNull(predicate);
      return new i_2(this, predicate, 0);
   }

   default Predicate<T> negate() {
      return new b_2(this);
   }

   default Predicate<T> or(Predicate<? super T> predicate) {
      Objects.requireNonNull(predicate);
      return new i_2(this, predicate, 1);
   }
}
