package mvp;

/**
 * Holds the attached view; getView() gives it while the presenter is attached and null after.
 */
public abstract class BasePresenter<V> implements MvpPresenter<V> {
    private V view;

    @Override
    public void onAttach(V view) {
        this.view = view;
    }

    @Override
    public void onDetach(boolean retainInstance) {
        this.view = null;
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }
}
