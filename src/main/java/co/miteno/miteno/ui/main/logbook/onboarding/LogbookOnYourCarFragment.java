package co.miteno.miteno.ui.main.logbook.onboarding;

import androidx.lifecycle.ViewModelProviders;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import co.miteno.miteno.ViewIds;
import co.miteno.miteno.extensions.ViewClicks;
import io.reactivex.Observable;
import io.reactivex.rxkotlin.SubscribersKt;
import kotlin.Unit;

import java.util.HashMap;

/**
 * A simple [Fragment] subclass.
 */
@kotlin.Metadata(d1 = "\0D\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\u0007\u001a\u00020\b2\b\u0010\t\u001a\u0004\u0018\u00010\nH\u0002J\u0010\u0010\u000b\u001a\u00020\b2\u0006\u0010\f\u001a\u00020\rH\u0014J&\u0010\u000e\u001a\u0004\u0018\u00010\u000f2\u0006\u0010\u0010\u001a\u00020\u00112\b\u0010\u0012\u001a\u0004\u0018\u00010\u00132\b\u0010\u0014\u001a\u0004\u0018\u00010\u0015H\u0016R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082.\u00a2\u0006\u0002\n\0\u00a8\u0006\u0016", d2 = {"Lco/miteno/miteno/ui/main/logbook/onboarding/LogbookOnYourCarFragment;", "Lco/miteno/miteno/common/base/BaseFragment;", "()V", "binding", "Lco/miteno/miteno/databinding/FragmentLogbookYourCarBinding;", "viewModel", "Lco/miteno/miteno/ui/main/logbook/onboarding/LogbookOnBoardingViewModel;", "handleVehicle", "", "vehicle", "Lco/miteno/miteno/system/realm/Vehicle;", "initViews", "activity", "Landroid/support/v4/app/FragmentActivity;", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "Application_storeRelease"})
public final class LogbookOnYourCarFragment extends co.miteno.miteno.common.base.BaseFragment {
    private co.miteno.miteno.ui.main.logbook.onboarding.LogbookOnBoardingViewModel viewModel;
    private co.miteno.miteno.databinding.FragmentLogbookYourCarBinding binding;
    private java.util.HashMap _$_findViewCache;
    
    @java.lang.Override()
    protected void initViews(@org.jetbrains.annotations.NotNull()
    androidx.fragment.app.FragmentActivity activity) {
        viewModel = ViewModelProviders.of(activity).get(LogbookOnBoardingViewModel.class);
        viewModel.getVehicle().observe(this, vehicle -> handleVehicle(vehicle));
        Button noButton = (Button) _$_findCachedViewById(ViewIds.button_no);
        Observable<Unit> noClicks = ViewClicks.clicks(noButton);
        SubscribersKt.subscribeBy(noClicks, throwable -> {
            throwable.printStackTrace();
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE, click -> {
            viewModel.rejectVehicle();
            return Unit.INSTANCE;
        });
        Button yesButton = (Button) _$_findCachedViewById(ViewIds.button_yes);
        Observable<Unit> yesClicks = ViewClicks.clicks(yesButton);
        SubscribersKt.subscribeBy(yesClicks, throwable -> {
            throwable.printStackTrace();
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE, click -> {
            viewModel.confirmVehicle();
            return Unit.INSTANCE;
        });
    }
    
    @java.lang.Override()
    public android.view.View onCreateView(@org.jetbrains.annotations.NotNull()
    android.view.LayoutInflater inflater, @org.jetbrains.annotations.Nullable()
    android.view.ViewGroup container, @org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(getLayoutInflater(), co.miteno.miteno.R.layout.fragment_logbook_your_car,
                container, false);
        return binding.getRoot();
    }
    
    private final void handleVehicle(co.miteno.miteno.system.realm.Vehicle vehicle) {
        if (vehicle == null) {
            TextView carName = (TextView) _$_findCachedViewById(ViewIds.car_name);
            carName.setText("Please setup vehicle");
        } else {
            TextView carName = (TextView) _$_findCachedViewById(ViewIds.car_name);
            carName.setText(vehicle.getMake() + " " + vehicle.getModel() + " " + vehicle.getYear());
        }
    }
    
    public LogbookOnYourCarFragment() {
        super();
    }
    
    @java.lang.Override()
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
    
    /**
     * Looks a view up in the fragment's root view and caches it by id.
     */
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
    
    @java.lang.Override()
    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }
}
