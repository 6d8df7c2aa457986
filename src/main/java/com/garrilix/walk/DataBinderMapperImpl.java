/*
 * Turns a layout resource id plus its inflated root view, or root views for a merge layout, into
 * the matching binding for this module. layoutIndices first converts the resource id to a small
 * local index. An index of 0 means the layout isn't handled here, and the method returns null. A
 * known index requires the root tag to equal the layout's expected tag string before the binding
 * is constructed. getLayoutId and convertBrIdToString answer the reverse lookups, and
 * collectDependencies lists the mappers of other modules.
 */
package com.garrilix.walk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.databinding.ActivityLoginBindingImpl;
import com.garrilix.walk.databinding.NewHomeMainStepTopLayoutBindingImpl;
import com.garrilix.walk.databinding.FragmentNewUserBindingImpl;
import com.garrilix.walk.databinding.FragmentHomeBindingImpl;
import com.garrilix.walk.databinding.DialogBaiMoneyOverBindingImpl;
import com.garrilix.walk.databinding.DialogUserSignInBalanceBindingImpl;
import com.garrilix.walk.databinding.FragmentWithdrawBindingImpl;
import com.garrilix.walk.databinding.ItemWithdrawTaskNewBindingImpl;
import com.garrilix.walk.databinding.WithdrawBottomLayoutBindingImpl;
import com.garrilix.walk.databinding.WithdrawTopLayoutBindingImpl;
import com.garrilix.walk.databinding.DialogEnvelopeLotteryFailBindingImpl;
import com.garrilix.walk.databinding.DialogHomeFreeUseBindingImpl;
import com.garrilix.walk.databinding.DialogHomeFreeUseTipBindingImpl;
import com.garrilix.walk.databinding.DialogNewerSignInBindingImpl;
import com.garrilix.walk.databinding.DialogNewerWithdrawNoticeBindingImpl;
import com.garrilix.walk.databinding.DialogRedAdResultBindingImpl;
import com.garrilix.walk.databinding.DialogRedAdWithdrawResultBindingImpl;
import com.garrilix.walk.databinding.DialogRedCoinFinishResultBindingImpl;
import com.garrilix.walk.databinding.DialogRedCoinResultBindingImpl;
import com.garrilix.walk.databinding.DialogRedDiffCoinResultBindingImpl;
import com.garrilix.walk.databinding.DialogRedEnvelopRainCheckBindingImpl;
import com.garrilix.walk.databinding.DialogRedEnvelopRainFirstBindingImpl;
import com.garrilix.walk.databinding.DialogRedEnvelopRainOpenedBindingImpl;
import com.garrilix.walk.databinding.DialogRedFallContinueBindingImpl;
import com.garrilix.walk.databinding.DialogRedResultDiffMoneyBindingImpl;
import com.garrilix.walk.databinding.DialogRedWaitFirstWithdrawBindingImpl;
import com.garrilix.walk.databinding.DialogRedWaitWithdrawBindingImpl;
import com.garrilix.walk.databinding.DialogRedWithdrawBindingImpl;
import com.garrilix.walk.databinding.DialogSelectLoginWayBindingImpl;
import com.garrilix.walk.databinding.DialogWithdrawCloseExtraBindingImpl;
import com.garrilix.walk.databinding.DialogWithdrawVerifyBindingImpl;
import com.garrilix.walk.databinding.FragmentRedEnvelopRainFallingBindingImpl;
import com.garrilix.walk.databinding.FragmentRedEnvelopRainSignBindingImpl;
import com.garrilix.walk.databinding.FragmentScanRecordBindingImpl;
import com.garrilix.walk.databinding.FragmentSettingBindingImpl;
import com.garrilix.walk.databinding.FragmentTakeWelfareBindingImpl;
import com.garrilix.walk.databinding.ItemAppFlowBindingImpl;
import com.garrilix.walk.databinding.ItemHomeHeaderBindingImpl;
import com.garrilix.walk.databinding.ItemHomeTypeCommonBindingImpl;
import com.garrilix.walk.databinding.ItemHomeTypeGridBindingImpl;
import com.garrilix.walk.databinding.ItemHomeTypeScanAllBindingImpl;
import com.garrilix.walk.databinding.ItemLimitedWelfareBindingImpl;
import com.garrilix.walk.databinding.ItemNewerSignInBindingImpl;
import com.garrilix.walk.databinding.ItemSettingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Dispatches data-binding requests for the layouts of com.garrilix.walk whose binding classes
 * compile. Unknown layouts yield null or 0 so that lookups can move on to other mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps resource id to local index. Indices only need to be positive and unique, because get
   * returns 0 for a missing key and callers treat 0 as unknown. They aren't contiguous: 1 to 32,
   * 51 to 54, 60 to 66 and 70.
   */
  private static final SparseIntArray layoutIndices = new SparseIntArray(42);

  static {
    // Each entry needs a case with the same index in one of the two getDataBinder overloads, and
    // its tag string in InnerLayoutIdLookup. For example, activity_login maps to 1, and case 1
    // builds ActivityLoginBindingImpl.
    layoutIndices.put(R.layout.activity_login, 1);
    layoutIndices.put(R.layout.dialog_bai_money_over, 2);
    // Insertion order is irrelevant: lookups go by key, so index 51 can sit between 2 and 3.
    layoutIndices.put(R.layout.dialog_envelope_lottery_fail, 51);
    layoutIndices.put(R.layout.dialog_home_free_use, 3);
    layoutIndices.put(R.layout.dialog_home_free_use_tip, 4);
    layoutIndices.put(R.layout.dialog_newer_sign_in, 5);
    layoutIndices.put(R.layout.dialog_newer_withdraw_notice, 6);
    // The run from 7 to 19 gives the dialog_red_* layouts consecutive indices in name order.
    layoutIndices.put(R.layout.dialog_red_ad_result, 7);
    layoutIndices.put(R.layout.dialog_red_ad_withdraw_result, 8);
    layoutIndices.put(R.layout.dialog_red_coin_finish_result, 9);
    layoutIndices.put(R.layout.dialog_red_coin_result, 10);
    layoutIndices.put(R.layout.dialog_red_diff_coin_result, 11);
    layoutIndices.put(R.layout.dialog_red_envelop_rain_check, 12);
    layoutIndices.put(R.layout.dialog_red_envelop_rain_first, 13);
    layoutIndices.put(R.layout.dialog_red_envelop_rain_opened, 14);
    layoutIndices.put(R.layout.dialog_red_fall_continue, 15);
    layoutIndices.put(R.layout.dialog_red_result_diff_money, 16);
    layoutIndices.put(R.layout.dialog_red_wait_first_withdraw, 17);
    layoutIndices.put(R.layout.dialog_red_wait_withdraw, 18);
    layoutIndices.put(R.layout.dialog_red_withdraw, 19);
    // 52 is placed here by name only; its case sits between 19 and 20 in the switch, which matches
    // by value.
    layoutIndices.put(R.layout.dialog_select_login_way, 52);
    layoutIndices.put(R.layout.dialog_withdraw_close_extra, 20);
    layoutIndices.put(R.layout.dialog_withdraw_verify, 21);
    layoutIndices.put(R.layout.fragment_red_envelop_rain_falling, 22);
    layoutIndices.put(R.layout.fragment_red_envelop_rain_sign, 23);
    layoutIndices.put(R.layout.fragment_scan_record, 24);
    layoutIndices.put(R.layout.fragment_setting, 25);
    // 54 is handled by the single-view overload, like every index here except 63 and 64.
    layoutIndices.put(R.layout.fragment_take_welfare, 54);
    layoutIndices.put(R.layout.item_app_flow, 26);
    layoutIndices.put(R.layout.item_home_header, 27);
    layoutIndices.put(R.layout.item_home_type_common, 28);
    layoutIndices.put(R.layout.item_home_type_grid, 29);
    layoutIndices.put(R.layout.item_home_type_scan_all, 30);
    layoutIndices.put(R.layout.item_limited_welfare, 53);
    layoutIndices.put(R.layout.item_newer_sign_in, 31);
    layoutIndices.put(R.layout.item_setting, 32);
    // Indices 60 to 66 and 70 extend the list; no layout maps to 33 to 50 or 67 to 69, so those
    // never reach a switch.
    layoutIndices.put(R.layout.dialog_user_sign_in_balance, 60);
    layoutIndices.put(R.layout.fragment_withdraw, 61);
    layoutIndices.put(R.layout.item_withdraw_task_new, 62);
    // 63 and 64 are the two merge-rooted layouts. They have cases only in the View[] overload, so
    // the single-view overload returns null for them.
    layoutIndices.put(R.layout.withdraw_bottom_layout, 63);
    layoutIndices.put(R.layout.withdraw_top_layout, 64);
    layoutIndices.put(R.layout.fragment_new_user, 65);
    layoutIndices.put(R.layout.new_home_main_step_top_layout, 66);
    // 70 is the largest index, and fragment_home's case is the last in the single-view switch.
    layoutIndices.put(R.layout.fragment_home, 70);
  }

  /**
   * Handles layouts with one root view; merge-rooted layouts go through the View[] overload below.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout not in layoutIndices gives 0 and skips straight to the null return, so the caller
    // can try another mapper.
    int localizedLayoutId = layoutIndices.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag names the layout it came from, in the form layout/<name>_0.
      final Object tag = view.getTag();
      // A known layout with no tag throws rather than returning null, so a mismatched view fails
      // here instead of quietly yielding no binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag by exact string equality. For example, R.layout.fragment_home
      // gives 70, and only the tag layout/fragment_home_0 builds FragmentHomeBindingImpl. Any
      // other tag, such as layout/fragment_home_1, throws IllegalArgumentException naming what was
      // received.
      switch(localizedLayoutId) {
        case  1: {
          // equals is called on the literal, so a non-String tag simply fails the test and reaches
          // the throw.
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          // The message includes the received tag for diagnosis.
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // A tag belonging to another layout, say layout/dialog_red_withdraw_0 arriving with
        // dialog_bai_money_over's id, throws here rather than building the wrong binding.
        case  2: {
          if ("layout/dialog_bai_money_over_0".equals(tag)) {
            return new DialogBaiMoneyOverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bai_money_over is invalid. Received: " + tag);
        }
        // Case order follows the alphabetical layout list, not the index; 51 sits beside its
        // layout, and the switch still matches by value.
        case  51: {
          if ("layout/dialog_envelope_lottery_fail_0".equals(tag)) {
            return new DialogEnvelopeLotteryFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_envelope_lottery_fail is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/dialog_home_free_use_0".equals(tag)) {
            return new DialogHomeFreeUseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_home_free_use is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/dialog_home_free_use_tip_0".equals(tag)) {
            return new DialogHomeFreeUseTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_home_free_use_tip is invalid. Received: " + tag);
        }
        // The returned binding is a new object on every call; nothing is cached in this class.
        case  5: {
          if ("layout/dialog_newer_sign_in_0".equals(tag)) {
            return new DialogNewerSignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_newer_sign_in is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/dialog_newer_withdraw_notice_0".equals(tag)) {
            return new DialogNewerWithdrawNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_newer_withdraw_notice is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/dialog_red_ad_result_0".equals(tag)) {
            return new DialogRedAdResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_red_ad_result is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/dialog_red_ad_withdraw_result_0".equals(tag)) {
            return new DialogRedAdWithdrawResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_red_ad_withdraw_result is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/dialog_red_coin_finish_result_0".equals(tag)) {
            return new DialogRedCoinFinishResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_red_coin_finish_result is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/dialog_red_coin_result_0".equals(tag)) {
            return new DialogRedCoinResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_red_coin_result is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/dialog_red_diff_coin_result_0".equals(tag)) {
            return new DialogRedDiffCoinResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_red_diff_coin_result is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/dialog_red_envelop_rain_check_0".equals(tag)) {
            return new DialogRedEnvelopRainCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_red_envelop_rain_check is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/dialog_red_envelop_rain_first_0".equals(tag)) {
            return new DialogRedEnvelopRainFirstBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_red_envelop_rain_first is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/dialog_red_envelop_rain_opened_0".equals(tag)) {
            return new DialogRedEnvelopRainOpenedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_red_envelop_rain_opened is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/dialog_red_fall_continue_0".equals(tag)) {
            return new DialogRedFallContinueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_red_fall_continue is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/dialog_red_result_diff_money_0".equals(tag)) {
            return new DialogRedResultDiffMoneyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_red_result_diff_money is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/dialog_red_wait_first_withdraw_0".equals(tag)) {
            return new DialogRedWaitFirstWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_red_wait_first_withdraw is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/dialog_red_wait_withdraw_0".equals(tag)) {
            return new DialogRedWaitWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_red_wait_withdraw is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/dialog_red_withdraw_0".equals(tag)) {
            return new DialogRedWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_red_withdraw is invalid. Received: " + tag);
        }
        // 52 is placed by layout name as well, between the red dialogs and
        // dialog_withdraw_close_extra.
        case  52: {
          if ("layout/dialog_select_login_way_0".equals(tag)) {
            return new DialogSelectLoginWayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_login_way is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/dialog_withdraw_close_extra_0".equals(tag)) {
            return new DialogWithdrawCloseExtraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_withdraw_close_extra is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/dialog_withdraw_verify_0".equals(tag)) {
            return new DialogWithdrawVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_withdraw_verify is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/fragment_red_envelop_rain_falling_0".equals(tag)) {
            return new FragmentRedEnvelopRainFallingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_red_envelop_rain_falling is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/fragment_red_envelop_rain_sign_0".equals(tag)) {
            return new FragmentRedEnvelopRainSignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_red_envelop_rain_sign is invalid. Received: " + tag);
        }
        // Reached only when the resource id maps to 24. The tag check then guards against a view
        // from a different layout file being passed in with this id.
        case  24: {
          if ("layout/fragment_scan_record_0".equals(tag)) {
            return new FragmentScanRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scan_record is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        // Each call creates a new Impl, so every item view passed in gets its own binding object.
        case  26: {
          if ("layout/item_app_flow_0".equals(tag)) {
            return new ItemAppFlowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_app_flow is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/item_home_header_0".equals(tag)) {
            return new ItemHomeHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_header is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/item_home_type_common_0".equals(tag)) {
            return new ItemHomeTypeCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_type_common is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/item_home_type_grid_0".equals(tag)) {
            return new ItemHomeTypeGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_type_grid is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/item_home_type_scan_all_0".equals(tag)) {
            return new ItemHomeTypeScanAllBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_type_scan_all is invalid. Received: " + tag);
        }
        // 54 comes before 53 here; the order of cases has no effect on which one runs.
        case  54: {
          if ("layout/fragment_take_welfare_0".equals(tag)) {
            return new FragmentTakeWelfareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_take_welfare is invalid. Received: " + tag);
        }
        case  53: {
          if ("layout/item_limited_welfare_0".equals(tag)) {
            return new ItemLimitedWelfareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_limited_welfare is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/item_newer_sign_in_0".equals(tag)) {
            return new ItemNewerSignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_newer_sign_in is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/item_setting_0".equals(tag)) {
            return new ItemSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_setting is invalid. Received: " + tag);
        }
        // Cases 60 to 62, 65, 66 and 70 close the single-view switch; 63 and 64 have no case here.
        case  60: {
          if ("layout/dialog_user_sign_in_balance_0".equals(tag)) {
            return new DialogUserSignInBalanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_user_sign_in_balance is invalid. Received: " + tag);
        }
        case  61: {
          if ("layout/fragment_withdraw_0".equals(tag)) {
            return new FragmentWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_withdraw is invalid. Received: " + tag);
        }
        case  62: {
          if ("layout/item_withdraw_task_new_0".equals(tag)) {
            return new ItemWithdrawTaskNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_withdraw_task_new is invalid. Received: " + tag);
        }
        // Index 65 follows 62 because 63 and 64 are handled only by the View[] overload.
        case  65: {
          if ("layout/fragment_new_user_0".equals(tag)) {
            return new FragmentNewUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_user is invalid. Received: " + tag);
        }
        case  66: {
          if ("layout/new_home_main_step_top_layout_0".equals(tag)) {
            return new NewHomeMainStepTopLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_home_main_step_top_layout is invalid. Received: " + tag);
        }
        // 70 is the highest index. The switch has no default, so any index without a case leaves
        // the switch and returns null below.
        case  70: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown layouts and for known indices without a case here, such as 63 and 64.
    return null;
  }

  /**
   * The merge-rooted layouts: the withdraw page's top and bottom parts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below can't fail on an
    // empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view overload; an index of 0, or one without a case here,
    // falls through to null.
    int localizedLayoutId = layoutIndices.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other root views aren't checked.
      final Object tag = views[0].getTag();
      // A known layout whose first view has no tag throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // For example, R.layout.withdraw_bottom_layout gives 63, and with the tag
        // layout/withdraw_bottom_layout_0 the binding is built from the whole views array.
        case  63: {
          if("layout/withdraw_bottom_layout_0".equals(tag)) {
            return new WithdrawBottomLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for withdraw_bottom_layout is invalid. Received: " + tag);
        }
        // 64 likewise needs layout/withdraw_top_layout_0; any other tag throws with the received
        // value.
        case  64: {
          if("layout/withdraw_top_layout_0".equals(tag)) {
            return new WithdrawTopLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for withdraw_top_layout is invalid. Received: " + tag);
        }
      }
    }
    // Every single-root index lands here; for example, 70 for fragment_home returns null from this
    // overload.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // This is the reverse of the tag checks: a tag such as layout/item_setting_0 gives
    // R.layout.item_setting. A null tag returns 0 before the map lookup.
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives null from the map, turned into 0 so callers see the same no-layout
    // value as for a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Maps binding id to variable name through InnerBrLookup; ids outside 0 to 20 return null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // The name comes straight from the table, with no fallback for unknown ids.
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list on each call, holding the androidx base adapters mapper and the
    // com.garrilix.common mapper, so their layouts and ids are known alongside these.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * The binding variables of this module's layouts, by their BindingIds.
   */
  private static class InnerBrLookup {
    /**
     * Keys must match the constants in BindingIds, e.g. 4 is click and 20 is clickHandler; a name
     * out of step with BindingIds would report the wrong variable.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(19);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "amount");
      sKeys.put(2, "base");
      sKeys.put(3, "btnType");
      sKeys.put(4, "click");
      sKeys.put(5, "clickProxy");
      sKeys.put(6, "controller");
      sKeys.put(7, "dialog");
      sKeys.put(8, "extraFlag");
      sKeys.put(9, "handler");
      sKeys.put(10, "item");
      sKeys.put(11, "listState");
      sKeys.put(12, "style");
      sKeys.put(13, "task");
      sKeys.put(14, "todayJlspNum");
      sKeys.put(15, "userInfo");
      sKeys.put(16, "viewModel");
      sKeys.put(17, "viewState");
      sKeys.put(18, "welfareItem");
      // 19 and 20 come after welfareItem, out of alphabetical order, matching their BindingIds
      // values.
      sKeys.put(19, "badgeVisible");
      sKeys.put(20, "clickHandler");
    }
  }

  /**
   * Maps tag string to layout resource id, the inverse of the checks in getDataBinder. A layout
   * added to layoutIndices needs its tag here too, or getLayoutId won't find it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(42);

    static {
      // Keys use the same layout/<name>_0 form the getDataBinder cases compare against, so the two
      // must change together.
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/dialog_bai_money_over_0", R.layout.dialog_bai_money_over);
      sKeys.put("layout/dialog_envelope_lottery_fail_0", R.layout.dialog_envelope_lottery_fail);
      sKeys.put("layout/dialog_home_free_use_0", R.layout.dialog_home_free_use);
      sKeys.put("layout/dialog_home_free_use_tip_0", R.layout.dialog_home_free_use_tip);
      sKeys.put("layout/dialog_newer_sign_in_0", R.layout.dialog_newer_sign_in);
      sKeys.put("layout/dialog_newer_withdraw_notice_0", R.layout.dialog_newer_withdraw_notice);
      sKeys.put("layout/dialog_red_ad_result_0", R.layout.dialog_red_ad_result);
      sKeys.put("layout/dialog_red_ad_withdraw_result_0", R.layout.dialog_red_ad_withdraw_result);
      sKeys.put("layout/dialog_red_coin_finish_result_0", R.layout.dialog_red_coin_finish_result);
      sKeys.put("layout/dialog_red_coin_result_0", R.layout.dialog_red_coin_result);
      sKeys.put("layout/dialog_red_diff_coin_result_0", R.layout.dialog_red_diff_coin_result);
      sKeys.put("layout/dialog_red_envelop_rain_check_0", R.layout.dialog_red_envelop_rain_check);
      sKeys.put("layout/dialog_red_envelop_rain_first_0", R.layout.dialog_red_envelop_rain_first);
      sKeys.put("layout/dialog_red_envelop_rain_opened_0", R.layout.dialog_red_envelop_rain_opened);
      sKeys.put("layout/dialog_red_fall_continue_0", R.layout.dialog_red_fall_continue);
      sKeys.put("layout/dialog_red_result_diff_money_0", R.layout.dialog_red_result_diff_money);
      sKeys.put("layout/dialog_red_wait_first_withdraw_0", R.layout.dialog_red_wait_first_withdraw);
      sKeys.put("layout/dialog_red_wait_withdraw_0", R.layout.dialog_red_wait_withdraw);
      sKeys.put("layout/dialog_red_withdraw_0", R.layout.dialog_red_withdraw);
      sKeys.put("layout/dialog_select_login_way_0", R.layout.dialog_select_login_way);
      sKeys.put("layout/dialog_withdraw_close_extra_0", R.layout.dialog_withdraw_close_extra);
      sKeys.put("layout/dialog_withdraw_verify_0", R.layout.dialog_withdraw_verify);
      sKeys.put("layout/fragment_red_envelop_rain_falling_0", R.layout.fragment_red_envelop_rain_falling);
      sKeys.put("layout/fragment_red_envelop_rain_sign_0", R.layout.fragment_red_envelop_rain_sign);
      sKeys.put("layout/fragment_scan_record_0", R.layout.fragment_scan_record);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout/fragment_take_welfare_0", R.layout.fragment_take_welfare);
      sKeys.put("layout/item_app_flow_0", R.layout.item_app_flow);
      sKeys.put("layout/item_home_header_0", R.layout.item_home_header);
      sKeys.put("layout/item_home_type_common_0", R.layout.item_home_type_common);
      sKeys.put("layout/item_home_type_grid_0", R.layout.item_home_type_grid);
      sKeys.put("layout/item_home_type_scan_all_0", R.layout.item_home_type_scan_all);
      sKeys.put("layout/item_limited_welfare_0", R.layout.item_limited_welfare);
      sKeys.put("layout/item_newer_sign_in_0", R.layout.item_newer_sign_in);
      sKeys.put("layout/item_setting_0", R.layout.item_setting);
      sKeys.put("layout/dialog_user_sign_in_balance_0", R.layout.dialog_user_sign_in_balance);
      sKeys.put("layout/fragment_withdraw_0", R.layout.fragment_withdraw);
      sKeys.put("layout/item_withdraw_task_new_0", R.layout.item_withdraw_task_new);
      // The merge-rooted layouts are listed like the rest, so getLayoutId resolves their tags even
      // though only the View[] overload binds them.
      sKeys.put("layout/withdraw_bottom_layout_0", R.layout.withdraw_bottom_layout);
      sKeys.put("layout/withdraw_top_layout_0", R.layout.withdraw_top_layout);
      sKeys.put("layout/fragment_new_user_0", R.layout.fragment_new_user);
      sKeys.put("layout/new_home_main_step_top_layout_0", R.layout.new_home_main_step_top_layout);
      // fragment_home closes both lists; the 44 tags here match the 44 entries of layoutIndices.
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
    }
  }
}
