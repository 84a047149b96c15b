/*
 * Binds the settings fragment. It finds the required RecyclerView and loads the row titles array
 * plus three sign-out dialog strings from the source context's resources. The returned
 * FragmentUnbinder nulls only the RecyclerView field on its first unbind and throws
 * IllegalStateException on any later call.
 */
package co.miteno.miteno.ui.main.settings;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class SettingsFragment$$ViewBinder<T extends SettingsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    // The whole settings item list comes from this one string array. The fragment hands it to the
    // adapter in setupRecyclerView.
    target.mSettingsItems = res.getStringArray(R.array.settings_items);
    target.mStringSignOut = res.getString(R.string.sign_out);
    target.mStringSignOutPrompt = res.getString(R.string.settings_sign_out_prompt);
    target.mStringCancel = res.getString(R.string.cancel);
    return unbinder;
  }

  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<T>(target);
  }

  protected static class FragmentUnbinder<T extends SettingsFragment> implements Unbinder {
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * The string and array fields keep their values, so they stay usable after the view is
     * unbound.
     */
    protected void unbind(T target) {
      target.mRecyclerView = null;
    }
  }
}
