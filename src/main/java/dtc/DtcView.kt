package dtc

import mvp.BaseView

/**
 * The trouble-code history screen, driven by [DtcPresenter]: the list is set up once, then each
 * load is bracketed by onLoadStarted and onLoadFinished around showDtcs.
 */
interface DtcView : BaseView {
    fun setupList()

    fun onLoadStarted()

    fun onLoadFinished()

    fun showDtcs(dtcItems: ArrayList<DtcItem>)
}
