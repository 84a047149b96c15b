package mvp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A fragment driven by a presenter: the presenter is created in onCreate, attached to the
 * fragment (its view) in onViewCreated and detached in onDestroyView.
 */
public abstract class MvpFragment<V extends BaseView, P extends MvpPresenter<V>> extends Fragment
        implements BaseView {

    protected P presenter;

    public abstract P createPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter == null) {
            presenter = createPresenter();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.onAttach(getMvpView());
    }

    @Override
    public void onDestroyView() {
        presenter.onDetach(!isRemoving());
        super.onDestroyView();
    }

    public P getPresenter() {
        return presenter;
    }

    /**
     * The view the presenter drives: this fragment, which implements V.
     */
    @SuppressWarnings("unchecked")
    public V getMvpView() {
        return (V) this;
    }
}
