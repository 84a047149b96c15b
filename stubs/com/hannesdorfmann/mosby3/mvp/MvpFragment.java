// Stand-in for com.hannesdorfmann.mosby3.mvp.MvpFragment (com.hannesdorfmann.mosby3:mvp), on
// AndroidX: see MvpView.java.
package com.hannesdorfmann.mosby3.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A fragment that creates its presenter once, attaches itself to it while its view exists and
 * detaches it when the view is destroyed.
 *
 * @param <V> the view type, which this fragment implements
 * @param <P> the presenter type
 */
public abstract class MvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends Fragment
        implements MvpView {

    protected P presenter;

    /** Creates the presenter; called once, when the fragment is created. */
    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    @SuppressWarnings("unchecked")
    private V getMvpView() {
        return (V) this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter == null) {
            presenter = createPresenter();
            if (presenter == null) {
                throw new IllegalStateException("createPresenter() gave no presenter");
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.attachView(getMvpView());
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }
}
