/*
 * Binds MainWelcomeDialog's view fields and click handlers to views found in the source, and
 * returns a holder that undoes this. bind looks up each required view by id, casts it to the
 * field's type and assigns it. It keeps the two buttons in the holder so their listeners can be
 * cleared later. unbind may succeed only once: it nulls the target's fields, removes the button
 * listeners and drops the target, and a second call throws IllegalStateException.
 */
package co.miteno.miteno.ui.main;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;
import co.miteno.miteno.utils.view.MullerFontTextView;

public class MainWelcomeDialog$$ViewBinder<T extends MainWelcomeDialog>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target,
      Object source) {
    MainWelcomeDialog$$ViewBinder.MainWelcomeBindingHolder<T> viewBinder = createBinding(target);
    View view;
    // findRequiredView fails when the id is absent from the source, and the description string
    // names the field in that error.
    view = finder.castView((View) finder.findRequiredView(source, R.id.textview_title, "field 'mTextViewTitle'"), R.id.textview_title, "field 'mTextViewTitle'");
    target.mTextViewTitle = (MullerFontTextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.btn_next, "field 'mButtonNext' and method 'onButtonNextClicked'"), R.id.btn_next, "field 'mButtonNext'");
    target.mButtonNext = (TextView) view;
    viewBinder.nextButton = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // rapid taps run onButtonNextClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onButtonNextClicked();
      }
    });
    view = finder.castView((View) finder.findRequiredView(source, R.id.btn_back, "field 'mButtonBack' and method 'onButtonBackClicked'"), R.id.btn_back, "field 'mButtonBack'");
    target.mButtonBack = (ImageView) view;
    viewBinder.backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onButtonBackClicked();
      }
    });
    return viewBinder;
  }

  /**
   * Protected, so a subclass can return its own holder type.
   */
  protected MainWelcomeDialog$$ViewBinder.MainWelcomeBindingHolder<T> createBinding(T target) {
    return new MainWelcomeDialog$$ViewBinder.MainWelcomeBindingHolder<T>(target);
  }

  protected static class MainWelcomeBindingHolder<T extends MainWelcomeDialog> implements Unbinder {
    private T target;

    View nextButton;

    View backButton;

    protected MainWelcomeBindingHolder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after release marks the bindings as cleared, which makes a repeated unbind
      // fail here.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      this.target = null;
    }

    /**
     * Listeners are cleared through the holder's own button references, because the target's
     * button fields are nulled in this same method.
     */
    protected void releaseFields(T target) {
      target.mTextViewTitle = null;

      target.mViewPager = null;

      nextButton.setOnClickListener(null);
      target.mButtonNext = null;

      backButton.setOnClickListener(null);
      target.mButtonBack = null;
    }
  }
}
