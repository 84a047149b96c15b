package co.miteno.miteno.ui.main.location_tag;

import android.content.Context;
import android.content.Intent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import co.miteno.miteno.R;
import co.miteno.miteno.ViewIds;
import co.miteno.miteno.common.base.BaseActivity;
import co.miteno.miteno.data.model.LocationTag;
import co.miteno.miteno.databinding.ActivityLocationTagSettingsBinding;
import co.miteno.miteno.repository.LocationTagRepository;
import co.miteno.miteno.rx.ViewClicks;
import co.miteno.miteno.services.UserSession;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

@kotlin.Metadata(d1 = "\0D\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0007\u0018\0 !2\u00020\u0001:\u0001!B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0014\u001a\u00020\u00152\u0006\u0010\u0016\u001a\u00020\u0017H\u0014J\u0006\u0010\u0018\u001a\u00020\u0015J\u0012\u0010\u0019\u001a\u00020\u00152\b\u0010\u001a\u001a\u0004\u0018\u00010\u001bH\u0014J\b\u0010\u001c\u001a\u00020\u0015H\u0014J\b\u0010\u001d\u001a\u00020\u0015H\u0014J\b\u0010\u001e\u001a\u00020\u0015H\u0002J\b\u0010\u001f\u001a\u00020\u0015H\u0002J\b\u0010 \u001a\u00020\u0015H\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u001b\u0010\t\u001a\u00020\n8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\r\u0010\u000e\u001a\u0004\b\u000b\u0010\fR\u001b\u0010\u000f\u001a\u00020\u00108BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0013\u0010\u000e\u001a\u0004\b\u0011\u0010\u0012\u00a8\u0006\"", d2 = {"Lco/miteno/miteno/ui/main/location_tag/LocationTagSettingsActivity;", "Lco/miteno/miteno/common/base/BaseActivity;", "()V", "adapter", "Lco/miteno/miteno/ui/main/location_tag/LocationAdapter;", "binding", "Lco/miteno/miteno/databinding/ActivityLocationTagSettingsBinding;", "disposable", "Lio/reactivex/disposables/CompositeDisposable;", "locationTagRepository", "Lco/miteno/miteno/repository/LocationTagRepository;", "getLocationTagRepository", "()Lco/miteno/miteno/repository/LocationTagRepository;", "locationTagRepository$delegate", "Lkotlin/Lazy;", "userSession", "Lco/miteno/miteno/services/UserSession;", "getUserSession", "()Lco/miteno/miteno/services/UserSession;", "userSession$delegate", "initRxJavaComponents", "", "activity", "Landroid/support/v4/app/FragmentActivity;", "initViews", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "onDestroy", "onStart", "refreshAdapter", "showTagRemoveFailedToast", "showTagRemovedToast", "Companion", "Application_storeRelease"})
public final class LocationTagSettingsActivity extends BaseActivity {
    private final Lazy userSession$delegate = com.github.salomonbrys.kodein.LazyKt.Instance(getKodein(), new UserSessionTypeToken(), null);
    private final Lazy locationTagRepository$delegate = com.github.salomonbrys.kodein.LazyKt.Instance(getKodein(), new LocationTagRepositoryTypeToken(), null);
    private ActivityLocationTagSettingsBinding binding;
    private final LocationAdapter adapter = new LocationAdapter();
    private final CompositeDisposable disposable = new CompositeDisposable();
    private HashMap _$_findViewCache;
    static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LocationTagSettingsActivity.class),
                    "userSession", "getUserSession()Lco/miteno/miteno/services/UserSession;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LocationTagSettingsActivity.class),
                    "locationTagRepository", "getLocationTagRepository()Lco/miteno/miteno/repository/LocationTagRepository;"))};
    public static final LocationTagSettingsActivity.Companion Companion = new LocationTagSettingsActivity.Companion(null);

    public static final ActivityLocationTagSettingsBinding accessBinding(LocationTagSettingsActivity activity) {
        return activity.binding;
    }

    public static final LocationTagRepository accessLocationTagRepository(LocationTagSettingsActivity activity) {
        return activity.getLocationTagRepository();
    }

    public static final UserSession accessUserSession(LocationTagSettingsActivity activity) {
        return activity.getUserSession();
    }

    public static final void accessRefreshAdapter(LocationTagSettingsActivity activity) {
        activity.refreshAdapter();
    }

    public static final void accessShowTagRemoveFailedToast(LocationTagSettingsActivity activity) {
        activity.showTagRemoveFailedToast();
    }

    public static final void accessShowTagRemovedToast(LocationTagSettingsActivity activity) {
        activity.showTagRemovedToast();
    }
    
    private final UserSession getUserSession() {
        Lazy lazy = userSession$delegate;
        KProperty property = $$delegatedProperties[0];
        return (UserSession) lazy.getValue();
    }
    
    private final LocationTagRepository getLocationTagRepository() {
        Lazy lazy = locationTagRepository$delegate;
        KProperty property = $$delegatedProperties[1];
        return (LocationTagRepository) lazy.getValue();
    }
    
    private final void refreshAdapter() {
        ActivityLocationTagSettingsBinding binding = this.binding;
        binding.setTagCount("" + getUserSession().currentUser.getTorraNix().size());
        LocationAdapter adapter = this.adapter;
        Iterable iterable = getUserSession().currentUser.getTorraNix();
        ArrayList<LocationAdapter.Item> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (LocationTag tag : (Iterable<LocationTag>) iterable) {
            list.add(new LocationAdapter.Item(tag));
        }
        adapter.setItems(list);
    }
    
    private final void showTagRemoveFailedToast() {
        Toast.makeText(this, R.string.location_tag_delete_failed, 0).show();
    }
    
    private final void showTagRemovedToast() {
        Toast.makeText(this, R.string.location_tag_delete_successful, 0).show();
    }
    
    public final void initViews() {
        RecyclerView list = (RecyclerView) findCachedViewById(ViewIds.rvList);
        list.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView list1 = (RecyclerView) findCachedViewById(ViewIds.rvList);
        list1.setAdapter(adapter);
        TextView addNew = (TextView) findCachedViewById(ViewIds.tvAddNew);
        disposable.add(ViewClicks.clicks(addNew).subscribe(new AddNewClickHandler(this), AddNewClickErrorHandler.INSTANCE));
        // swipe left on a row
        TagSwipeCallback swipeCallback = new TagSwipeCallback(this, 0, 4);
        new ItemTouchHelper(swipeCallback).attachToRecyclerView((RecyclerView) findCachedViewById(ViewIds.rvList));
        refreshAdapter();
    }
    
    @java.lang.Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_location_tag_settings);
        binding = (ActivityLocationTagSettingsBinding) viewBinding;
        initViews();
    }
    
    @java.lang.Override
    protected void onDestroy() {
        super.onDestroy();
        disposable.dispose();
    }
    
    @java.lang.Override
    protected void onStart() {
        super.onStart();
        refreshAdapter();
    }
    
    @java.lang.Override
    protected void initRxJavaComponents(FragmentActivity activity) {
        adapter.observeItemEvents(this).subscribe(new TagEventHandler<>(activity), TagEventErrorHandler.INSTANCE);
    }
    
    public LocationTagSettingsActivity() {
        super();
    }

    public View findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
    
    public static final class Companion {
        
        public final void start(Context context) {
            Intent intent = new Intent(context, LocationTagSettingsActivity.class);
            if (context != null) {
                context.startActivity(intent);
            }
        }
        
        private Companion() {
            super();
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
