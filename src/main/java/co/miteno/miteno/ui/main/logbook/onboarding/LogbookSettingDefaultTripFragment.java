package co.miteno.miteno.ui.main.logbook.onboarding;

import androidx.lifecycle.ViewModelProviders;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import co.miteno.miteno.ViewIds;
import co.miteno.miteno.extensions.ViewClicks;
import io.reactivex.Observable;
import io.reactivex.rxkotlin.SubscribersKt;
import kotlin.Unit;

import java.util.HashMap;

/**
 * A simple [Fragment] subclass.
 */
@kotlin.Metadata(d1 = "\0<\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nH\u0014J&\u0010\u000b\u001a\u0004\u0018\u00010\f2\u0006\u0010\r\u001a\u00020\u000e2\b\u0010\u000f\u001a\u0004\u0018\u00010\u00102\b\u0010\u0011\u001a\u0004\u0018\u00010\u0012H\u0016R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082.\u00a2\u0006\u0002\n\0\u00a8\u0006\u0013", d2 = {"Lco/miteno/miteno/ui/main/logbook/onboarding/LogbookSettingDefaultTripFragment;", "Lco/miteno/miteno/common/base/BaseFragment;", "()V", "binding", "Lco/miteno/miteno/databinding/FragmentLogbookSettingDefaultTripBinding;", "viewModel", "Lco/miteno/miteno/ui/main/logbook/onboarding/LogbookOnBoardingViewModel;", "initViews", "", "activity", "Landroid/support/v4/app/FragmentActivity;", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "Application_storeRelease"})
public final class LogbookSettingDefaultTripFragment extends co.miteno.miteno.common.base.BaseFragment {
    private co.miteno.miteno.ui.main.logbook.onboarding.LogbookOnBoardingViewModel viewModel;
    private co.miteno.miteno.databinding.LogbookSettingDefaultTripBinding binding;
    private java.util.HashMap _$_findViewCache;
    
    @java.lang.Override()
    protected void initViews(@org.jetbrains.annotations.NotNull()
    androidx.fragment.app.FragmentActivity activity) {
        viewModel = ViewModelProviders.of(activity).get(LogbookOnBoardingViewModel.class);
        ImageButton personalButton = (ImageButton) _$_findCachedViewById(ViewIds.ivPersonal);
        Observable<Unit> personalClicks = ViewClicks.clicks(personalButton);
        SubscribersKt.subscribeBy(personalClicks, throwable -> {
            throwable.printStackTrace();
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE, click -> {
            viewModel.selectPersonalTrip();
            return Unit.INSTANCE;
        });
        ImageButton businessButton = (ImageButton) _$_findCachedViewById(ViewIds.ivBusiness);
        Observable<Unit> businessClicks = ViewClicks.clicks(businessButton);
        SubscribersKt.subscribeBy(businessClicks, throwable -> {
            throwable.printStackTrace();
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE, click -> {
            viewModel.selectBusinessTrip();
            return Unit.INSTANCE;
        });
        Button nextButton = (Button) _$_findCachedViewById(ViewIds.bNext);
        Observable<Unit> nextClicks = ViewClicks.clicks(nextButton);
        SubscribersKt.subscribeBy(nextClicks, throwable -> {
            throwable.printStackTrace();
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE, click -> {
            viewModel.confirmDefaultTrip();
            return Unit.INSTANCE;
        });
    }
    
    @java.lang.Override()
    public android.view.View onCreateView(@org.jetbrains.annotations.NotNull()
    android.view.LayoutInflater inflater, @org.jetbrains.annotations.Nullable()
    android.view.ViewGroup container, @org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(getLayoutInflater(),
                co.miteno.miteno.R.layout.fragment_logbook_setting_default_trip, container, false);
        return binding.getRoot();
    }
    
    public LogbookSettingDefaultTripFragment() {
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
