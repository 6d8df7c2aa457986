/*
 * Turns this module's layout ids and root-view tags into binding objects for the data-binding
 * runtime. getDataBinder maps a global R.layout id to a small index through layoutIndices, checks
 * the root view's tag against the tag string expected for that layout, and only then builds the
 * matching Impl class. getLayoutId runs the reverse path, from tag to layout id, through
 * InnerLayoutIdLookup. Both tables must list the same four layouts with the same tag strings, or a
 * layout resolves in one direction but not the other.
 */
package com.example.library_mvvm;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.ActivityReplaceFragmentBindingImpl;
import com.example.library_mvvm.databinding.TitleBarTransparentBlackBindingImpl;
import com.example.library_mvvm.databinding.TitleBarWhiteBindingImpl;
import com.example.library_mvvm.databinding.ToolTitleBarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Dispatches data-binding requests for the 4 layouts of library_mvvm (the fragment host and the
 * title bars that the scan pages include). Unknown layouts yield null or 0 so that lookups can
 * move on to other mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each R.layout id of this module to a dense index from 1; 0 means "not a layout of this
   * module".
   */
  private static final SparseIntArray layoutIndices = new SparseIntArray(4);

  static {
    // The values must match the case labels in getDataBinder; numbering starts at 1 because
    // SparseIntArray.get returns 0 for an absent key.
    layoutIndices.put(R.layout.activity_replace_fragment, 1);
    layoutIndices.put(R.layout.title_bar_transparent_black, 2);
    layoutIndices.put(R.layout.title_bar_white, 3);
    layoutIndices.put(R.layout.tool_title_bar, 4);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIndices.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A layout of this module whose root has no tag is an error rather than a miss, because the
      // tag is what selects the binding class.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Example: for R.layout.tool_title_bar the index is 4, and only a root tagged
          // "layout/tool_title_bar_0" gives a ToolTitleBarBindingImpl; any other tag throws
          // instead of returning null.
          if ("layout/activity_replace_fragment_0".equals(tag)) {
            return new ActivityReplaceFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_replace_fragment is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/title_bar_transparent_black_0".equals(tag)) {
            return new TitleBarTransparentBlackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_bar_transparent_black is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/title_bar_white_0".equals(tag)) {
            return new TitleBarWhiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_bar_white is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/tool_title_bar_0".equals(tag)) {
            return new ToolTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_title_bar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id belongs to no layout of this module, so the caller can go on to
    // another mapper.
    return null;
  }

  /**
   * No layout of this module has a merge root.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no first view whose tag could be read, so it counts as a miss
    // rather than an error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndices.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no cases here, a tagged array for one of the four known layouts still falls through
      // to null.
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
    // Example: "layout/title_bar_white_0" gives R.layout.title_bar_white; an unknown tag gets null
    // from the map, which becomes 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so any id other than 0 yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The base-adapters mapper is returned as a dependency, so lookups can also reach the ids that
    // library defines.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * This module declares no binding variables; only "_all" (id 0) is known.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_replace_fragment_0", R.layout.activity_replace_fragment);
      sKeys.put("layout/title_bar_transparent_black_0", R.layout.title_bar_transparent_black);
      sKeys.put("layout/title_bar_white_0", R.layout.title_bar_white);
      sKeys.put("layout/tool_title_bar_0", R.layout.tool_title_bar);
    }
  }
}
