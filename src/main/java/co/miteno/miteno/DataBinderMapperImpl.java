/*
 * Maps layout resource ids to the data binding classes that wrap views inflated from those
 * layouts, and maps tag strings and variable ids back to layout ids and names. A static table
 * gives each of 112 layouts a code from 1 to 112. getDataBinder looks up that code, requires the
 * root view to carry a tag, and picks one of three range methods by the block of 50 the code falls
 * in; that method checks the tag against the one string expected for the layout and then
 * constructs the binding. getLayoutId goes the other way, turning a "layout/<name>_0" tag into a
 * layout id by reflection on R.layout, and convertBrIdToString reads a second table of variable
 * names. Both tables are filled once in static initializers and only read afterward, and
 * collectDependencies hands back the androidx base adapters mapper.
 */
package co.miteno.miteno;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.DataExportBindingImpl;
import databinding.LogbookExportBindingImpl;
import databinding.DataExportBinding2;
import databinding.CoordinatorToolbarBindingImpl;
import databinding.ConnectCarSetupBinding;
import databinding.ConnectCarBinding2;
import databinding.DataExportTypesBinding;
import databinding.DtcScreenBindingImpl;
import databinding.FilterDialogBinding;
import databinding.UpdateBinding;
import databinding.LicensesBinding;
import databinding.LogbookTripDetailsBindingImpl;
import databinding.SubscriptionBinding3;
import databinding.PopupBindingImpl;
import databinding.FrameBindingImpl;
import databinding.FrameContainerBindingImpl;
import databinding.ScanQrCodeBinding2;
import databinding.PremiumSubscriptionBindingImpl;
import databinding.ViewPagerOnlyBinding;
import databinding.OpenDescriptionCardBinding;
import databinding.BusinessKmUsageCardBindingImpl;
import databinding.DemoBannerBindingImpl;
import databinding.TagItemBinding;
import databinding.TagTabsBinding;
import databinding.EvviTorBinding;
import databinding.BusinessTrackingOnboardingBindingImpl;
import databinding.ReasonDialogBindingImpl;
import databinding.BusinessExpensesMethodBindingImpl;
import databinding.OnboardingHeaderBindingImpl;
import databinding.AddTagBinding;
import databinding.DialogTagAddBindingImpl;
import databinding.AddTagBinding2;
import databinding.TextInputBinding2;
import databinding.PrefixSuffixTextInputBindingImpl;
import databinding.SelraTroBindingImpl;
import databinding.BusinessKmUsageBinding3;
import databinding.BusinessKmUsageProgressBinding;
import databinding.BusinessKmUsageBinding4;
import databinding.VehicleDetailsBindingImpl2;
import databinding.VehiclesListBindingImpl;
import databinding.LogbookBusinessTrackingPage1BindingImpl;
import databinding.OnboardingPageBindingImpl;
import databinding.TripOnboardingBinding;
import databinding.TripOnboardingPageBinding;
import databinding.TitleBodyBinding;
import databinding.OnboardingTextBinding;
import databinding.ActionCardBindingImpl;
import databinding.ConfirmDialogBindingImpl;
import databinding.PurchaseSuccessfulBinding;
import databinding.ShareOptionsBinding;
import databinding.InputDialogBinding2;
import databinding.ConfirmDetailsBindingImpl;
import databinding.ClaimDetailsBindingImpl;
import databinding.NoViewBindingImpl;
import databinding.LoadingWebViewBinding;
import databinding.InputDialogBinding;
import databinding.ConfirmDialogBinding;
import databinding.FeatureCheckBinding;
import databinding.SubscriptionBinding2;
import databinding.VehiclePurchaseBindingImpl;
import databinding.SubscriptionProcessingBindingImpl;
import databinding.LogbookPageBinding2;
import databinding.ConvertTagsBinding;
import databinding.ConvertTagsBinding2;
import databinding.ConvertTagsBindingImpl;
import databinding.LogbookBindingImpl;
import databinding.LogbookPageBindingImpl;
import databinding.TripPurposeBinding;
import databinding.SingleTextBinding2;
import databinding.BenefitItemBinding;
import databinding.LimitLabelsBinding;
import databinding.UnlimitedStatusBinding;
import databinding.PremiumServiceBindingImpl;
import databinding.InactiveRoadsideAssistItemBindingImpl;
import databinding.TripProgressBinding;
import databinding.RallaNexHeaderBinding;
import databinding.ClientPurposeTagBinding;
import databinding.ClientPurposeTagLayoutBinding;
import databinding.VehicleCheckBindingImpl;
import databinding.GeneralTagLayoutBinding;
import databinding.GeneralTagLayoutBinding2;
import databinding.CardTextBinding;
import databinding.BannerBinding;
import databinding.SubscriptionHeaderBinding;
import databinding.VehicleSubscriptionBinding;
import databinding.VehicleUsageItemBindingImpl;
import databinding.TagResultItemBinding;
import databinding.ResultChipBinding;
import databinding.TripDetailBinding2;
import databinding.TripDetailsBinding2;
import databinding.PersonalBusinessBinding;
import databinding.TripSummaryBindingImpl;
import databinding.CardContentBinding;
import databinding.WarningHeaderBinding;
import databinding.VehicleItemBinding;
import databinding.SubscriptionBinding;
import databinding.SettingTextBinding;
import databinding.ClaimItemBinding;
import databinding.SettingHeaderItemBindingImpl;
import databinding.TripSummaryBinding;
import databinding.ResultRowBinding;
import databinding.ToggleSwitchBinding;
import databinding.ChipBinding;
import databinding.CardBinding2;
import databinding.ClaimIncreaseBindingImpl;
import databinding.DividerCardBinding;
import databinding.BusinessKmUsageBinding;
import databinding.KmProgressBinding;
import databinding.LogbookExplanationBinding;
import databinding.BusinessUsageBinding;
import databinding.IconTextRowBinding;
import databinding.VehicleDetailsBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The class holds no instance fields, only the two static tables, so every call on an instance is
 * decided by its arguments and those tables. Each override here answers a different question the
 * data binding runtime asks: which binding wraps a view, which layout a tag names, and what name a
 * variable id has.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are R.layout ids and values are the internal codes 1 to 112 that the range methods switch
   * on. Code 0 is never stored, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder and getLayoutId both read 0 as "not a layout of this table". The initial
   * capacity of 112 equals the number of puts below, so filling the table does not regrow its
   * backing arrays.
   */
  private static final SparseIntArray layoutIdToCode = new SparseIntArray(112);

  static {
    // Codes must stay unique, start at 1 and run without gaps. getDataBinder picks the range
    // method by (code - 1) / 50, and each range method's case labels assume this same numbering.
    // To add a layout, put it here with the next free code and add a case with its exact tag
    // string to the method that owns that block of 50.
    layoutIdToCode.put(R.layout.activity_all_data_export, 1);
    layoutIdToCode.put(R.layout.activity_atodata_export, 2);
    layoutIdToCode.put(R.layout.activity_business_export, 3);
    layoutIdToCode.put(R.layout.activity_business_settings, 4);
    layoutIdToCode.put(R.layout.activity_connect_bluetooth, 5);
    layoutIdToCode.put(R.layout.activity_connect_car, 6);
    layoutIdToCode.put(R.layout.activity_data_export_type, 7);
    layoutIdToCode.put(R.layout.activity_dtc, 8);
    layoutIdToCode.put(R.layout.activity_filter, 9);
    layoutIdToCode.put(R.layout.activity_force_update, 10);
    layoutIdToCode.put(R.layout.activity_licenses, 11);
    layoutIdToCode.put(R.layout.activity_logbook_tags, 12);
    layoutIdToCode.put(R.layout.activity_premium_services, 13);
    layoutIdToCode.put(R.layout.activity_redo_setup_warning, 14);
    layoutIdToCode.put(R.layout.activity_roadside_assist_buy, 15);
    layoutIdToCode.put(R.layout.activity_roadside_assistance, 16);
    layoutIdToCode.put(R.layout.activity_scan_sq_code, 17);
    layoutIdToCode.put(R.layout.activity_subscription_purchase, 18);
    layoutIdToCode.put(R.layout.activity_tag_convert, 19);
    layoutIdToCode.put(R.layout.business_expenses_item, 20);
    layoutIdToCode.put(R.layout.business_widget_vehicle_claim_detail_item, 21);
    layoutIdToCode.put(R.layout.buy_miteno_banner_container, 22);
    layoutIdToCode.put(R.layout.client_purpose_tag_layout, 23);
    layoutIdToCode.put(R.layout.dialog_business_km_usage_onboarding, 24);
    layoutIdToCode.put(R.layout.dialog_confrim_split_trip, 25);
    layoutIdToCode.put(R.layout.dialog_logbook_business_tracking_onboarding, 26);
    layoutIdToCode.put(R.layout.dialog_remove_tag, 27);
    layoutIdToCode.put(R.layout.dialog_select_business_expenses_method, 28);
    layoutIdToCode.put(R.layout.dialog_subscription_purchase, 29);
    layoutIdToCode.put(R.layout.dialog_subscription_purchase_blocked, 30);
    layoutIdToCode.put(R.layout.dialog_tag_add, 31);
    layoutIdToCode.put(R.layout.dialog_tag_purpose_client_onboarding, 32);
    layoutIdToCode.put(R.layout.edit_max_claimable_value_dialog, 33);
    layoutIdToCode.put(R.layout.edit_rate_dialog, 34);
    layoutIdToCode.put(R.layout.fragment_business_dashboard, 35);
    layoutIdToCode.put(R.layout.fragment_business_km_usage_onboarding1, 36);
    layoutIdToCode.put(R.layout.fragment_business_km_usage_onboarding2, 37);
    layoutIdToCode.put(R.layout.fragment_business_km_usage_onboarding3, 38);
    layoutIdToCode.put(R.layout.fragment_business_settings_vehicle_details, 39);
    layoutIdToCode.put(R.layout.fragment_business_settings_vehicles_list, 40);
    layoutIdToCode.put(R.layout.fragment_logbook_business_tracking_onboarding_page_1, 41);
    layoutIdToCode.put(R.layout.fragment_logbook_business_tracking_onboarding_page_2, 42);
    layoutIdToCode.put(R.layout.fragment_logbook_business_tracking_onboarding_page_3, 43);
    layoutIdToCode.put(R.layout.fragment_logbook_business_tracking_onboarding_page_4, 44);
    layoutIdToCode.put(R.layout.fragment_logbook_business_tracking_onboarding_page_5, 45);
    layoutIdToCode.put(R.layout.fragment_logbook_business_tracking_onboarding_page_6, 46);
    layoutIdToCode.put(R.layout.fragment_logbook_business_tracking_onboarding_page_7, 47);
    layoutIdToCode.put(R.layout.fragment_logbook_odometer_reading_popup, 48);
    layoutIdToCode.put(R.layout.fragment_roadside_assistance_buy_successful, 49);
    layoutIdToCode.put(R.layout.fragment_roadside_assistance_call, 50);
    // Code 51 opens the second block: (51 - 1) / 50 = 1 sends it to getBindingForSecondRange. Code
    // 50 just above gives 49 / 50 = 0 and stays with the first range.
    layoutIdToCode.put(R.layout.fragment_roadside_assistance_colour, 51);
    layoutIdToCode.put(R.layout.fragment_roadside_assistance_confirm_details, 52);
    layoutIdToCode.put(R.layout.fragment_roadside_assistance_details, 53);
    layoutIdToCode.put(R.layout.fragment_roadside_assistance_inactive, 54);
    layoutIdToCode.put(R.layout.fragment_roadside_assistance_payment, 55);
    layoutIdToCode.put(R.layout.fragment_roadside_assistance_phone_number, 56);
    layoutIdToCode.put(R.layout.fragment_roadside_assistance_rego, 57);
    layoutIdToCode.put(R.layout.fragment_roadside_assistance_yes_no, 58);
    layoutIdToCode.put(R.layout.fragment_subscription_purchase, 59);
    layoutIdToCode.put(R.layout.fragment_subscription_purchase_finished, 60);
    layoutIdToCode.put(R.layout.fragment_subscription_purchase_processing, 61);
    layoutIdToCode.put(R.layout.fragment_tag_client_onboarding, 62);
    layoutIdToCode.put(R.layout.fragment_tag_convert_step1, 63);
    layoutIdToCode.put(R.layout.fragment_tag_convert_step2, 64);
    layoutIdToCode.put(R.layout.fragment_tag_convert_step3, 65);
    layoutIdToCode.put(R.layout.fragment_tag_more_details_onboarding, 66);
    layoutIdToCode.put(R.layout.fragment_tag_purpose_client_onboarding, 67);
    layoutIdToCode.put(R.layout.fragment_tag_purpose_onboarding, 68);
    layoutIdToCode.put(R.layout.general_tag_layout, 69);
    layoutIdToCode.put(R.layout.miteno_unlimited_benefit_item, 70);
    layoutIdToCode.put(R.layout.miteno_unlimited_feature_header, 71);
    layoutIdToCode.put(R.layout.miteno_unlimited_feature_item, 72);
    layoutIdToCode.put(R.layout.inactive_miteno_unlimited_item, 73);
    layoutIdToCode.put(R.layout.inactive_roadside_assist_item, 74);
    layoutIdToCode.put(R.layout.item_active_trip_card, 75);
    layoutIdToCode.put(R.layout.item_car_health_header_content, 76);
    layoutIdToCode.put(R.layout.item_client_purpose_tag, 77);
    layoutIdToCode.put(R.layout.item_client_purpose_tag_horizontal, 78);
    layoutIdToCode.put(R.layout.item_filter_vehicle, 79);
    layoutIdToCode.put(R.layout.item_general_tag, 80);
    layoutIdToCode.put(R.layout.item_general_tag_horizontal, 81);
    layoutIdToCode.put(R.layout.item_logbook_create_report, 82);
    layoutIdToCode.put(R.layout.item_roadside_assist_banner, 83);
    layoutIdToCode.put(R.layout.item_subscription_purchase_header, 84);
    layoutIdToCode.put(R.layout.item_subscription_purchase_vehicle_with, 85);
    layoutIdToCode.put(R.layout.item_subscription_purchase_vehicle_without, 86);
    layoutIdToCode.put(R.layout.item_tag_convert_failed, 87);
    layoutIdToCode.put(R.layout.item_tag_converted, 88);
    layoutIdToCode.put(R.layout.item_trip, 89);
    layoutIdToCode.put(R.layout.item_trip_onboarding, 90);
    layoutIdToCode.put(R.layout.layout_business_personal_toggle, 91);
    layoutIdToCode.put(R.layout.layout_single_trip_details, 92);
    layoutIdToCode.put(R.layout.license_item, 93);
    layoutIdToCode.put(R.layout.no_internet_info, 94);
    layoutIdToCode.put(R.layout.premium_service_header_item, 95);
    layoutIdToCode.put(R.layout.premium_service_item, 96);
    layoutIdToCode.put(R.layout.renews_active_info, 97);
    layoutIdToCode.put(R.layout.setting_clickable_list_item, 98);
    layoutIdToCode.put(R.layout.setting_header_list_item, 99);
    layoutIdToCode.put(R.layout.setting_select_list_item, 100);
    // (101 - 1) / 50 = 2, so this code and every later one is handled by getBindingForThirdRange.
    layoutIdToCode.put(R.layout.setting_text_list_item, 101);
    layoutIdToCode.put(R.layout.setting_toggle_list_item, 102);
    layoutIdToCode.put(R.layout.tag_cell, 103);
    layoutIdToCode.put(R.layout.title_description_navigation_item, 104);
    layoutIdToCode.put(R.layout.total_claim_popup, 105);
    layoutIdToCode.put(R.layout.vehicle_list_item, 106);
    layoutIdToCode.put(R.layout.view_business_km_usage, 107);
    layoutIdToCode.put(R.layout.view_business_km_usage_progress_bar, 108);
    layoutIdToCode.put(R.layout.view_data_export_business_km_usage, 109);
    layoutIdToCode.put(R.layout.view_data_export_enabled, 110);
    layoutIdToCode.put(R.layout.view_two_icons_button, 111);
    // Code 112 is the highest: (112 - 1) / 50 = 2 still lands in the third range. A code of 151 or
    // more would give 3, which no case in getDataBinder handles, so such a layout would silently
    // get null.
    layoutIdToCode.put(R.layout.view_vehicle_info, 112);
  }

  /**
   * Builds the binding for codes 1 to 50. Each case compares the root tag with the single string
   * expected for its layout and constructs that layout's binding class from the given component
   * and view. A tag that does not match throws IllegalArgumentException naming the layout and
   * echoing what was received. A code outside 1 to 50 matches no case and falls through to return
   * null.
   */
  private final ViewDataBinding getBindingForFirstRange(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Every path inside a case either returns or throws, so control never falls into the next
      // case even though no case ends in break.
      case  1:{
        // Calling equals on the literal means a tag that is not a String just fails the match
        // instead of raising a cast error. A null tag cannot reach this point, because
        // getDataBinder rejects it before dispatching.
        if ("layout/activity_all_data_export_0".equals(tag)) {
          // The binding class name need not echo the layout name. Only this case decides which
          // class wraps activity_all_data_export, so a class swap or rename must be made here.
          return new DataExportBindingImpl(component, view);
        }
        // Reaching this line means the caller passed this layout's id but the root view carries
        // some other tag, for example the tag of a different layout. The message prints that
        // received value so the mismatch can be traced.
        throw new IllegalArgumentException("The tag for activity_all_data_export is invalid. Received: " + tag);
      }
      case  2:{
        if ("layout/activity_atodata_export_0".equals(tag)) {
          return new LogbookExportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_atodata_export is invalid. Received: " + tag);
      }
      case  3:{
        if ("layout/activity_business_export_0".equals(tag)) {
          return new DataExportBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_business_export is invalid. Received: " + tag);
      }
      case  4:{
        if ("layout/activity_business_settings_0".equals(tag)) {
          return new CoordinatorToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_business_settings is invalid. Received: " + tag);
      }
      case  5:{
        if ("layout/activity_connect_bluetooth_0".equals(tag)) {
          return new ConnectCarSetupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_connect_bluetooth is invalid. Received: " + tag);
      }
      case  6:{
        if ("layout/activity_connect_car_0".equals(tag)) {
          return new ConnectCarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_connect_car is invalid. Received: " + tag);
      }
      case  7:{
        if ("layout/activity_data_export_type_0".equals(tag)) {
          return new DataExportTypesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_data_export_type is invalid. Received: " + tag);
      }
      case  8:{
        if ("layout/activity_dtc_0".equals(tag)) {
          return new DtcScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dtc is invalid. Received: " + tag);
      }
      case  9:{
        if ("layout/activity_filter_0".equals(tag)) {
          return new FilterDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_filter is invalid. Received: " + tag);
      }
      case  10:{
        if ("layout/activity_force_update_0".equals(tag)) {
          return new UpdateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_force_update is invalid. Received: " + tag);
      }
      case  11:{
        if ("layout/activity_licenses_0".equals(tag)) {
          return new LicensesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_licenses is invalid. Received: " + tag);
      }
      case  12:{
        if ("layout/activity_logbook_tags_0".equals(tag)) {
          return new LogbookTripDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_logbook_tags is invalid. Received: " + tag);
      }
      case  13:{
        if ("layout/activity_premium_services_0".equals(tag)) {
          // SubscriptionBinding3 here, SubscriptionBinding2 under code 59 and SubscriptionBinding
          // under code 96 are separate classes for separate layouts, so a numeric suffix must not
          // be changed without checking which case owns it.
          return new SubscriptionBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_premium_services is invalid. Received: " + tag);
      }
      case  14:{
        if ("layout/activity_redo_setup_warning_0".equals(tag)) {
          return new PopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_redo_setup_warning is invalid. Received: " + tag);
      }
      case  15:{
        if ("layout/activity_roadside_assist_buy_0".equals(tag)) {
          return new FrameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_roadside_assist_buy is invalid. Received: " + tag);
      }
      case  16:{
        if ("layout/activity_roadside_assistance_0".equals(tag)) {
          return new FrameContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_roadside_assistance is invalid. Received: " + tag);
      }
      case  17:{
        if ("layout/activity_scan_sq_code_0".equals(tag)) {
          return new ScanQrCodeBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan_sq_code is invalid. Received: " + tag);
      }
      case  18:{
        if ("layout/activity_subscription_purchase_0".equals(tag)) {
          return new PremiumSubscriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_subscription_purchase is invalid. Received: " + tag);
      }
      case  19:{
        if ("layout/activity_tag_convert_0".equals(tag)) {
          return new ViewPagerOnlyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tag_convert is invalid. Received: " + tag);
      }
      case  20:{
        if ("layout/business_expenses_item_0".equals(tag)) {
          return new OpenDescriptionCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for business_expenses_item is invalid. Received: " + tag);
      }
      case  21:{
        if ("layout/business_widget_vehicle_claim_detail_item_0".equals(tag)) {
          return new BusinessKmUsageCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for business_widget_vehicle_claim_detail_item is invalid. Received: " + tag);
      }
      case  22:{
        if ("layout/buy_miteno_banner_container_0".equals(tag)) {
          return new DemoBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for buy_miteno_banner_container is invalid. Received: " + tag);
      }
      case  23:{
        if ("layout/client_purpose_tag_layout_0".equals(tag)) {
          return new TagItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for client_purpose_tag_layout is invalid. Received: " + tag);
      }
      case  24:{
        if ("layout/dialog_business_km_usage_onboarding_0".equals(tag)) {
          return new TagTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_business_km_usage_onboarding is invalid. Received: " + tag);
      }
      case  25:{
        if ("layout/dialog_confrim_split_trip_0".equals(tag)) {
          return new EvviTorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_confrim_split_trip is invalid. Received: " + tag);
      }
      case  26:{
        if ("layout/dialog_logbook_business_tracking_onboarding_0".equals(tag)) {
          return new BusinessTrackingOnboardingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_logbook_business_tracking_onboarding is invalid. Received: " + tag);
      }
      case  27:{
        if ("layout/dialog_remove_tag_0".equals(tag)) {
          return new ReasonDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_remove_tag is invalid. Received: " + tag);
      }
      case  28:{
        if ("layout/dialog_select_business_expenses_method_0".equals(tag)) {
          return new BusinessExpensesMethodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_business_expenses_method is invalid. Received: " + tag);
      }
      case  29:{
        if ("layout/dialog_subscription_purchase_0".equals(tag)) {
          return new OnboardingHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_subscription_purchase is invalid. Received: " + tag);
      }
      case  30:{
        if ("layout/dialog_subscription_purchase_blocked_0".equals(tag)) {
          return new AddTagBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_subscription_purchase_blocked is invalid. Received: " + tag);
      }
      case  31:{
        if ("layout/dialog_tag_add_0".equals(tag)) {
          return new DialogTagAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tag_add is invalid. Received: " + tag);
      }
      case  32:{
        if ("layout/dialog_tag_purpose_client_onboarding_0".equals(tag)) {
          return new AddTagBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tag_purpose_client_onboarding is invalid. Received: " + tag);
      }
      case  33:{
        if ("layout/edit_max_claimable_value_dialog_0".equals(tag)) {
          return new TextInputBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_max_claimable_value_dialog is invalid. Received: " + tag);
      }
      case  34:{
        if ("layout/edit_rate_dialog_0".equals(tag)) {
          return new PrefixSuffixTextInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_rate_dialog is invalid. Received: " + tag);
      }
      case  35:{
        if ("layout/fragment_business_dashboard_0".equals(tag)) {
          return new SelraTroBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_business_dashboard is invalid. Received: " + tag);
      }
      case  36:{
        if ("layout/fragment_business_km_usage_onboarding1_0".equals(tag)) {
          return new BusinessKmUsageBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_business_km_usage_onboarding1 is invalid. Received: " + tag);
      }
      case  37:{
        if ("layout/fragment_business_km_usage_onboarding2_0".equals(tag)) {
          return new BusinessKmUsageProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_business_km_usage_onboarding2 is invalid. Received: " + tag);
      }
      case  38:{
        if ("layout/fragment_business_km_usage_onboarding3_0".equals(tag)) {
          return new BusinessKmUsageBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_business_km_usage_onboarding3 is invalid. Received: " + tag);
      }
      case  39:{
        if ("layout/fragment_business_settings_vehicle_details_0".equals(tag)) {
          // VehicleDetailsBindingImpl2 here and VehicleDetailsBindingImpl under code 112 are
          // different classes. Constructing one in place of the other would attach a binding built
          // for the other layout's view structure.
          return new VehicleDetailsBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_business_settings_vehicle_details is invalid. Received: " + tag);
      }
      case  40:{
        if ("layout/fragment_business_settings_vehicles_list_0".equals(tag)) {
          return new VehiclesListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_business_settings_vehicles_list is invalid. Received: " + tag);
      }
      case  41:{
        if ("layout/fragment_logbook_business_tracking_onboarding_page_1_0".equals(tag)) {
          return new LogbookBusinessTrackingPage1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_logbook_business_tracking_onboarding_page_1 is invalid. Received: " + tag);
      }
      case  42:{
        if ("layout/fragment_logbook_business_tracking_onboarding_page_2_0".equals(tag)) {
          return new OnboardingPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_logbook_business_tracking_onboarding_page_2 is invalid. Received: " + tag);
      }
      case  43:{
        if ("layout/fragment_logbook_business_tracking_onboarding_page_3_0".equals(tag)) {
          return new TripOnboardingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_logbook_business_tracking_onboarding_page_3 is invalid. Received: " + tag);
      }
      case  44:{
        if ("layout/fragment_logbook_business_tracking_onboarding_page_4_0".equals(tag)) {
          return new TripOnboardingPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_logbook_business_tracking_onboarding_page_4 is invalid. Received: " + tag);
      }
      case  45:{
        if ("layout/fragment_logbook_business_tracking_onboarding_page_5_0".equals(tag)) {
          return new TitleBodyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_logbook_business_tracking_onboarding_page_5 is invalid. Received: " + tag);
      }
      case  46:{
        if ("layout/fragment_logbook_business_tracking_onboarding_page_6_0".equals(tag)) {
          return new OnboardingTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_logbook_business_tracking_onboarding_page_6 is invalid. Received: " + tag);
      }
      case  47:{
        if ("layout/fragment_logbook_business_tracking_onboarding_page_7_0".equals(tag)) {
          return new ActionCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_logbook_business_tracking_onboarding_page_7 is invalid. Received: " + tag);
      }
      case  48:{
        if ("layout/fragment_logbook_odometer_reading_popup_0".equals(tag)) {
          // ConfirmDialogBindingImpl here and ConfirmDialogBinding under code 57 are two distinct
          // classes, and each is tied to its own layout by its case alone.
          return new ConfirmDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_logbook_odometer_reading_popup is invalid. Received: " + tag);
      }
      case  49:{
        if ("layout/fragment_roadside_assistance_buy_successful_0".equals(tag)) {
          return new PurchaseSuccessfulBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_roadside_assistance_buy_successful is invalid. Received: " + tag);
      }
      // Code 50 is the last one this method accepts, since (50 - 1) / 50 = 0.
      case  50:{
        if ("layout/fragment_roadside_assistance_call_0".equals(tag)) {
          return new ShareOptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_roadside_assistance_call is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId is outside 1 to 50. Through getDataBinder that can happen only
    // if a code in the table has no case here, and the caller then gets null, just as for an
    // unknown layout.
    return null;
  }

  /**
   * Handles codes 51 to 100 with the same steps: match the exact tag, construct the mapped class,
   * otherwise throw with the received tag, and return null for a code without a case.
   */
  private final ViewDataBinding getBindingForSecondRange(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // First code of this block: (51 - 1) / 50 = 1.
      case  51:{
        if ("layout/fragment_roadside_assistance_colour_0".equals(tag)) {
          // InputDialogBinding2 here and InputDialogBinding under code 56 are separate classes,
          // one for each layout, and must not be interchanged.
          return new InputDialogBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_roadside_assistance_colour is invalid. Received: " + tag);
      }
      case  52:{
        if ("layout/fragment_roadside_assistance_confirm_details_0".equals(tag)) {
          return new ConfirmDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_roadside_assistance_confirm_details is invalid. Received: " + tag);
      }
      case  53:{
        if ("layout/fragment_roadside_assistance_details_0".equals(tag)) {
          return new ClaimDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_roadside_assistance_details is invalid. Received: " + tag);
      }
      case  54:{
        if ("layout/fragment_roadside_assistance_inactive_0".equals(tag)) {
          return new NoViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_roadside_assistance_inactive is invalid. Received: " + tag);
      }
      case  55:{
        if ("layout/fragment_roadside_assistance_payment_0".equals(tag)) {
          return new LoadingWebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_roadside_assistance_payment is invalid. Received: " + tag);
      }
      case  56:{
        if ("layout/fragment_roadside_assistance_phone_number_0".equals(tag)) {
          return new InputDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_roadside_assistance_phone_number is invalid. Received: " + tag);
      }
      case  57:{
        if ("layout/fragment_roadside_assistance_rego_0".equals(tag)) {
          return new ConfirmDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_roadside_assistance_rego is invalid. Received: " + tag);
      }
      case  58:{
        if ("layout/fragment_roadside_assistance_yes_no_0".equals(tag)) {
          return new FeatureCheckBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_roadside_assistance_yes_no is invalid. Received: " + tag);
      }
      case  59:{
        if ("layout/fragment_subscription_purchase_0".equals(tag)) {
          return new SubscriptionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscription_purchase is invalid. Received: " + tag);
      }
      case  60:{
        if ("layout/fragment_subscription_purchase_finished_0".equals(tag)) {
          return new VehiclePurchaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscription_purchase_finished is invalid. Received: " + tag);
      }
      case  61:{
        if ("layout/fragment_subscription_purchase_processing_0".equals(tag)) {
          return new SubscriptionProcessingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscription_purchase_processing is invalid. Received: " + tag);
      }
      case  62:{
        if ("layout/fragment_tag_client_onboarding_0".equals(tag)) {
          // LogbookPageBinding2 here and LogbookPageBindingImpl under code 67 are different
          // classes, each bound to its own layout by this switch.
          return new LogbookPageBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tag_client_onboarding is invalid. Received: " + tag);
      }
      case  63:{
        if ("layout/fragment_tag_convert_step1_0".equals(tag)) {
          // The three convert steps, codes 63 to 65, use three separate classes:
          // ConvertTagsBinding, ConvertTagsBinding2 and ConvertTagsBindingImpl, in that order.
          return new ConvertTagsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tag_convert_step1 is invalid. Received: " + tag);
      }
      case  64:{
        if ("layout/fragment_tag_convert_step2_0".equals(tag)) {
          return new ConvertTagsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tag_convert_step2 is invalid. Received: " + tag);
      }
      case  65:{
        if ("layout/fragment_tag_convert_step3_0".equals(tag)) {
          return new ConvertTagsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tag_convert_step3 is invalid. Received: " + tag);
      }
      case  66:{
        if ("layout/fragment_tag_more_details_onboarding_0".equals(tag)) {
          return new LogbookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tag_more_details_onboarding is invalid. Received: " + tag);
      }
      case  67:{
        if ("layout/fragment_tag_purpose_client_onboarding_0".equals(tag)) {
          return new LogbookPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tag_purpose_client_onboarding is invalid. Received: " + tag);
      }
      case  68:{
        if ("layout/fragment_tag_purpose_onboarding_0".equals(tag)) {
          return new TripPurposeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tag_purpose_onboarding is invalid. Received: " + tag);
      }
      case  69:{
        if ("layout/general_tag_layout_0".equals(tag)) {
          return new SingleTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for general_tag_layout is invalid. Received: " + tag);
      }
      case  70:{
        if ("layout/miteno_unlimited_benefit_item_0".equals(tag)) {
          return new BenefitItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for miteno_unlimited_benefit_item is invalid. Received: " + tag);
      }
      case  71:{
        if ("layout/miteno_unlimited_feature_header_0".equals(tag)) {
          return new LimitLabelsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for miteno_unlimited_feature_header is invalid. Received: " + tag);
      }
      case  72:{
        if ("layout/miteno_unlimited_feature_item_0".equals(tag)) {
          return new UnlimitedStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for miteno_unlimited_feature_item is invalid. Received: " + tag);
      }
      case  73:{
        if ("layout/inactive_miteno_unlimited_item_0".equals(tag)) {
          return new PremiumServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for inactive_miteno_unlimited_item is invalid. Received: " + tag);
      }
      case  74:{
        if ("layout/inactive_roadside_assist_item_0".equals(tag)) {
          return new InactiveRoadsideAssistItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for inactive_roadside_assist_item is invalid. Received: " + tag);
      }
      case  75:{
        if ("layout/item_active_trip_card_0".equals(tag)) {
          return new TripProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_active_trip_card is invalid. Received: " + tag);
      }
      case  76:{
        if ("layout/item_car_health_header_content_0".equals(tag)) {
          return new RallaNexHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_car_health_header_content is invalid. Received: " + tag);
      }
      case  77:{
        if ("layout/item_client_purpose_tag_0".equals(tag)) {
          return new ClientPurposeTagBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_client_purpose_tag is invalid. Received: " + tag);
      }
      case  78:{
        if ("layout/item_client_purpose_tag_horizontal_0".equals(tag)) {
          return new ClientPurposeTagLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_client_purpose_tag_horizontal is invalid. Received: " + tag);
      }
      case  79:{
        if ("layout/item_filter_vehicle_0".equals(tag)) {
          return new VehicleCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_vehicle is invalid. Received: " + tag);
      }
      case  80:{
        if ("layout/item_general_tag_0".equals(tag)) {
          return new GeneralTagLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_general_tag is invalid. Received: " + tag);
      }
      case  81:{
        if ("layout/item_general_tag_horizontal_0".equals(tag)) {
          return new GeneralTagLayoutBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_general_tag_horizontal is invalid. Received: " + tag);
      }
      case  82:{
        if ("layout/item_logbook_create_report_0".equals(tag)) {
          return new CardTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_logbook_create_report is invalid. Received: " + tag);
      }
      case  83:{
        if ("layout/item_roadside_assist_banner_0".equals(tag)) {
          return new BannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_roadside_assist_banner is invalid. Received: " + tag);
      }
      case  84:{
        if ("layout/item_subscription_purchase_header_0".equals(tag)) {
          return new SubscriptionHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_subscription_purchase_header is invalid. Received: " + tag);
      }
      case  85:{
        if ("layout/item_subscription_purchase_vehicle_with_0".equals(tag)) {
          return new VehicleSubscriptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_subscription_purchase_vehicle_with is invalid. Received: " + tag);
      }
      case  86:{
        if ("layout/item_subscription_purchase_vehicle_without_0".equals(tag)) {
          return new VehicleUsageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_subscription_purchase_vehicle_without is invalid. Received: " + tag);
      }
      case  87:{
        if ("layout/item_tag_convert_failed_0".equals(tag)) {
          return new TagResultItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tag_convert_failed is invalid. Received: " + tag);
      }
      case  88:{
        if ("layout/item_tag_converted_0".equals(tag)) {
          return new ResultChipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tag_converted is invalid. Received: " + tag);
      }
      case  89:{
        if ("layout/item_trip_0".equals(tag)) {
          return new TripDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip is invalid. Received: " + tag);
      }
      case  90:{
        if ("layout/item_trip_onboarding_0".equals(tag)) {
          return new TripDetailsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trip_onboarding is invalid. Received: " + tag);
      }
      case  91:{
        if ("layout/layout_business_personal_toggle_0".equals(tag)) {
          return new PersonalBusinessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_business_personal_toggle is invalid. Received: " + tag);
      }
      case  92:{
        if ("layout/layout_single_trip_details_0".equals(tag)) {
          return new TripSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_single_trip_details is invalid. Received: " + tag);
      }
      case  93:{
        if ("layout/license_item_0".equals(tag)) {
          return new CardContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for license_item is invalid. Received: " + tag);
      }
      case  94:{
        if ("layout/no_internet_info_0".equals(tag)) {
          return new WarningHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for no_internet_info is invalid. Received: " + tag);
      }
      case  95:{
        if ("layout/premium_service_header_item_0".equals(tag)) {
          return new VehicleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for premium_service_header_item is invalid. Received: " + tag);
      }
      case  96:{
        if ("layout/premium_service_item_0".equals(tag)) {
          return new SubscriptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for premium_service_item is invalid. Received: " + tag);
      }
      case  97:{
        if ("layout/renews_active_info_0".equals(tag)) {
          return new SettingTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for renews_active_info is invalid. Received: " + tag);
      }
      case  98:{
        if ("layout/setting_clickable_list_item_0".equals(tag)) {
          return new ClaimItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_clickable_list_item is invalid. Received: " + tag);
      }
      case  99:{
        if ("layout/setting_header_list_item_0".equals(tag)) {
          return new SettingHeaderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_header_list_item is invalid. Received: " + tag);
      }
      // Code 100 is the end of this block: (100 - 1) / 50 = 1.
      case  100:{
        if ("layout/setting_select_list_item_0".equals(tag)) {
          // TripSummaryBinding here and TripSummaryBindingImpl under code 92 are different classes
          // for different layouts.
          return new TripSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_select_list_item is invalid. Received: " + tag);
      }
    }
    // As in the first range, this is reached only for a code the switch does not list, and it
    // yields null to getDataBinder.
    return null;
  }

  /**
   * Covers the last twelve codes, 101 to 112. The switch lists nothing past 112, so a new code
   * from 113 to 150 also needs a case added here, or getDataBinder would return null for it.
   */
  private final ViewDataBinding getBindingForThirdRange(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // First code of the third block: (101 - 1) / 50 = 2.
      case  101:{
        if ("layout/setting_text_list_item_0".equals(tag)) {
          return new ResultRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_text_list_item is invalid. Received: " + tag);
      }
      case  102:{
        if ("layout/setting_toggle_list_item_0".equals(tag)) {
          return new ToggleSwitchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_toggle_list_item is invalid. Received: " + tag);
      }
      case  103:{
        if ("layout/tag_cell_0".equals(tag)) {
          return new ChipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tag_cell is invalid. Received: " + tag);
      }
      case  104:{
        if ("layout/title_description_navigation_item_0".equals(tag)) {
          return new CardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for title_description_navigation_item is invalid. Received: " + tag);
      }
      case  105:{
        if ("layout/total_claim_popup_0".equals(tag)) {
          return new ClaimIncreaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for total_claim_popup is invalid. Received: " + tag);
      }
      case  106:{
        if ("layout/vehicle_list_item_0".equals(tag)) {
          return new DividerCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vehicle_list_item is invalid. Received: " + tag);
      }
      case  107:{
        if ("layout/view_business_km_usage_0".equals(tag)) {
          return new BusinessKmUsageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_business_km_usage is invalid. Received: " + tag);
      }
      case  108:{
        if ("layout/view_business_km_usage_progress_bar_0".equals(tag)) {
          return new KmProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_business_km_usage_progress_bar is invalid. Received: " + tag);
      }
      case  109:{
        if ("layout/view_data_export_business_km_usage_0".equals(tag)) {
          return new LogbookExplanationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_data_export_business_km_usage is invalid. Received: " + tag);
      }
      case  110:{
        if ("layout/view_data_export_enabled_0".equals(tag)) {
          return new BusinessUsageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_data_export_enabled is invalid. Received: " + tag);
      }
      case  111:{
        if ("layout/view_two_icons_button_0".equals(tag)) {
          return new IconTextRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_two_icons_button is invalid. Received: " + tag);
      }
      // Highest code in the table, matching the final put in the static block.
      case  112:{
        if ("layout/view_vehicle_info_0".equals(tag)) {
          return new VehicleDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_vehicle_info is invalid. Received: " + tag);
      }
    }
    // Reached only for a code outside 101 to 112 that still maps to this block, which the current
    // table never produces.
    return null;
  }

  /**
   * The returned list holds the other mappers that are consulted in addition to this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A fresh instance of the library mapper is created on every call rather than being cached in
    // a field.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns the binding for a view inflated from layoutId, or null when the layout is not in the
   * table. Example: R.layout.tag_cell maps to 103, its root tag must be non-null, (103 - 1) / 50 =
   * 2 selects getBindingForThirdRange, and there a tag of "layout/tag_cell_0" yields a
   * ChipBinding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id it does not hold, so any layout without a put above
    // gives 0.
    int internalId = layoutIdToCode.get(layoutId);
    // Unknown layouts skip the view entirely and go straight to return null, so a view of any
    // layout this mapper does not own is never inspected.
    if(internalId > 0) {
      // Only the root view's own tag is read, and the range methods use it as the string to match.
      Object tag = view.getTag();
      // A known layout whose root has no tag fails here with a RuntimeException before any range
      // method runs, instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Codes are split into blocks of 50 to keep each lookup method small
      switch((internalId - 1) / 50) {
        // Codes 1 to 50.
        case 0:  {
          return getBindingForFirstRange(component, view, internalId, tag);
        }
        // Codes 51 to 100.
        case 1:  {
          return getBindingForSecondRange(component, view, internalId, tag);
        }
        // Codes 101 to 150; the table currently uses only up to 112.
        case 2:  {
          return getBindingForThirdRange(component, view, internalId, tag);
        }
      }
    }
    // Reached for layouts outside the table, and for any code whose block has no case in the
    // switch above.
    return null;
  }

  /**
   * Overload for a layout that inflates to several root views. It returns null for a null or empty
   * array and for any layout outside the table. For a layout in the table it requires the first
   * view to carry a tag and then also returns null, since no branch here constructs a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checked first so that views[0] below cannot fail with a null array or an index out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload, where 0 again means the layout is not in the table.
    int internalId = layoutIdToCode.get(layoutId);
    if(internalId > 0) {
      // Do a tag check
      Object tag = views[0].getTag();
      // Only the first element is inspected; the tags of the remaining views are never read.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here.
    return null;
  }

  /**
   * Names of the variable ids that the bindings notify, for DataBindingUtil.convertBrIdToString.
   * Id 0 stands for every property.
   */
  private static final SparseArray<String> brIdToName = new SparseArray<String>(13);

  static {
    // The table holds 13 entries, ids 0 to 12 with no gaps, matching its initial capacity of 13.
    brIdToName.put(0, "_all");
    brIdToName.put(1, "renewsDate");
    brIdToName.put(2, "title");
    brIdToName.put(3, "item");
    brIdToName.put(4, "planName");
    brIdToName.put(5, "viewModel");
    brIdToName.put(6, "exported");
    brIdToName.put(7, "tagged");
    brIdToName.put(8, "text");
    brIdToName.put(9, "subtitle");
    brIdToName.put(10, "date");
    brIdToName.put(11, "amount");
    brIdToName.put(12, "note");
  }

  /**
   * The layout id of a root tag "layout/<name>_0" of a layout in the table, else 0. DataBindingUtil
   * uses it to bind a view that was inflated without binding.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag, or one without the "layout/" prefix or the "_0" suffix, returns 0 before any
    // reflection runs. Because "layout/" ends in a slash, any tag that passes both tests is at
    // least nine characters long, so the substring below always has a valid range.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    // Looking up the name can fail for a tag that names no layout, and that failure is turned into
    // 0 instead of escaping to the caller.
    try {
      // Index 7 skips the seven characters of "layout/" and length - 2 drops "_0". Example:
      // "layout/tag_cell_0" has length 17, substring(7, 15) is "tag_cell", and getField finds the
      // public static R.layout.tag_cell, which getInt(null) reads because a static field needs no
      // instance. The tag "layout/_0" yields an empty name, and getField does not find it.
      int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // A field can exist in R.layout without having a code here. The second lookup returns 0 for
      // those layouts, so only layouts this mapper can bind produce a nonzero id. Example:
      // tag_cell has code 103 > 0, so its id is returned.
      return layoutIdToCode.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // NoSuchFieldException and IllegalAccessException both extend ReflectiveOperationException,
      // so an unknown name and an unreadable field both map to 0.
      return 0;
    }
  }

  /**
   * Reads brIdToName. SparseArray.get returns null for an id that was never stored, so any id
   * outside 0 to 12 yields null. Example: 5 gives "viewModel" and 13 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return brIdToName.get(localId);
  }
}
