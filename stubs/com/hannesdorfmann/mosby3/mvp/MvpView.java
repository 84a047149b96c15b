// Stand-in for com.hannesdorfmann.mosby3.mvp.MvpView (com.hannesdorfmann.mosby3:mvp). The served
// Mosby 3.1.1 is built on the old support library (its MvpFragment extends
// android.support.v4.app.Fragment), which cannot sit in this AndroidX app; this file and its
// neighbours give the few members the app's legacy screens call, on AndroidX.
package com.hannesdorfmann.mosby3.mvp;

/**
 * Marker for a view that a {@link MvpPresenter} drives.
 */
public interface MvpView {
}
