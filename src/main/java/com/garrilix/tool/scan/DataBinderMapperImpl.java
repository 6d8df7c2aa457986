/*
 * Maps this module's layout resource ids and layout tag strings to their binding classes, and
 * binding ids to their names. A layout id is first turned into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. A switch on that number then checks the root view's tag and builds
 * the matching binding. getLayoutId goes the other way, from a tag string to a layout id, through
 * InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup. collectDependencies returns
 * five further mapper instances that sit alongside this one.
 */
package com.garrilix.tool.scan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.tool.scan.databinding.DialogCardScanHintBindingImpl;
import com.garrilix.tool.scan.databinding.DialogCardScanResultHintBindingImpl;
import com.garrilix.tool.scan.databinding.DialogPermssionHintBindingImpl;
import com.garrilix.tool.scan.databinding.DialogScanResultHintBindingImpl;
import com.garrilix.tool.scan.databinding.FragmentScanPictureEditBindingImpl;
import com.garrilix.tool.scan.databinding.FragmentToolCardScanResultBindingImpl;
import com.garrilix.tool.scan.databinding.ImageParallelViewLayoutBindingImpl;
import com.garrilix.tool.scan.databinding.ItemScanPictureEditBindingImpl;
import com.garrilix.tool.scan.databinding.ToolActivityScanBindingImpl;
import com.garrilix.tool.scan.databinding.ToolFragmentAllScanResultBindingImpl;
import com.garrilix.tool.scan.databinding.ToolFragmentAnimalResultBindingImpl;
import com.garrilix.tool.scan.databinding.ToolFragmentCameraBindingImpl;
import com.garrilix.tool.scan.databinding.ToolFragmentCarScanResultBindingImpl;
import com.garrilix.tool.scan.databinding.ToolFragmentCardScanBindingImpl;
import com.garrilix.tool.scan.databinding.ToolFragmentFoodResultBindingImpl;
import com.garrilix.tool.scan.databinding.ToolFragmentLocationResultBindingImpl;
import com.garrilix.tool.scan.databinding.ToolFragmentMoreBodyResultBindingImpl;
import com.garrilix.tool.scan.databinding.ToolFragmentOldPictureResultBindingImpl;
import com.garrilix.tool.scan.databinding.ToolFragmentQrCodeResultBindingImpl;
import com.garrilix.tool.scan.databinding.ToolFragmentTextEmotionResultBindingImpl;
import com.garrilix.tool.scan.databinding.ToolFragmentTextErrorResultBindingImpl;
import com.garrilix.tool.scan.databinding.ToolFragmentTextResultBindingImpl;
import com.garrilix.tool.scan.databinding.ToolFragmentVoiceResultBindingImpl;
import com.garrilix.tool.scan.databinding.ToolItemAnimalBindingImpl;
import com.garrilix.tool.scan.databinding.ToolItemCardScanListBindingImpl;
import com.garrilix.tool.scan.databinding.ToolItemMoreBodyListBindingImpl;
import com.garrilix.tool.scan.databinding.ToolScanningLoadingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds only static tables, so every instance behaves the same and keeps no state of its own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers run from 1 to 27 with no gaps or repeats. They must stay above zero, because
   * getDataBinder treats a lookup result of 0 as "layout not handled here", and each must match
   * exactly one case label in the switch.
   */
  private static final int LAYOUT_DIALOGCARDSCANHINT = 1;

  private static final int LAYOUT_DIALOGCARDSCANRESULTHINT = 2;

  private static final int LAYOUT_DIALOGPERMSSIONHINT = 3;

  private static final int LAYOUT_DIALOGSCANRESULTHINT = 4;

  private static final int LAYOUT_FRAGMENTSCANPICTUREEDIT = 5;

  private static final int LAYOUT_FRAGMENTTOOLCARDSCANRESULT = 6;

  private static final int LAYOUT_IMAGEPARALLELVIEWLAYOUT = 7;

  private static final int LAYOUT_ITEMSCANPICTUREEDIT = 8;

  private static final int LAYOUT_TOOLACTIVITYSCAN = 9;

  private static final int LAYOUT_TOOLFRAGMENTALLSCANRESULT = 10;

  private static final int LAYOUT_TOOLFRAGMENTANIMALRESULT = 11;

  private static final int LAYOUT_TOOLFRAGMENTCAMERA = 12;

  private static final int LAYOUT_TOOLFRAGMENTCARSCANRESULT = 13;

  private static final int LAYOUT_TOOLFRAGMENTCARDSCAN = 14;

  private static final int LAYOUT_TOOLFRAGMENTFOODRESULT = 15;

  private static final int LAYOUT_TOOLFRAGMENTLOCATIONRESULT = 16;

  private static final int LAYOUT_TOOLFRAGMENTMOREBODYRESULT = 17;

  private static final int LAYOUT_TOOLFRAGMENTOLDPICTURERESULT = 18;

  private static final int LAYOUT_TOOLFRAGMENTQRCODERESULT = 19;

  private static final int LAYOUT_TOOLFRAGMENTTEXTEMOTIONRESULT = 20;

  private static final int LAYOUT_TOOLFRAGMENTTEXTERRORRESULT = 21;

  private static final int LAYOUT_TOOLFRAGMENTTEXTRESULT = 22;

  private static final int LAYOUT_TOOLFRAGMENTVOICERESULT = 23;

  private static final int LAYOUT_TOOLITEMANIMAL = 24;

  private static final int LAYOUT_TOOLITEMCARDSCANLIST = 25;

  private static final int LAYOUT_TOOLITEMMOREBODYLIST = 26;

  private static final int LAYOUT_TOOLSCANNINGLOADING = 27;

  /**
   * Keys are R.layout ids and values are the local numbers above. The initial capacity of 27
   * equals the number of entries, and a missing key reads back as 0 from SparseIntArray.get.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // Adding a layout needs an entry here, a new local constant, a switch case in getDataBinder
    // and a tag entry in InnerLayoutIdLookup. Leaving out any of these makes that layout either
    // return null or throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_card_scan_hint, LAYOUT_DIALOGCARDSCANHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_card_scan_result_hint, LAYOUT_DIALOGCARDSCANRESULTHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permssion_hint, LAYOUT_DIALOGPERMSSIONHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_scan_result_hint, LAYOUT_DIALOGSCANRESULTHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan_picture_edit, LAYOUT_FRAGMENTSCANPICTUREEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_card_scan_result, LAYOUT_FRAGMENTTOOLCARDSCANRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_parallel_view_layout, LAYOUT_IMAGEPARALLELVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_scan_picture_edit, LAYOUT_ITEMSCANPICTUREEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_activity_scan, LAYOUT_TOOLACTIVITYSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_all_scan_result, LAYOUT_TOOLFRAGMENTALLSCANRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_animal_result, LAYOUT_TOOLFRAGMENTANIMALRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_camera, LAYOUT_TOOLFRAGMENTCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_car_scan_result, LAYOUT_TOOLFRAGMENTCARSCANRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_card_scan, LAYOUT_TOOLFRAGMENTCARDSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_food_result, LAYOUT_TOOLFRAGMENTFOODRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_location_result, LAYOUT_TOOLFRAGMENTLOCATIONRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_more_body_result, LAYOUT_TOOLFRAGMENTMOREBODYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_old_picture_result, LAYOUT_TOOLFRAGMENTOLDPICTURERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_qr_code_result, LAYOUT_TOOLFRAGMENTQRCODERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_text_emotion_result, LAYOUT_TOOLFRAGMENTTEXTEMOTIONRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_text_error_result, LAYOUT_TOOLFRAGMENTTEXTERRORRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_text_result, LAYOUT_TOOLFRAGMENTTEXTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_voice_result, LAYOUT_TOOLFRAGMENTVOICERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_item_animal, LAYOUT_TOOLITEMANIMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_item_card_scan_list, LAYOUT_TOOLITEMCARDSCANLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_item_more_body_list, LAYOUT_TOOLITEMMOREBODYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_scanning_loading, LAYOUT_TOOLSCANNINGLOADING);
  }

  /**
   * Builds the binding for a single root view. Returns null when layoutId is not one of this
   * module's layouts, throws RuntimeException when the view has no tag, and throws
   * IllegalArgumentException when the tag does not name the requested layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.tool_item_animal yields 24, while a layout id from another module
    // yields the default 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero skips every check and falls through to the null return at the end, so a foreign layout
    // id never touches the view's tag.
    if(localizedLayoutId > 0) {
      // The tag must be present before any case is tried, which is why the null check sits ahead
      // of the switch.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with String.equals against "layout/<name>_0" and builds that
      // layout's binding. Calling equals on the literal also gives false for a tag that is not a
      // String, rather than failing.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGCARDSCANHINT: {
          // Tracing case 1: a view tagged "layout/dialog_card_scan_hint_0" gets a
          // DialogCardScanHintBindingImpl built on component and view. Any other tag, such as the
          // same name ending in "_1", reaches the throw below.
          if ("layout/dialog_card_scan_hint_0".equals(tag)) {
            return new DialogCardScanHintBindingImpl(component, view);
          }
          // The message carries the received tag, so a mismatch between the inflated layout and
          // the requested layout id can be traced.
          throw new IllegalArgumentException("The tag for dialog_card_scan_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCARDSCANRESULTHINT: {
          if ("layout/dialog_card_scan_result_hint_0".equals(tag)) {
            return new DialogCardScanResultHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_card_scan_result_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMSSIONHINT: {
          if ("layout/dialog_permssion_hint_0".equals(tag)) {
            return new DialogPermssionHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permssion_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSCANRESULTHINT: {
          if ("layout/dialog_scan_result_hint_0".equals(tag)) {
            return new DialogScanResultHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_scan_result_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCANPICTUREEDIT: {
          if ("layout/fragment_scan_picture_edit_0".equals(tag)) {
            return new FragmentScanPictureEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scan_picture_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLCARDSCANRESULT: {
          if ("layout/fragment_tool_card_scan_result_0".equals(tag)) {
            return new FragmentToolCardScanResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_card_scan_result is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEPARALLELVIEWLAYOUT: {
          if ("layout/image_parallel_view_layout_0".equals(tag)) {
            return new ImageParallelViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_parallel_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCANPICTUREEDIT: {
          if ("layout/item_scan_picture_edit_0".equals(tag)) {
            return new ItemScanPictureEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_scan_picture_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLACTIVITYSCAN: {
          if ("layout/tool_activity_scan_0".equals(tag)) {
            return new ToolActivityScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_activity_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTALLSCANRESULT: {
          if ("layout/tool_fragment_all_scan_result_0".equals(tag)) {
            return new ToolFragmentAllScanResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_all_scan_result is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTANIMALRESULT: {
          if ("layout/tool_fragment_animal_result_0".equals(tag)) {
            return new ToolFragmentAnimalResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_animal_result is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTCAMERA: {
          if ("layout/tool_fragment_camera_0".equals(tag)) {
            return new ToolFragmentCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTCARSCANRESULT: {
          if ("layout/tool_fragment_car_scan_result_0".equals(tag)) {
            return new ToolFragmentCarScanResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_car_scan_result is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTCARDSCAN: {
          if ("layout/tool_fragment_card_scan_0".equals(tag)) {
            return new ToolFragmentCardScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_card_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTFOODRESULT: {
          if ("layout/tool_fragment_food_result_0".equals(tag)) {
            return new ToolFragmentFoodResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_food_result is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTLOCATIONRESULT: {
          if ("layout/tool_fragment_location_result_0".equals(tag)) {
            return new ToolFragmentLocationResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_location_result is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTMOREBODYRESULT: {
          if ("layout/tool_fragment_more_body_result_0".equals(tag)) {
            return new ToolFragmentMoreBodyResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_more_body_result is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTOLDPICTURERESULT: {
          if ("layout/tool_fragment_old_picture_result_0".equals(tag)) {
            return new ToolFragmentOldPictureResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_old_picture_result is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTQRCODERESULT: {
          if ("layout/tool_fragment_qr_code_result_0".equals(tag)) {
            return new ToolFragmentQrCodeResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_qr_code_result is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTTEXTEMOTIONRESULT: {
          if ("layout/tool_fragment_text_emotion_result_0".equals(tag)) {
            return new ToolFragmentTextEmotionResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_text_emotion_result is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTTEXTERRORRESULT: {
          if ("layout/tool_fragment_text_error_result_0".equals(tag)) {
            return new ToolFragmentTextErrorResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_text_error_result is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTTEXTRESULT: {
          if ("layout/tool_fragment_text_result_0".equals(tag)) {
            return new ToolFragmentTextResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_text_result is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTVOICERESULT: {
          if ("layout/tool_fragment_voice_result_0".equals(tag)) {
            return new ToolFragmentVoiceResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_voice_result is invalid. Received: " + tag);
        }
        // Follows the same pattern as every other case. Cases differ only in the layout name
        // inside the tag and in the binding class they build.
        case  LAYOUT_TOOLITEMANIMAL: {
          if ("layout/tool_item_animal_0".equals(tag)) {
            return new ToolItemAnimalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_item_animal is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLITEMCARDSCANLIST: {
          if ("layout/tool_item_card_scan_list_0".equals(tag)) {
            return new ToolItemCardScanListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_item_card_scan_list is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLITEMMOREBODYLIST: {
          if ("layout/tool_item_more_body_list_0".equals(tag)) {
            return new ToolItemMoreBodyListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_item_more_body_list is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLSCANNINGLOADING: {
          if ("layout/tool_scanning_loading_0".equals(tag)) {
            return new ToolScanningLoadingBindingImpl(component, view);
          }
          // Last case. There is no default branch, but every local number from 1 to 27 has a case,
          // so a positive lookup result always returns or throws inside the switch.
          throw new IllegalArgumentException("The tag for tool_scanning_loading is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, that is, when the layout id belongs to none of the
    // layouts listed here.
    return null;
  }

  /**
   * Variant for a layout whose inflated roots arrive as several views; only views[0] supplies the
   * tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] below from
    // going out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout still requires a tag on the first view; without one this throws
      // RuntimeException, as the single-view method does.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for any known layout with a tagged first view the method
      // reaches the null return. None of the 27 layouts here is built from a view array.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string such as "layout/tool_fragment_camera_0" to
   * R.layout.tool_fragment_camera.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the same value the layout lookup uses for "no
    // layout".
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static block, so the map is filled on the
    // first call rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null test, so an unknown tag yields 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for a binding id, or null for any id outside 0 to 16, because
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Every call returns a new list holding five new mapper instances, in the order of the adds
   * below.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 5 matches the five adds, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the binding-id names; its table is built only when convertBrIdToString first reads
   * it.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 17 equals the entries for ids 0 through 16.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      // Id 0 is "_all", and the names after it follow ASCII order. That order puts "Controller"
      // (id 1) before "callback", and "controller" is a separate entry with id 4.
      sKeys.put(0, "_all");
      sKeys.put(1, "Controller");
      sKeys.put(2, "callback");
      sKeys.put(3, "click");
      sKeys.put(4, "controller");
      sKeys.put(5, "data");
      sKeys.put(6, "emptyMsgColor");
      sKeys.put(7, "emptyMsgSize");
      sKeys.put(8, "emptySpacingImgToText");
      sKeys.put(9, "errorDes");
      sKeys.put(10, "errorDescription");
      sKeys.put(11, "isTransparent");
      sKeys.put(12, "mIsTransparent");
      sKeys.put(13, "page");
      sKeys.put(14, "resource");
      sKeys.put(15, "type");
      sKeys.put(16, "vm");
    }
  }

  /**
   * Holder for the tag-to-layout map used by getLayoutId; it is filled on first access.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A capacity of 27 matches the number of layouts, one entry per tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      // Keys are the same strings the switch in getDataBinder compares against, so a tag accepted
      // there maps back to the same layout id here.
      sKeys.put("layout/dialog_card_scan_hint_0", R.layout.dialog_card_scan_hint);
      sKeys.put("layout/dialog_card_scan_result_hint_0", R.layout.dialog_card_scan_result_hint);
      sKeys.put("layout/dialog_permssion_hint_0", R.layout.dialog_permssion_hint);
      sKeys.put("layout/dialog_scan_result_hint_0", R.layout.dialog_scan_result_hint);
      sKeys.put("layout/fragment_scan_picture_edit_0", R.layout.fragment_scan_picture_edit);
      sKeys.put("layout/fragment_tool_card_scan_result_0", R.layout.fragment_tool_card_scan_result);
      sKeys.put("layout/image_parallel_view_layout_0", R.layout.image_parallel_view_layout);
      sKeys.put("layout/item_scan_picture_edit_0", R.layout.item_scan_picture_edit);
      sKeys.put("layout/tool_activity_scan_0", R.layout.tool_activity_scan);
      sKeys.put("layout/tool_fragment_all_scan_result_0", R.layout.tool_fragment_all_scan_result);
      sKeys.put("layout/tool_fragment_animal_result_0", R.layout.tool_fragment_animal_result);
      sKeys.put("layout/tool_fragment_camera_0", R.layout.tool_fragment_camera);
      sKeys.put("layout/tool_fragment_car_scan_result_0", R.layout.tool_fragment_car_scan_result);
      sKeys.put("layout/tool_fragment_card_scan_0", R.layout.tool_fragment_card_scan);
      sKeys.put("layout/tool_fragment_food_result_0", R.layout.tool_fragment_food_result);
      sKeys.put("layout/tool_fragment_location_result_0", R.layout.tool_fragment_location_result);
      sKeys.put("layout/tool_fragment_more_body_result_0", R.layout.tool_fragment_more_body_result);
      sKeys.put("layout/tool_fragment_old_picture_result_0", R.layout.tool_fragment_old_picture_result);
      sKeys.put("layout/tool_fragment_qr_code_result_0", R.layout.tool_fragment_qr_code_result);
      sKeys.put("layout/tool_fragment_text_emotion_result_0", R.layout.tool_fragment_text_emotion_result);
      sKeys.put("layout/tool_fragment_text_error_result_0", R.layout.tool_fragment_text_error_result);
      sKeys.put("layout/tool_fragment_text_result_0", R.layout.tool_fragment_text_result);
      sKeys.put("layout/tool_fragment_voice_result_0", R.layout.tool_fragment_voice_result);
      sKeys.put("layout/tool_item_animal_0", R.layout.tool_item_animal);
      sKeys.put("layout/tool_item_card_scan_list_0", R.layout.tool_item_card_scan_list);
      sKeys.put("layout/tool_item_more_body_list_0", R.layout.tool_item_more_body_list);
      sKeys.put("layout/tool_scanning_loading_0", R.layout.tool_scanning_loading);
    }
  }
}
