package app.dialog.flow

import android.view.View

/**
 * Keeps the view that the clearing flow's dialog opens on until the dialog is built.
 */
internal class ContentHolder {
    var content: View? = null
        private set

    fun setContent(view: View) {
        content = view
    }
}
