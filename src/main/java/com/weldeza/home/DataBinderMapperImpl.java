package com.weldeza.home;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldeza.home.databinding.ActivityToolGuideBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Dispatches data-binding requests for the one layout of the app module (the tool guide). Unknown
 * layouts yield null or 0 so that lookups can move on to other mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.activity_tool_guide) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if ("layout/activity_tool_guide_0".equals(tag)) {
        return new ActivityToolGuideBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_tool_guide is invalid. Received: " + tag);
    }
    return null;
  }

  /**
   * No layout of this module has a merge root.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/activity_tool_guide_0".equals(tag) ? R.layout.activity_tool_guide : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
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
}
