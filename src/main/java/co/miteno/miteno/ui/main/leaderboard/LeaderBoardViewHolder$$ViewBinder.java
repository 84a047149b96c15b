/*
 * Wires a LeaderBoardViewHolder's row views for ButterKnife. bind finds each required view by id
 * in the source, stores it in the holder's field, attaches a click listener to the unfriend icon,
 * and reads three colours through the context theme. The returned bindings object remembers the
 * unfriend view so unbind can drop its listener and null the view fields bind set. The holder
 * reads these fields and colours in bindItem, so bind has to complete first.
 */
package co.miteno.miteno.ui.main.leaderboard;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import co.miteno.miteno.R;

public class LeaderBoardViewHolder$$ViewBinder<T extends LeaderBoardViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    LeaderBoardViewHolderBindings<T> viewBinding = createBindings(target);
    View view;
    // These three are used only as plain View, so they are stored without a type check. The
    // remaining views go through castView, which rejects a view of the wrong type with an error
    // naming the field, before the narrowing cast.
    target.mLayoutRoot = (View) finder.findRequiredView(source, R.id.layout_root, "field 'mLayoutRoot'");
    target.mSeparator = (View) finder.findRequiredView(source, R.id.separator, "field 'mSeparator'");
    target.mLayoutRootVehicle = (View) finder.findRequiredView(source, R.id.layout_root_vehicle, "field 'mLayoutRootVehicle'");
    view = (View) finder.findRequiredView(source, R.id.text_position, "field 'mTextPosition'");
    finder.castView(view, R.id.text_position, "field 'mTextPosition'");
    target.mTextPosition = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
    finder.castView(view, R.id.text_name, "field 'mTextName'");
    target.mTextName = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.text_score_acceleration, "field 'mTextAcceleration'");
    finder.castView(view, R.id.text_score_acceleration, "field 'mTextAcceleration'");
    target.mTextAcceleration = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.text_score_braking, "field 'mTextBraking'");
    finder.castView(view, R.id.text_score_braking, "field 'mTextBraking'");
    target.mTextBraking = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.text_score_total, "field 'mTextTotal'");
    finder.castView(view, R.id.text_score_total, "field 'mTextTotal'");
    target.mTextTotal = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.vehicle_name, "field 'mVehicleName'");
    finder.castView(view, R.id.vehicle_name, "field 'mVehicleName'");
    target.mVehicleName = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.vehicle_capacity, "field 'mVehicleCapacity'");
    finder.castView(view, R.id.vehicle_capacity, "field 'mVehicleCapacity'");
    target.mVehicleCapacity = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.engine_type, "field 'mEngineType'");
    finder.castView(view, R.id.engine_type, "field 'mEngineType'");
    target.mEngineType = (TextView) view;
    // The unfriend icon is the only view given a listener, built from this binder and the holder.
    view = (View) finder.findRequiredView(source, R.id.unfriend, "field 'mUnfriend' and method 'onUnfriendClicked'");
    finder.castView(view, R.id.unfriend, "field 'mUnfriend'");
    target.mUnfriend = (ImageView) view;
    viewBinding.unfriendView = view;
    view.setOnClickListener(new UnfriendClickListener(this, target));
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.mUserBackgroundColor = Utils.getColor(res, theme, R.color.leaderboard_user_background_color);
    target.mSelectedBackgroundColor = Utils.getColor(res, theme, R.color.leaderboard_selected_background_color);
    // The default background is the platform's transparent colour, applied to rows that are not
    // selected; showSelectedState uses the selected colour.
    target.mDefaultBackgroundColor = Utils.getColor(res, theme, android.R.color.transparent);
    return viewBinding;
  }

  protected LeaderBoardViewHolderBindings<T> createBindings(T target) {
    return new LeaderBoardViewHolderBindings<>(target);
  }

  /**
   * Holds the unfriend view so unbind can clear its listener; target becomes null after the first
   * unbind.
   */
  protected static class LeaderBoardViewHolderBindings<T extends LeaderBoardViewHolder> implements Unbinder {
    private T target;

    View unfriendView;

    protected LeaderBoardViewHolderBindings(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      // Calling unbind twice throws here, so each bindings object is released once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * Clears each view field assigned in bind; the colour ints keep their values.
     */
    protected void releaseViews(T target) {
      target.mLayoutRoot = null;
      target.mSeparator = null;
      target.mLayoutRootVehicle = null;
      target.mTextPosition = null;
      target.mTextName = null;
      target.mTextAcceleration = null;
      target.mTextBraking = null;
      target.mTextTotal = null;
      target.mVehicleName = null;
      target.mVehicleCapacity = null;
      target.mEngineType = null;
      unfriendView.setOnClickListener(null);
      target.mUnfriend = null;
    }
  }
}
