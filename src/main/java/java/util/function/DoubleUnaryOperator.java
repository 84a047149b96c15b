/*
 * Functional interface for a double-to-double function; its default andThen and compose reject a
 * null operator and pair both operators in an e_2, which only its last argument, 1 or 0, tells
 * apart.
 */
package java.util.function;

import j$.util.Objects;
import j$.util.function.e_2;

public interface DoubleUnaryOperator {
   double applyAsDouble(double i);

   default DoubleUnaryOperator andThen(DoubleUnaryOperator doubleUnaryOperator) {
      Objects.requireNonNull(doubleUnaryOperator);
      return new e_2(this, doubleUnaryOperator, 1);
   }

   default DoubleUnaryOperator compose(DoubleUnaryOperator doubleUnaryOperator) {
      Objects.requireNonNull(doubleUnaryOperator);
      return new e_2(this, doubleUnaryOperator, 0);
   }
}
