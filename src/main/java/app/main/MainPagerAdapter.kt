/*
 * Supplies the main screen's five pages to a ViewPager in a fixed order. The tab list is built
 * once, in the constructor, from localized titles. Each TabItem pairs a title with the fragment
 * class it builds, and getItem asks the tab at a position to build a new fragment. instantiateItem
 * keeps a weak reference to whichever fragment the FragmentManager hands back, matched to its tab
 * by exact runtime class, so getTabFragment can give callers the live page without keeping it
 * alive. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed.
 */
package app.main

import android.app.Activity
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.settings.SettingsFragment
import app.trends.TrendsFragment
import selratro.DashboardFragment
import car.health.RallaNexListFragment
import co.miteno.miteno.R
import co.miteno.miteno.ui.main.trip.TripFragment
import java.lang.ref.WeakReference

class MainPagerAdapter(activity: Activity, fragmentManager: FragmentManager)
    : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){

    /**
     * clazz serves only as the lookup key in findTab; createFragment must return an instance of
     * exactly that class or the reference is never stored.
     */
    private abstract class TabItem(val title: String, val clazz: Class<*>) {
        /**
         * Stays null until the page is first instantiated. Because it is weak, a fragment the
         * manager drops can be collected, so callers must handle get() returning null.
         */
        var fragmentRef: WeakReference<Fragment>? = null
        abstract fun createFragment() : Fragment
    }

    private class TripTab(title: String, clazz: Class<TripFragment>) : TabItem(title, clazz) {
        override fun createFragment(): Fragment {
            return TripFragment.create()
        }
    }

    private class DashboardTab(title: String, clazz: Class<DashboardFragment>) : TabItem(title, clazz) {
        override fun createFragment(): Fragment {
            return DashboardFragment()
        }
    }

    private class RallaNexTab(title: String, clazz: Class<RallaNexListFragment>) : TabItem(title, clazz) {
        override fun createFragment(): Fragment {
            return RallaNexListFragment.newInstance()
        }
    }

    private class SettingsTab(title: String, clazz: Class<SettingsFragment>) : TabItem(title, clazz) {
        override fun createFragment(): Fragment {
            return SettingsFragment()
        }
    }

    private class TrendsTab(title: String, clazz: Class<TrendsFragment>) : TabItem(title, clazz) {
        override fun createFragment(): Fragment {
            return TrendsFragment.newInstance()
        }
    }

    private val tabs = mutableListOf<TabItem>()

    companion object

    /**
     * The order here fixes the positions: 0 trip, 1 dashboard, 2 RallaNex, 3 trends, 4 settings.
     */
    private fun buildTabs(activity: Activity) {
        tabs.clear()
        tabs.add(TripTab(activity.getString(R.string.main_tab_home_title), TripFragment::class.java))
        tabs.add(DashboardTab(activity.getString(R.string.business_dashboard_title), DashboardFragment::class.java))
        tabs.add(RallaNexTab(activity.getString(R.string.main_tab_rallanex_title), RallaNexListFragment::class.java))
        tabs.add(TrendsTab(activity.getString(R.string.main_tab_trends_title), TrendsFragment::class.java))
        tabs.add(SettingsTab(activity.getString(R.string.main_tab_settings_title), SettingsFragment::class.java))
    }

    init {
        buildTabs(activity)
    }

    /**
     * This is a linear scan using exact Class equality, so a subclass of a tab's fragment type
     * matches nothing and gives null.
     */
    private fun findTab(clazz: Class<*>) : TabItem? {
        for(i in tabs.indices) {

        val tab = tabs[i]
            if (clazz == tab.clazz) {
                return tab
            }
        }
        return null
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // super either reattaches a fragment the FragmentManager already holds for this position,
        // for example after state restore, or calls getItem. The stored reference therefore points
        // at the fragment actually shown.
        val fragment = super.instantiateItem(container, position) as  Fragment
        val tab = findTab(fragment.javaClass)

        tab?.let {
            it.fragmentRef = WeakReference(fragment)
        }

        return fragment
    }

    /**
     * Returns null for a class that is not a tab, or for a tab whose page has not been
     * instantiated yet.
     */
    fun getTabFragment(clazz: Class<*>) : WeakReference<Fragment>? {
        val tab = findTab(clazz)
        return tab?.fragmentRef
    }

    override fun getCount(): Int {
        return tabs.size
    }

    /* Returning POSITION_NONE makes notifyDataSetChanged refresh the items,
      which would otherwise stay as they were first loaded
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    /**
     * The position must be 0 to 4; any other value throws an IndexOutOfBoundsException.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return tabs[position].title
    }

    /**
     * Builds a fresh fragment on each call. FragmentPagerAdapter calls this only when it finds no
     * existing fragment for the position.
     */
    override fun getItem(position: Int): Fragment {
        return tabs[position].createFragment()
    }
}
