/*
 * Turns a layout id and the root view's tag into the generated binding for one of this module's
 * layouts, and answers the reverse lookups from tag to layout id and from variable id to name.
 * getDataBinder maps the layout id to a dense index through layoutIndices, then checks the view's
 * tag against the expected "layout/<name>_0" string before building the binding. A wrong tag
 * throws instead of returning a binding of the wrong type. collectDependencies adds the
 * base-adapters mapper so the runtime asks it as well. A layout added here must go into
 * layoutIndices, the switch and InnerLayoutIdLookup together.
 */
package com.garrilix.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.databinding.DialogBindPayBindingImpl;
import com.garrilix.common.databinding.DialogConfirmStyleTwoBindingImpl;
import com.garrilix.common.databinding.DialogFinishTaskBindingImpl;
import com.garrilix.common.databinding.LayoutDefaultPageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Dispatches data-binding requests for the 4 layouts of com.garrilix.common (the pay-bind,
 * two-button confirm and finished-task dialogs, and the default page that screens include).
 * Unknown layouts yield null or 0 so that lookups can move on to other mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each R.layout id of this module to a dense index from 1; 0 means "not a layout of this
   * module".
   */
  private static final SparseIntArray layoutIndices = new SparseIntArray(4);

  static {
    // Indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
    // mean a foreign layout.
    layoutIndices.put(R.layout.dialog_bind_pay, 1);
    layoutIndices.put(R.layout.dialog_confirm_style_two, 2);
    layoutIndices.put(R.layout.dialog_finish_task, 3);
    layoutIndices.put(R.layout.layout_default_page, 4);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.dialog_finish_task gives 3, while a layout id from another module
    // gives 0 and falls through to the null return.
    int localizedLayoutId = layoutIndices.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A view of one of these layouts without a tag is treated as an error, not as a foreign
        // layout.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only the "_0" variant of each layout exists, so any other tag on a view passed with
          // this layout id throws.
          if ("layout/dialog_bind_pay_0".equals(tag)) {
            return new DialogBindPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bind_pay is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/dialog_confirm_style_two_0".equals(tag)) {
            return new DialogConfirmStyleTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm_style_two is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/dialog_finish_task_0".equals(tag)) {
            return new DialogFinishTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_finish_task is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/layout_default_page_0".equals(tag)) {
            return new LayoutDefaultPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_default_page is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids this module does not own, which lets the runtime try the next
    // mapper.
    return null;
  }

  /**
   * No layout of this module has a merge root.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before the lookup so that views[0] is never read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndices.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so even a tagged view of this module falls through to null.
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
    // The reverse of the tag check in getDataBinder: "layout/dialog_bind_pay_0" gives
    // R.layout.dialog_bind_pay, and an unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 11.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base-adapters mapper is listed so the runtime can also resolve bindings through it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The binding variables of this module's layouts, by their BindingIds.
   */
  private static class InnerBrLookup {
    /**
     * The keys are the BindingIds constants, so these entries must change whenever that class
     * does.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "floatValueFirst");
      sKeys.put(2, "floatValueSecond");
      sKeys.put(3, "handler");
      sKeys.put(4, "integerValue");
      sKeys.put(5, "listState");
      sKeys.put(6, "loadState");
      sKeys.put(7, "reward");
      sKeys.put(8, "userInfo");
      sKeys.put(9, "viewModel");
      sKeys.put(10, "viewState");
      sKeys.put(11, "walletHandler");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/dialog_bind_pay_0", R.layout.dialog_bind_pay);
      sKeys.put("layout/dialog_confirm_style_two_0", R.layout.dialog_confirm_style_two);
      sKeys.put("layout/dialog_finish_task_0", R.layout.dialog_finish_task);
      sKeys.put("layout/layout_default_page_0", R.layout.layout_default_page);
    }
  }
}
