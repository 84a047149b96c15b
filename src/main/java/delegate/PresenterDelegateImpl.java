package delegate;

import android.os.Bundle;

import mvp.MvpPresenter;

/**
 * Creates the owner's presenter in onCreate and attaches the owner as its view; detaches it in
 * onDestroy, telling it whether it is retained (a configuration change of a retaining owner).
 */
public class PresenterDelegateImpl<V, P extends MvpPresenter<V>> implements PresenterDelegate<V, P> {
    private final PresenterOwner<V, P> owner;

    public PresenterDelegateImpl(PresenterOwner<V, P> owner) {
        this.owner = owner;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        P presenter = owner.getPresenter();
        if (presenter == null) {
            presenter = owner.createPresenter();
            owner.setPresenter(presenter);
        }
        presenter.onAttach(owner.getView());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onContentChanged() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onDestroy() {
        P presenter = owner.getPresenter();
        if (presenter != null) {
            presenter.onDetach(owner.shouldRetainPresenter());
        }
    }

    @Override
    public Object getRetainedState() {
        return owner.shouldRetainPresenter() ? owner.getPresenter() : null;
    }
}
