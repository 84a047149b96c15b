package onboarding

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import co.miteno.miteno.R

/**
 * A full-content dialog showing one onboarding layout; its OK button (id `button_ok`) closes it.
 */
class OnboardingDialog(activity: Activity?, private val layoutRes: Int) : Dialog(activity!!) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(layoutRes)
        findViewById<View>(R.id.button_ok)?.setOnClickListener { dismiss() }
    }
}
