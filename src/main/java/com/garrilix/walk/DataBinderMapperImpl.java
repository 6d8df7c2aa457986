package com.garrilix.walk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.databinding.ActivityLoginBindingImpl;
import com.garrilix.walk.databinding.DialogRedDiffCoinResultBindingImpl;
import com.garrilix.walk.databinding.DialogRedEnvelopRainCheckBindingImpl;
import com.garrilix.walk.databinding.DialogRedEnvelopRainFirstBindingImpl;
import com.garrilix.walk.databinding.DialogRedEnvelopRainOpenedBindingImpl;
import com.garrilix.walk.databinding.FragmentScanRecordBindingImpl;
import com.garrilix.walk.databinding.FragmentSettingBindingImpl;
import com.garrilix.walk.databinding.ItemAppFlowBindingImpl;
import com.garrilix.walk.databinding.ItemHomeHeaderBindingImpl;
import com.garrilix.walk.databinding.ItemHomeTypeCommonBindingImpl;
import com.garrilix.walk.databinding.ItemHomeTypeScanAllBindingImpl;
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
  private static final SparseIntArray layoutIndices = new SparseIntArray(12);

  static {
    layoutIndices.put(R.layout.activity_login, 1);
    layoutIndices.put(R.layout.dialog_red_diff_coin_result, 2);
    layoutIndices.put(R.layout.dialog_red_envelop_rain_check, 3);
    layoutIndices.put(R.layout.dialog_red_envelop_rain_first, 4);
    layoutIndices.put(R.layout.dialog_red_envelop_rain_opened, 5);
    layoutIndices.put(R.layout.fragment_scan_record, 6);
    layoutIndices.put(R.layout.fragment_setting, 7);
    layoutIndices.put(R.layout.item_app_flow, 8);
    layoutIndices.put(R.layout.item_home_header, 9);
    layoutIndices.put(R.layout.item_home_type_common, 10);
    layoutIndices.put(R.layout.item_home_type_scan_all, 11);
    layoutIndices.put(R.layout.item_newer_sign_in, 12);
    layoutIndices.put(R.layout.item_setting, 13);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIndices.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/dialog_red_diff_coin_result_0".equals(tag)) {
            return new DialogRedDiffCoinResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_red_diff_coin_result is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/dialog_red_envelop_rain_check_0".equals(tag)) {
            return new DialogRedEnvelopRainCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_red_envelop_rain_check is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/dialog_red_envelop_rain_first_0".equals(tag)) {
            return new DialogRedEnvelopRainFirstBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_red_envelop_rain_first is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/dialog_red_envelop_rain_opened_0".equals(tag)) {
            return new DialogRedEnvelopRainOpenedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_red_envelop_rain_opened is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_scan_record_0".equals(tag)) {
            return new FragmentScanRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scan_record is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/item_app_flow_0".equals(tag)) {
            return new ItemAppFlowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_app_flow is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/item_home_header_0".equals(tag)) {
            return new ItemHomeHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_header is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/item_home_type_common_0".equals(tag)) {
            return new ItemHomeTypeCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_type_common is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/item_home_type_scan_all_0".equals(tag)) {
            return new ItemHomeTypeScanAllBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_type_scan_all is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/item_newer_sign_in_0".equals(tag)) {
            return new ItemNewerSignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_newer_sign_in is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/item_setting_0".equals(tag)) {
            return new ItemSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_setting is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * No layout handled here has a merge root.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndices.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * The binding variables of this module's layouts, by their BindingIds.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "base");
      sKeys.put(2, "controller");
      sKeys.put(3, "dialog");
      sKeys.put(4, "handler");
      sKeys.put(5, "listState");
      sKeys.put(6, "task");
      sKeys.put(7, "userInfo");
      sKeys.put(8, "viewModel");
      sKeys.put(9, "viewState");
      sKeys.put(10, "welfareItem");
      sKeys.put(11, "item");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/dialog_red_diff_coin_result_0", R.layout.dialog_red_diff_coin_result);
      sKeys.put("layout/dialog_red_envelop_rain_check_0", R.layout.dialog_red_envelop_rain_check);
      sKeys.put("layout/dialog_red_envelop_rain_first_0", R.layout.dialog_red_envelop_rain_first);
      sKeys.put("layout/dialog_red_envelop_rain_opened_0", R.layout.dialog_red_envelop_rain_opened);
      sKeys.put("layout/fragment_scan_record_0", R.layout.fragment_scan_record);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout/item_app_flow_0", R.layout.item_app_flow);
      sKeys.put("layout/item_home_header_0", R.layout.item_home_header);
      sKeys.put("layout/item_home_type_common_0", R.layout.item_home_type_common);
      sKeys.put("layout/item_home_type_scan_all_0", R.layout.item_home_type_scan_all);
      sKeys.put("layout/item_newer_sign_in_0", R.layout.item_newer_sign_in);
      sKeys.put("layout/item_setting_0", R.layout.item_setting);
    }
  }
}
