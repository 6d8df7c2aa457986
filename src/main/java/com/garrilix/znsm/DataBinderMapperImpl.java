package com.garrilix.znsm;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.garrilix.znsm.databinding.DialogMeasureResultRuleBindingImpl;
import com.garrilix.znsm.databinding.DialogModifyHeightBindingImpl;
import com.garrilix.znsm.databinding.DialogScanUnLockBindingImpl;
import com.garrilix.znsm.databinding.ItemRecognitionRecordBindingImpl;
import com.garrilix.znsm.databinding.ItemUserBindingImpl;
import com.garrilix.znsm.databinding.MeasureResultCenterLayoutBindingImpl;
import com.garrilix.znsm.databinding.MeasureResultTopLayoutBindingImpl;
import com.garrilix.znsm.databinding.ToolFragmentErrorCorrectionBindingImpl;
import com.garrilix.znsm.databinding.ToolFragmentRecognitionRecordBindingImpl;
import com.garrilix.znsm.databinding.ToolFragmentSettingBindingImpl;
import com.garrilix.znsm.databinding.ToolFragmentStartOldPicBindingImpl;
import com.garrilix.znsm.databinding.ToolFragmentTextEmotionBindingImpl;
import com.garrilix.znsm.databinding.ToolMainFragmentBindingImpl;
import com.garrilix.znsm.databinding.ToolMeasureDistanceBindingImpl;
import com.garrilix.znsm.databinding.ToolMeasureDistanceResultBindingImpl;
import com.garrilix.znsm.databinding.ToolScanTextFragmentBindingImpl;
import com.garrilix.znsm.databinding.ToolScanVoiceFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Dispatches data-binding requests for the layouts of com.garrilix.znsm. Unknown layouts yield
 * null or 0 so that lookups can move on to other mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray layoutIndices = new SparseIntArray(16);

  static {
    layoutIndices.put(R.layout.dialog_measure_result_rule, 1);
    layoutIndices.put(R.layout.dialog_modify_height, 2);
    layoutIndices.put(R.layout.dialog_scan_un_lock, 3);
    layoutIndices.put(R.layout.item_recognition_record, 4);
    layoutIndices.put(R.layout.item_user, 5);
    layoutIndices.put(R.layout.measure_result_center_layout, 6);
    layoutIndices.put(R.layout.measure_result_top_layout, 7);
    layoutIndices.put(R.layout.tool_fragment_error_correction, 8);
    layoutIndices.put(R.layout.tool_fragment_recognition_record, 9);
    layoutIndices.put(R.layout.tool_fragment_setting, 10);
    layoutIndices.put(R.layout.tool_fragment_start_old_pic, 11);
    layoutIndices.put(R.layout.tool_fragment_text_emotion, 12);
    layoutIndices.put(R.layout.tool_main_fragment, 13);
    layoutIndices.put(R.layout.tool_measure_distance, 14);
    layoutIndices.put(R.layout.tool_measure_distance_result, 15);
    layoutIndices.put(R.layout.tool_scan_text_fragment, 16);
    layoutIndices.put(R.layout.tool_scan_voice_fragment, 17);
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
          if ("layout/dialog_measure_result_rule_0".equals(tag)) {
            return new DialogMeasureResultRuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_measure_result_rule is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/dialog_modify_height_0".equals(tag)) {
            return new DialogModifyHeightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_modify_height is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/dialog_scan_un_lock_0".equals(tag)) {
            return new DialogScanUnLockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_scan_un_lock is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/item_recognition_record_0".equals(tag)) {
            return new ItemRecognitionRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recognition_record is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/item_user_0".equals(tag)) {
            return new ItemUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/measure_result_center_layout_0".equals(tag)) {
            return new MeasureResultCenterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for measure_result_center_layout is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/measure_result_top_layout_0".equals(tag)) {
            return new MeasureResultTopLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for measure_result_top_layout is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/tool_fragment_error_correction_0".equals(tag)) {
            return new ToolFragmentErrorCorrectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_error_correction is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/tool_fragment_recognition_record_0".equals(tag)) {
            return new ToolFragmentRecognitionRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_recognition_record is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/tool_fragment_setting_0".equals(tag)) {
            return new ToolFragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_setting is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/tool_fragment_start_old_pic_0".equals(tag)) {
            return new ToolFragmentStartOldPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_start_old_pic is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/tool_fragment_text_emotion_0".equals(tag)) {
            return new ToolFragmentTextEmotionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_text_emotion is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/tool_main_fragment_0".equals(tag)) {
            return new ToolMainFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_main_fragment is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/tool_measure_distance_0".equals(tag)) {
            return new ToolMeasureDistanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_measure_distance is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/tool_measure_distance_result_0".equals(tag)) {
            return new ToolMeasureDistanceResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_measure_distance_result is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/tool_scan_text_fragment_0".equals(tag)) {
            return new ToolScanTextFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_scan_text_fragment is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/tool_scan_voice_fragment_0".equals(tag)) {
            return new ToolScanVoiceFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_scan_voice_fragment is invalid. Received: " + tag);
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

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "floatValueFirst");
      sKeys.put(2, "floatValueSecond");
      sKeys.put(4, "integerValue");
      sKeys.put(5, "listState");
      sKeys.put(6, "loadState");
      sKeys.put(9, "viewModel");
      sKeys.put(12, "clickListener");
      sKeys.put(13, "freeUnlockFlag");
      sKeys.put(14, "proxyClick");
      sKeys.put(15, "item");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/dialog_measure_result_rule_0", R.layout.dialog_measure_result_rule);
      sKeys.put("layout/dialog_modify_height_0", R.layout.dialog_modify_height);
      sKeys.put("layout/dialog_scan_un_lock_0", R.layout.dialog_scan_un_lock);
      sKeys.put("layout/item_recognition_record_0", R.layout.item_recognition_record);
      sKeys.put("layout/item_user_0", R.layout.item_user);
      sKeys.put("layout/measure_result_center_layout_0", R.layout.measure_result_center_layout);
      sKeys.put("layout/measure_result_top_layout_0", R.layout.measure_result_top_layout);
      sKeys.put("layout/tool_fragment_error_correction_0", R.layout.tool_fragment_error_correction);
      sKeys.put("layout/tool_fragment_recognition_record_0", R.layout.tool_fragment_recognition_record);
      sKeys.put("layout/tool_fragment_setting_0", R.layout.tool_fragment_setting);
      sKeys.put("layout/tool_fragment_start_old_pic_0", R.layout.tool_fragment_start_old_pic);
      sKeys.put("layout/tool_fragment_text_emotion_0", R.layout.tool_fragment_text_emotion);
      sKeys.put("layout/tool_main_fragment_0", R.layout.tool_main_fragment);
      sKeys.put("layout/tool_measure_distance_0", R.layout.tool_measure_distance);
      sKeys.put("layout/tool_measure_distance_result_0", R.layout.tool_measure_distance_result);
      sKeys.put("layout/tool_scan_text_fragment_0", R.layout.tool_scan_text_fragment);
      sKeys.put("layout/tool_scan_voice_fragment_0", R.layout.tool_scan_voice_fragment);
    }
  }
}
