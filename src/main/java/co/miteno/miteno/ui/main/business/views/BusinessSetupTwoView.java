/*
 * A setup step view. It inflates its layout into itself and binds the confirm and cancel buttons.
 * On a click it asks the navigator to go to the settings step or back to step one.
 */
package co.miteno.miteno.ui.main.business.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import co.miteno.miteno.R;
import co.miteno.miteno.ui.main.setup.BusinessSetupNavigator;
import co.miteno.miteno.ui.main.setup.BusinessSetupStep;

public class BusinessSetupTwoView extends LinearLayout {

  private BusinessSetupNavigator navigator;

  public BusinessSetupTwoView(Context context, BusinessSetupNavigator navigator) {
    super(context);
    LayoutInflater inflater = (LayoutInflater) context
      .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // attachToRoot is true, so the buttons become children of this layout. That lets binding with
    // this as both target and source find them.
    inflater.inflate(R.layout.item_business_setup_two, this, true);
    ButterKnife.bind(this, this);
    this.navigator = navigator;
  }

  public void onButtonClick() {
    // With no navigator the click does nothing; the navigator is assigned only after binding in
    // the constructor.
    if (navigator != null) {
      navigator.goTo(BusinessSetupStep.settings);
    }
  }

  public void onCancelClick() {
    if (navigator != null) {
      navigator.goTo(BusinessSetupStep.stepOne);
    }
  }
}
