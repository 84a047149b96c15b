/*
 * Extends or shrinks an extended FAB according to a single flag.
 */
package app.ui

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

fun ExtendedFloatingActionButton.setExtended(isFabExtended: Boolean) {
    if (isFabExtended) {
        extend()
    } else {
        shrink()
    }
}
