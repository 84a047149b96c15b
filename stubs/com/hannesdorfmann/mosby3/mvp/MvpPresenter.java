// Stand-in for com.hannesdorfmann.mosby3.mvp.MvpPresenter (com.hannesdorfmann.mosby3:mvp), on
// AndroidX: see MvpView.java.
package com.hannesdorfmann.mosby3.mvp;

/**
 * A presenter that a screen attaches its view to while the view exists, and detaches when the
 * view goes away.
 *
 * @param <V> the view type
 */
public interface MvpPresenter<V extends MvpView> {

    /** Called when the view is ready to be driven. */
    void attachView(V view);

    /** Called when the view is gone; the presenter must no longer touch it. */
    void detachView();
}
