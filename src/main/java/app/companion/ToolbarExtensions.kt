package app.companion

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * Extensions for Toolbar (navigation and appearance)
 */

/**
 * Sets up the toolbar with a navigation icon and handles its click events.
 *
 * This extension function configures the provided [Toolbar] by:
 * 1. Setting the `androidx.appcompat.widget.Toolbar` as the activity's support action bar.
 * 2. Enabling and displaying the "Up" button (navigation icon).
 * 3. Setting the click listener for the navigation icon to finish the current activity.
 *
 * @param toolbar The [Toolbar] instance to be configured.
 */
fun AppCompatActivity.setupToolbar(
    toolbar: Toolbar,
) {
    // This must run before the supportActionBar calls, because until then supportActionBar may be
    // null and the safe calls would do nothing.
    this.setSupportActionBar(toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setDisplayShowHomeEnabled(true)

    // This is set after setSupportActionBar so this listener is the one in effect for the
    // navigation icon.
    toolbar.setNavigationOnClickListener { view -> onNavigationClick(view) }
}

/**
 * Handles the click event for the toolbar's navigation icon (the "Up" button).
 *
 * When the user clicks the navigation icon, the current activity is finished.
 *
 * @receiver The [AppCompatActivity] on which this function is called.
 * @param view The [View] that was clicked (the navigation icon). This parameter
 *             is required by the `setNavigationOnClickListener` but is not
 *             directly used within the function's logic.
 */
private fun AppCompatActivity.onNavigationClick(view: View) {
    // This closes the activity instead of navigating to a declared parent, so the back stack
    // decides what appears next.
    finish()
}
