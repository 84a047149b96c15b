/*
 * Shows one row of up to three trackers in the car health list. bind chooses the visible slots and
 * group views from the list size and fills each shown slot through its own bind method. Each
 * slot's click goes to the listener with that tracker's id and type. A slot with progress shows a
 * value, a unit and a bar, in red below 0.12. A null tracker, or one with no progress, falls back
 * to a prompt state with a greyed name and bar, and the colours captured in the constructor undo
 * these tints on rebind.
 */
package co.miteno.miteno.ui.main.car_health;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.List;

public class RallaNexRegoTrackerViewHolder extends RecyclerView.ViewHolder {

  TextView mName;
  TextView mPrompt;
  TextView mValue;
  TextView mValueUnit;
  ProgressBar mProgressBar;
  ProgressBar mProgressBarRed;

  TextView mName2;
  TextView mPrompt2;
  TextView mValue2;
  TextView mValueUnit2;
  ProgressBar mProgressBar2;
  ProgressBar mProgressBarRed2;

  TextView mName3;
  TextView mPrompt3;
  TextView mValue3;
  TextView mValueUnit3;
  ProgressBar mProgressBar3;
  ProgressBar mProgressBarRed3;

  RelativeLayout tracker;
  RelativeLayout tracker2;
  RelativeLayout tracker3;

  View singleGroup;

  View doubleGroup;

  private RallaNexListener listener;
  // The slots share their text styles, so the first slot's colours restore any of them.
  private final ColorStateList defaultNameColors;
  private final ColorStateList defaultValueColors;
  private final ColorStateList defaultValueUnitColors;

  public RallaNexRegoTrackerViewHolder(View view, RallaNexListener listener) {
    super(view);
    this.listener = listener;
    ButterKnife.bind(this, view);
    // Read once, straight after binding and before any bind call has changed them, so they hold
    // the layout's own colours.
    defaultNameColors = mName.getTextColors();
    defaultValueColors = mValue.getTextColors();
    defaultValueUnitColors = mValueUnit.getTextColors();
  }

  /**
   * itemContent must hold at least one tracker, because get(0) runs for every size. Size 1 hides
   * slots two and three and both groups. Size 2 hides slot three and shows slot two and only
   * singleGroup. Three or more binds the first three and shows all slots and both groups, and items
   * past the third are ignored.
   */
  public void bind(List<RallaNexTracker> itemContent) {
    if (itemContent.size() < 2) {
      bindFirstTracker(itemContent.get(0));
      tracker3.setVisibility(View.GONE);
      tracker2.setVisibility(View.GONE);
      singleGroup.setVisibility(View.GONE);
      doubleGroup.setVisibility(View.GONE);
    } else if (itemContent.size() < 3) {
      bindFirstTracker(itemContent.get(0));
      bindSecondTracker(itemContent.get(1));
      tracker3.setVisibility(View.GONE);
      tracker2.setVisibility(View.VISIBLE);
      singleGroup.setVisibility(View.VISIBLE);
      doubleGroup.setVisibility(View.GONE);
    } else {
      bindFirstTracker(itemContent.get(0));
      bindSecondTracker(itemContent.get(1));
      bindThirdTracker(itemContent.get(2));
      tracker3.setVisibility(View.VISIBLE);
      tracker2.setVisibility(View.VISIBLE);
      singleGroup.setVisibility(View.VISIBLE);
      doubleGroup.setVisibility(View.VISIBLE);
    }

    // Listeners are set on all three slots whatever the size. Each lambda reads its index from the
    // captured list only when the click happens.
    tracker.setOnClickListener(
      view -> listener.onTrackerClick(itemContent.get(0).id,
        itemContent.get(0).type)
    );

    tracker2.setOnClickListener(
      view -> listener.onTrackerClick(itemContent.get(1).id,
        itemContent.get(1).type)
    );

    tracker3.setOnClickListener(
      view -> listener.onTrackerClick(itemContent.get(2).id,
        itemContent.get(2).type)
    );

  }

  /**
   * Slot two: the same steps as bindFirstTracker, applied to the views ending in 2.
   */
  private void bindSecondTracker(RallaNexTracker rallaNexTracker) {
    if (rallaNexTracker == null) {
      showSecondPrompt(null);
    } else {
      mPrompt2.setVisibility(View.GONE);
      mName2.setText(rallaNexTracker.type.toString());
      if (rallaNexTracker.progress != null) {
        mValue2.setVisibility(View.VISIBLE);
        mValueUnit2.setVisibility(View.VISIBLE);
        mName2.setTextColor(defaultNameColors);
        // Removes the grey filter an earlier prompt state may have left on this reused bar.
        mProgressBar2.getProgressDrawable().clearColorFilter();
        // Low remaining values are highlighted in red
        if (rallaNexTracker.progress < 0.12) {
          mProgressBarRed2.setVisibility(View.VISIBLE);
          mValue2.setTextColor(Color.parseColor("#FE2866"));
          mValueUnit2.setTextColor(Color.parseColor("#FE2866"));
          mProgressBar2.setVisibility(View.GONE);
        } else {
          mProgressBarRed2.setVisibility(View.GONE);
          mValue2.setTextColor(defaultValueColors);
          mValueUnit2.setTextColor(defaultValueUnitColors);
          mProgressBar2.setVisibility(View.VISIBLE);
        }
        mProgressBar2.setProgress((int)
          (rallaNexTracker.progress.doubleValue() * 100));
        mProgressBarRed2.setProgress((int)
          (rallaNexTracker.progress.doubleValue() * 100));
        mValue2.setText(rallaNexTracker.valueText);
        mValueUnit2.setText(rallaNexTracker.unitText);
      } else {
        showSecondPrompt(rallaNexTracker.prompt);
      }

    }
  }


  /**
   * Slot three: the same steps as bindFirstTracker, applied to the views ending in 3.
   */
  private void bindThirdTracker(RallaNexTracker rallaNexTracker) {
    if (rallaNexTracker == null) {
      showThirdPrompt(null);
    } else {
      mPrompt3.setVisibility(View.GONE);
      mName3.setText(rallaNexTracker.type.toString());
      if (rallaNexTracker.progress != null) {
        mValue3.setVisibility(View.VISIBLE);
        mValueUnit3.setVisibility(View.VISIBLE);
        mName3.setTextColor(defaultNameColors);
        // Removes the grey filter an earlier prompt state may have left on this reused bar.
        mProgressBar3.getProgressDrawable().clearColorFilter();
        // Low remaining values are highlighted in red
        if (rallaNexTracker.progress < 0.12) {
          mProgressBarRed3.setVisibility(View.VISIBLE);
          mValue3.setTextColor(Color.parseColor("#FE2866"));
          mValueUnit3.setTextColor(Color.parseColor("#FE2866"));
          mProgressBar3.setVisibility(View.GONE);
        } else {
          mProgressBarRed3.setVisibility(View.GONE);
          mValue3.setTextColor(defaultValueColors);
          mValueUnit3.setTextColor(defaultValueUnitColors);
          mProgressBar3.setVisibility(View.VISIBLE);
        }
        mProgressBar3.setProgress((int)
          (rallaNexTracker.progress.doubleValue() * 100));
        mProgressBarRed3.setProgress((int)
          (rallaNexTracker.progress.doubleValue() * 100));
        mValue3.setText(rallaNexTracker.valueText);
        mValueUnit3.setText(rallaNexTracker.unitText);
      } else {
        showThirdPrompt(rallaNexTracker.prompt);
      }

    }
  }

  /**
   * Slot two counterpart of showFirstPrompt.
   */
  private void showSecondPrompt(String text) {
    mPrompt2.setVisibility(View.VISIBLE);
    mPrompt2.setText(text);
    mValueUnit2.setVisibility(View.INVISIBLE);
    mValue2.setVisibility(View.INVISIBLE);
    mProgressBar2.setProgress(0);
    mName2.setTextColor(Color.parseColor("#757474"));
    mProgressBar2.getProgressDrawable()
      .setColorFilter(Color.parseColor("#D8D8D8"), PorterDuff.Mode.SRC_IN);
  }

  /**
   * Slot three counterpart of showFirstPrompt.
   */
  private void showThirdPrompt(String text) {
    mPrompt3.setVisibility(View.VISIBLE);
    mPrompt3.setText(text);
    mValueUnit3.setVisibility(View.INVISIBLE);
    mValue3.setVisibility(View.INVISIBLE);
    mProgressBar3.setProgress(0);
    mName3.setTextColor(Color.parseColor("#757474"));
    mProgressBar3.getProgressDrawable()
      .setColorFilter(Color.parseColor("#D8D8D8"), PorterDuff.Mode.SRC_IN);
  }

  /**
   * Binds slot one. A null tracker shows the empty prompt. Otherwise the name is set from type,
   * and progress decides between the value display and the prompt. Example: progress 0.0625 is
   * below 0.12, so the red bar replaces the normal one, the value and unit turn red, and both bars
   * get setProgress(6) because the cast drops the fraction of 6.25. Progress 0.5 keeps the normal
   * bar, restores the default colours and sets 50.
   */
  private void bindFirstTracker(RallaNexTracker rallaNexTracker) {
    if (rallaNexTracker == null) {
      showFirstPrompt(null);
    } else {
      // The prompt is hidden first; the no-progress branch below shows it again through
      // showFirstPrompt with the tracker's own prompt text.
      mPrompt.setVisibility(View.GONE);
      mName.setText(rallaNexTracker.type.toString());
      if (rallaNexTracker.progress != null) {
        mValue.setVisibility(View.VISIBLE);
        mValueUnit.setVisibility(View.VISIBLE);
        // Undoes the grey name colour that showFirstPrompt sets, since the holder may be reused.
        mName.setTextColor(defaultNameColors);
        mProgressBar.getProgressDrawable().clearColorFilter();
        // Low remaining values are highlighted in red
        if (rallaNexTracker.progress < 0.12) {
          mProgressBarRed.setVisibility(View.VISIBLE);
          mValue.setTextColor(Color.parseColor("#FE2866"));
          mValueUnit.setTextColor(Color.parseColor("#FE2866"));
          mProgressBar.setVisibility(View.GONE);
        } else {
          mProgressBarRed.setVisibility(View.GONE);
          // Restores the colours that the red branch replaces, so a reused slot that was low does
          // not stay red.
          mValue.setTextColor(defaultValueColors);
          mValueUnit.setTextColor(defaultValueUnitColors);
          mProgressBar.setVisibility(View.VISIBLE);
        }
        // Both bars always get the same progress, so only their visibility decides which one is
        // seen.
        mProgressBar.setProgress((int)
          (rallaNexTracker.progress.doubleValue() * 100));
        mProgressBarRed.setProgress((int)
          (rallaNexTracker.progress.doubleValue() * 100));
        mValue.setText(rallaNexTracker.valueText);
        mValueUnit.setText(rallaNexTracker.unitText);
      } else {
        showFirstPrompt(rallaNexTracker.prompt);
      }

    }
  }

  /**
   * Prompt state for slot one. The value and unit become INVISIBLE rather than GONE, so they keep
   * their space in the layout. The bar is emptied and greyed with an SRC_IN filter, which keeps
   * its shape but replaces its colour. A null text leaves the prompt empty.
   */
  private void showFirstPrompt(String text) {
    mPrompt.setVisibility(View.VISIBLE);
    mPrompt.setText(text);
    mValueUnit.setVisibility(View.INVISIBLE);
    mValue.setVisibility(View.INVISIBLE);
    mProgressBar.setProgress(0);
    mName.setTextColor(Color.parseColor("#757474"));
    mProgressBar.getProgressDrawable()
      .setColorFilter(Color.parseColor("#D8D8D8"), PorterDuff.Mode.SRC_IN);
  }

}
