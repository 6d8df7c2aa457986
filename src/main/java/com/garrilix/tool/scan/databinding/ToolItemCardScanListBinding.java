/*
 * Declares the view holder for the tool_item_card_scan_list layout, exposing an image, a
 * ShapeFrameLayout and a text view as public fields. The static inflate overloads all end in
 * ViewDataBinding.inflateInternal with that layout id, optionally under a parent. The bind
 * overloads attach to an existing view. Each overload without a component argument uses
 * DataBindingUtil's default component.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.garrilix.tool.scan.R;

public abstract class ToolItemCardScanListBinding extends ViewDataBinding {

  @NonNull public final ImageView itemIv;

  @NonNull public final ShapeFrameLayout itemSelectFg;

  @NonNull public final TextView itemTv;

  /**
   * Parameters arrive in the order the implementation passes them. There, each slot is taken from
   * the id-to-slot map.
   */
  protected ToolItemCardScanListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeFrameLayout itemBg, ImageView itemIv, ShapeFrameLayout itemSelectFg, TextView itemTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemIv = itemIv;
    this.itemSelectFg = itemSelectFg;
    this.itemTv = itemTv;
  }

  @NonNull
  public static ToolItemCardScanListBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ToolItemCardScanListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller adds the returned root.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ToolItemCardScanListBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                                 @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.tool_item_card_scan_list, null, false, bindingComponent);
  }
  public static ToolItemCardScanListBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolItemCardScanListBinding bindWithComponent(@NonNull View view,
                                                              @Nullable Object bindingComponent) {
    // The layout id decides which binding class is created for the view, and the result is cast to
    // this type.
    return (ToolItemCardScanListBinding)bind(bindingComponent, view, R.layout.tool_item_card_scan_list);
  }
  @Deprecated
  @NonNull
  public static ToolItemCardScanListBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated root is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.tool_item_card_scan_list, root, attachToRoot, bindingComponent);
  }
}
