package delegate;

/**
 * The screen side of a presenter: it creates the presenter, keeps it, and is its view.
 */
public interface PresenterOwner<V, P> {
    P createPresenter();

    P getPresenter();

    void setPresenter(P presenter);

    V getView();

    Object getViewState();

    Object getRetainedState();

    boolean shouldRetainPresenter();
}
