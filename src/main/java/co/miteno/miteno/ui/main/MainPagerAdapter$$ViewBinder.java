/*
 * Fills the five tab-title fields of a MainPagerAdapter from the string resources of the source's
 * Context. Nothing needs releasing, so it returns Unbinder.EMPTY rather than a Binding.
 */
package co.miteno.miteno.ui.main;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class MainPagerAdapter$$ViewBinder<T extends MainPagerAdapter> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    // These must be set before buildEntries runs, since each page entry copies its title when it
    // is constructed.
    target.mHomeTitle = res.getString(R.string.main_tab_home_title);
    target.mTrendsTitle = res.getString(R.string.main_tab_trends_title);
    target.mRallaNexTitle = res.getString(R.string.main_tab_rallanex_title);
    target.mSettingsTitle = res.getString(R.string.main_tab_settings_title);
    target.mLeaderboardTitle = res.getString(R.string.main_tab_leaderboard_title);
    return Unbinder.EMPTY;
  }
}
