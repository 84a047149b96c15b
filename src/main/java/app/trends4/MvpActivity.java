/*
 * Base activity that routes every lifecycle callback it overrides to a lazily created presenter
 * delegate and acts as the view for its own presenter. Each callback runs the framework's super
 * implementation first, then the delegate's matching method. The presenter itself is only stored
 * here: the delegate reads and sets it through the owner methods. Retaining is allowed only while
 * the activity is being recreated for a configuration change, and only if a subclass has set the
 * retain flag.
 */
package app.trends4;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import mvp.BaseView;
import mvp.MvpPresenter;
import delegate.PresenterDelegate;
import delegate.PresenterDelegateImpl;
import delegate.PresenterOwner;

/**
 * MvpActivity that provides retained presenter functionality to its subclasses
 *
 * @param <V> View
 * @param <P> Presenter
 */
public abstract class MvpActivity<V extends BaseView, P extends MvpPresenter<V>> extends
        AppCompatActivity
        implements PresenterOwner<V, P>, BaseView {

    /**
     * Stored and read only through getPresenter and setPresenter; this class never creates it.
     */
    protected P presenter;
    protected PresenterDelegate delegate;
    /**
     * Defaults to false, so presenters are not retained unless a subclass sets this before the
     * activity is recreated.
     */
    protected boolean retainPresenter;

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        getPresenterDelegate().onContentChanged();
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        getPresenterDelegate().onCreate(state);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getPresenterDelegate().onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getPresenterDelegate().onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getPresenterDelegate().onPostCreate(savedInstanceState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getPresenterDelegate().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPresenterDelegate().onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getPresenterDelegate().onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getPresenterDelegate().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getPresenterDelegate().onStop();
    }

    /**
     * Created on first use, so a callback that runs before onCreate still gets a delegate; later
     * calls return the same instance.
     */
    protected PresenterDelegate<V, P> getPresenterDelegate() {
        if (delegate == null) {
            delegate = new PresenterDelegateImpl<>(this);
        }
        return delegate;
    }

    @Override
    public Object getViewState() {
        return null;
    }

    /**
     * The unchecked cast relies on the concrete subclass implementing V.
     */
    @SuppressWarnings("unchecked")
    @Override
    public V getView() {
        return (V) this;
    }

    @Override
    public final Object getRetainedState() {
        return getPresenterDelegate().getRetainedState();
    }

    /**
     * With the flag set, this is true during a rotation-driven recreate and false when the
     * activity is finishing, since isChangingConfigurations is then false.
     */
    @Override
    public boolean shouldRetainPresenter() {
        return retainPresenter && isChangingConfigurations();
    }

    @Override
    public P getPresenter() {
        return presenter;
    }

    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

}
