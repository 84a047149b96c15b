@file:JvmName("ToolbarSetup")

package app.companion

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * Sets [toolbar] up as [activity]'s action bar with an Up button that finishes the activity: the
 * form the screens call with the activity passed in, doing what the extension
 * [AppCompatActivity.setupToolbar] does.
 */
fun setupToolbar(activity: AppCompatActivity, toolbar: Toolbar) {
    activity.setupToolbar(toolbar)
}
