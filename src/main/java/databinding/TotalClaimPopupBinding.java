/*
 * Abstract holder for the total-claim popup. It exposes a CardView, a Lottie animation and two
 * TickerViews. Its static inflate helpers create the binding from the total_claim_popup layout,
 * and the shorter helper delegates to the longer one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.robinhood.ticker.TickerView;

public abstract class TotalClaimPopupBinding extends ViewDataBinding {
  public final CardView card;

  public final LottieAnimationView animation;

  public final TickerView tickerOne;

  public final TickerView tickerTwo;

  /**
   * The two TickerViews share a type, so tickerOne and tickerTwo must keep this order to bind to
   * the right views.
   */
  protected TotalClaimPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, LottieAnimationView animation, TickerView tickerOne, TickerView tickerTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.animation = animation;
    this.tickerOne = tickerOne;
    this.tickerTwo = tickerTwo;
  }

  /**
   * Fills in the default component held by DataBindingUtil and forwards to the four-argument form.
   */
  @NonNull
  public static TotalClaimPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.total_claim_popup through ViewDataBinding.inflateInternal with the given
   * component. When attachToRoot is true, the inflated view is added to root.
   */
  @NonNull
  @Deprecated
  public static TotalClaimPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TotalClaimPopupBinding>inflateInternal(inflater, co.miteno.miteno.R.layout.total_claim_popup, root, attachToRoot, component);
  }
}
