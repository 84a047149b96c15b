package co.miteno.miteno.common.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import base.BaseFragment2

/**
 * A fragment of a multi-step screen that shares its view model with its activity. Once the view
 * exists, the activity is handed to the hook the subclass overrides to bind its views: each step
 * overrides one of them, and all run once per view.
 */
abstract class BaseFragment : BaseFragment2() {

    protected open fun setupViews(activity: FragmentActivity) {}

    protected open fun bindViewModel(activity: FragmentActivity) {}

    protected open fun setUp(activity: FragmentActivity) {}

    protected open fun onActivityReady(activity: FragmentActivity) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        setupViews(activity)
        bindViewModel(activity)
        setUp(activity)
        onActivityReady(activity)
    }
}
