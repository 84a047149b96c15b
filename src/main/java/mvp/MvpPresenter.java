package mvp;

/**
 * A presenter bound to one view at a time: attached when the screen's views exist, detached when
 * they go. retainInstance tells whether the presenter is kept for the screen's next instance.
 */
public interface MvpPresenter<V> {
    void onAttach(V view);

    void onDetach(boolean retainInstance);
}
