// Stand-in for com.hannesdorfmann.mosby3.mvp.MvpActivity (com.hannesdorfmann.mosby3:mvp), on
// AndroidX: see MvpView.java.
package com.hannesdorfmann.mosby3.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity that creates its presenter in onCreate, attaches itself to it once onCreate has
 * run (so the subclass has set its content) and detaches it in onDestroy.
 *
 * @param <V> the view type, which this activity implements
 * @param <P> the presenter type
 */
public abstract class MvpActivity<V extends MvpView, P extends MvpPresenter<V>>
        extends AppCompatActivity implements MvpView {

    protected P presenter;

    /** Creates the presenter; called once, in onCreate. */
    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    @SuppressWarnings("unchecked")
    private V getMvpView() {
        return (V) this;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter == null) {
            presenter = createPresenter();
            if (presenter == null) {
                throw new IllegalStateException("createPresenter() gave no presenter");
            }
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        presenter.attachView(getMvpView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
