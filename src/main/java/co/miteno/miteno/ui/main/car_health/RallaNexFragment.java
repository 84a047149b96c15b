/*
 * Shows the car health list in a Mosby MVP fragment. onCreateView inflates and binds the view, and
 * onViewCreated then tells the presenter the view is ready. The presenter is also told when the
 * fragment is shown or hidden. startListening and stopListening attach or detach this fragment's
 * listeners on BleService and ServiceEventBus. setupList must run before showItems, because only
 * setupList creates the adapter.
 */
package co.miteno.miteno.ui.main.car_health;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import co.miteno.miteno.R;
import co.miteno.miteno.callbacks.CarDataListener;
import co.miteno.miteno.services.BleService;
import co.miteno.miteno.services.events.ServiceEventBus;
import co.miteno.miteno.services.events.ServiceEventListener;

import java.util.ArrayList;

public class RallaNexFragment extends MvpFragment<RallaNexView, RallaNexPresenter>
    implements RallaNexView {

  RecyclerView mRecyclerView;

  RallaNexAdapter adapter;

  private Unbinder unbinder;

  /**
   * These listeners are created once per fragment, so the same instances are registered and
   * removed across each resume and pause.
   */
  private CarDataListener serviceListener = new FragmentServiceListener(this);
  private ServiceEventListener busListener = new TrackerBusListener(this);
  private RallaNexListener itemListener = new ItemActionListener(this);

  public static RallaNexFragment newInstance() {
    return new RallaNexFragment();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Nulling the unbinder stops a repeated onDestroyView from calling unbind twice, which would
    // throw.
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }

  }

  @Override
  public void onPause() {
    // The presenter is told before super.onPause runs; onResume tells it only after
    // super.onResume.
    getPresenter().onViewHidden();
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    getPresenter().onViewShown();
  }

  @Override
  public void stopListening() {
    BleService.getInstance().clearCarDataListener();
    // The bus key is the class simple name, the same key used in startListening, so this removes
    // that registration.
    ServiceEventBus.getInstance().unregister(RallaNexFragment.class.getSimpleName());
  }

  @Override
  public void startListening() {
    BleService.getInstance().setCarDataListener(serviceListener);
    ServiceEventBus.getInstance().register(busListener, RallaNexFragment.class.getSimpleName());
  }

  @Override
  public RallaNexPresenter createPresenter() {
    return new RallaNexPresenter();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {

    View rootView = inflater.inflate(
            R.layout.fragment_car_health_list, container, false);

    // The unbinder is kept so onDestroyView can clear mRecyclerView when the view goes away.
    unbinder = ButterKnife.bind(this, rootView);




    return rootView;
  }

  @Override
  public void showItems(ArrayList<RallaNexItem> items) {
    adapter.setItems(items);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after onCreateView has returned, so mRecyclerView is already bound when the presenter
    // reacts.
    getPresenter().onViewReady();
  }

  @Override
  public void setupList() {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter = new RallaNexAdapter(itemListener);
    mRecyclerView.setAdapter(adapter);
  }
}
