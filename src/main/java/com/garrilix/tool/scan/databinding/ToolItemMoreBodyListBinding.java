/*
 * Declares the view holder for the tool_item_more_body_list layout, exposing an image and a
 * ShapeFrameLayout as public fields. The inflate overloads end in ViewDataBinding.inflateInternal
 * with that layout id, either detached or under a given parent. The bind overloads wrap an
 * existing view. Overloads without a component argument fill in DataBindingUtil's default
 * component.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.garrilix.tool.scan.R;

public abstract class ToolItemMoreBodyListBinding extends ViewDataBinding {

  @NonNull public final ImageView itemIv;

  @NonNull public final ShapeFrameLayout itemSelectFg;

  /**
   * The views come from the implementation's constructor, already located by slot.
   */
  protected ToolItemMoreBodyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeFrameLayout itemBg, ImageView itemIv, ShapeFrameLayout itemSelectFg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemIv = itemIv;
    this.itemSelectFg = itemSelectFg;
  }


  @NonNull
  public static ToolItemMoreBodyListBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ToolItemMoreBodyListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller adds the returned root.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ToolItemMoreBodyListBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                                 @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.tool_item_more_body_list, null, false, bindingComponent);
  }
  public static ToolItemMoreBodyListBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolItemMoreBodyListBinding bindWithComponent(@NonNull View view,
                                                              @Nullable Object bindingComponent) {
    // The layout id selects the binding class for the view, and the result is cast to this type.
    return (ToolItemMoreBodyListBinding)bind(bindingComponent, view, R.layout.tool_item_more_body_list);
  }
  @Deprecated
  @NonNull
  public static ToolItemMoreBodyListBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated root is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.tool_item_more_body_list, root, attachToRoot, bindingComponent);
  }
}
