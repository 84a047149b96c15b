/*
 * Pairs a package-visible index with a value of any type for the car-health list.
 */
package car.health;

public class ItemWrapper<T> {
    int index;
    T value;
}
