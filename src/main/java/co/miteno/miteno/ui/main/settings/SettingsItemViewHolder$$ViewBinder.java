/*
 * Binds a settings row holder to its layout. It finds the label and arrow views, sends clicks on
 * the root layout to onItemClicked, and loads two theme colors and a margin into the holder. The
 * returned ViewUnbinder keeps the root view so that unbind can detach that click listener later;
 * unbind works only once.
 */
package co.miteno.miteno.ui.main.settings;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class SettingsItemViewHolder$$ViewBinder<T extends SettingsItemViewHolder> implements ViewBinder<T> {

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description when source has no view with this
    // id, so the row layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.text_label, "field 'mTextLabel'");
    target.mTextLabel = finder.castView(view, R.id.text_label, "field 'mTextLabel'");
    view = finder.findRequiredView(source, R.id.image_arrow, "field 'mImageArrow'");
    target.mImageArrow = finder.castView(view, R.id.image_arrow, "field 'mImageArrow'");
    view = finder.findRequiredView(source, R.id.layout_root, "method 'onItemClicked'");
    // Kept so unbindFields can remove the listener, which otherwise keeps a reference to the
    // holder through target.
    unbinder.rootView = view;
    // The debouncing listener ignores a click that comes too soon after the one before it, so a
    // quick double tap calls onItemClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onItemClicked();
      }
    });
    Context context = finder.getContext(source);
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();

        target.colorTextWarning = Utils.getColor(res, theme, R.color.APP_THEME_TEXT_WARNING);
        target.colorTextStrong = Utils.getColor(res, theme, R.color.APP_THEME_TEXT_STRONG);

        target.mMargin = res.getDimensionPixelSize(R.dimen.margin_medium);

    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends SettingsItemViewHolder> implements Unbinder {
    View rootView;

    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      // A second unbind finds target already set to null and throws instead of clearing the fields
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbindFields(target);

      this.target = null;
    }

    protected void unbindFields(T target) {
      target.mTextLabel = null;
      target.mImageArrow = null;
      rootView.setOnClickListener(null);
    }
  }
}
