/*
 * Package-private single-method callback that hands back one result of type T.
 */
package car.health;

import java.util.ArrayList;

import app.vehicle3.TripSummary;

interface ResultCallback<T> {
    void onResult(T result);
}
