/*
 * Immutable pair holding two values in public final fields.
 */
package app.auth2;

public class Pair2<X, Y> {
    public final X first;
    public final Y second;

    public Pair2(X first, Y second) {
        this.first = first;
        this.second = second;
    }
}
