/*
 * Supplies the main screen's tab pages in a fixed order (TripFragment, TrendsFragment,
 * RallaNexFragment, an optional LeaderboardFragment, SettingsFragment), creating each fragment on
 * demand and remembering the last instance shown for each page class. Titles are bound in the
 * constructor before the entry list is built from them. Other code can later reach a live page
 * through getFragmentRef.
 */
package co.miteno.miteno.ui.main;

import android.app.Activity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import co.miteno.miteno.ui.main.car_health.RallaNexFragment;
import co.miteno.miteno.ui.main.leaderboard.LeaderboardFragment;
import co.miteno.miteno.ui.main.settings.SettingsFragment;
import co.miteno.miteno.ui.main.trends.TrendsFragment;
import co.miteno.miteno.ui.main.trip.TripFragment;
import co.miteno.miteno.utils.FeatureFlags;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {

    /**
     * One tab: its title, the fragment class used as a lookup key, a factory for new instances,
     * and a weak reference to the last instance seen, which does not keep that fragment alive.
     */
    abstract static class PageEntry {
        String title;
        Class fragmentClass;
        WeakReference<Fragment> fragmentRef;

        public PageEntry(String title, Class fragmentClass) {
            this.title = title;
            this.fragmentClass = fragmentClass;
        }

        public abstract Fragment createFragment();
    }

    String mHomeTitle;
    String mTrendsTitle;
    String mRallaNexTitle;
    String mSettingsTitle;
    String mLeaderboardTitle;

    private List<PageEntry> entries = new ArrayList<>();

    public MainPagerAdapter(Activity activity, final FragmentManager fm) {
        super(fm);
        // Binding must precede buildEntries; otherwise every entry would capture a null title.
        ButterKnife.bind(this, activity);
        buildEntries();;
    }

    private PageEntry findEntry(Class fragmentClass) {
        for (int i=0; i< entries.size(); i++) {
            PageEntry entry = entries.get(i);
            // Matching uses exact class equality, so a subclass of a page's fragment class is not
            // found; the first match wins, and null means no page of that class.
            if (fragmentClass.equals(entry.fragmentClass)) {
                return entry;
            }
        }
        return null;
    }

    private void buildEntries() {
        entries.clear();
        entries.add(new PageEntry(mHomeTitle, TripFragment.class) {
            @Override
            public Fragment createFragment() {
                return new TripFragment();
            }
        });
        entries.add(new PageEntry(mTrendsTitle, TrendsFragment.class) {
            @Override
            public Fragment createFragment() {
                return new TrendsFragment();
            }
        });
        entries.add(new PageEntry(mRallaNexTitle, RallaNexFragment.class) {
            @Override
            public Fragment createFragment() {
                return new RallaNexFragment();
            }
        });
        // The flag is read only here: with LEADERBOARDS disabled there are four pages and
        // SettingsFragment sits at position 3; with it enabled there are five and it moves to
        // position 4.
        if (FeatureFlags.getInstance().isEnabled(FeatureFlags.Experiment.LEADERBOARDS)) {
            entries.add(new PageEntry(mLeaderboardTitle, LeaderboardFragment.class) {
                @Override
                public Fragment createFragment() {
                    return new LeaderboardFragment();
                }
            });
        }
        entries.add(new PageEntry(mSettingsTitle, SettingsFragment.class){
            @Override
            public Fragment createFragment() {
                return new SettingsFragment();
            }
        });
    }


    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Always a new instance; FragmentPagerAdapter calls this only when the FragmentManager
        // holds no fragment for that position yet.
        return entries.get(position).createFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return entries.get(position).title;
    }

    /**
     * We intercept this to get a reference to the instantiated fragments.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment restored by the FragmentManager rather than one
        // from getItem, which is why the reference is captured here.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // save the reference in the entry matching the fragment's class
        PageEntry entry = findEntry(fragment.getClass());
        if (entry != null) {
            entry.fragmentRef = new WeakReference<>(fragment);
        }
        return fragment;
    }

    /**
     * This can be used by external classes to get references to fragments of interest. This is
     * possible because we've kept weak refs to the fragments as they are created.
     * @param fragmentClass fragment class of interest
     * @return WeakReference to the Fragment of interest, or <code>null</code> if it's not
     *   available (not active or never created).
     */
    public WeakReference<Fragment> getFragmentRef(Class fragmentClass) {
        PageEntry entry = findEntry(fragmentClass);
        if (entry == null) {
            return null;
        }
        // Also null when the page exists but has not been instantiated yet, and the referenced
        // fragment may already have been collected.
        return entry.fragmentRef;
    }
}
