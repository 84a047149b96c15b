/*
 * Reads the warning and strong text colors from the source context's resources and theme into the
 * settings adapter. Nothing is held that needs releasing, so it returns the no-op Unbinder.EMPTY.
 */
package co.miteno.miteno.ui.main.settings;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class SettingsRecyclerViewAdapter$$ViewBinder<T extends SettingsRecyclerViewAdapter> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();

    target.colorTextWarning = Utils.getColor(res, theme, R.color.APP_THEME_TEXT_WARNING);
    target.colorTextStrong = Utils.getColor(res, theme, R.color.APP_THEME_TEXT_STRONG);

    return Unbinder.EMPTY;
  }
}
