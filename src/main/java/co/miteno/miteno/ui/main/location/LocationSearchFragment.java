/*
 * Hosts the location search list and drives it through a LocationSearchPresenter. The view is
 * inflated and bound in onCreateView. The presenter is started once the view exists and again on
 * each resume, and it is stopped on pause. setupList, a LocationSearchView callback, attaches the
 * adapter, and the bindings are released in onDestroyView.
 */
package co.miteno.miteno.ui.main.location;

import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.miteno.miteno.R;

public class LocationSearchFragment
        extends com.hannesdorfmann.mosby3.mvp.MvpFragment<LocationSearchView, LocationSearchPresenter>
        implements LocationSearchView {
    RecyclerView mRecycler;

    private Handler handler = new Handler();
    private LocationSearchAdapter adapter;
    private LocationSelectionListener listener;

    private Unbinder unbinder;

    /**
     * The selection listener is created once per fragment and shared with every adapter that
     * setupList builds.
     */
    public LocationSearchFragment() {
        listener = new LocationSearchListenerImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_location_search, container,
                false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getPresenter().start();
    }

    @Override
    public void setupList() {
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LocationSearchAdapter(listener);
        mRecycler.setAdapter(adapter);
    }

    @Override
    public LocationSearchPresenter createPresenter() {
        return new LocationSearchPresenter();
    }

    @Override
    public void onDestroyView() {
        /* Clear view binding */
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        getPresenter().stop();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().start();
    }
}
