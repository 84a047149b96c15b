package assistance

import mvp.BaseView

/**
 * The call-for-assistance screen, driven by [AssistancePresenter]: the list is set up once, then
 * each load is bracketed by onLoadStarted and onLoadFinished around showItems.
 */
interface AssistanceView : BaseView {
    fun setupList()

    fun showItems(items: ArrayList<AssistanceItem>)

    fun onLoadStarted()

    fun onLoadFinished()
}
