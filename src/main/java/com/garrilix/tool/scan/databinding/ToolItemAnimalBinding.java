/*
 * Declares the view holder for the tool_item_animal layout: three TextViews exposed as fields,
 * plus static factories that inflate or bind that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the same layout id. The bind overloads cast the result of
 * the three-argument ViewDataBinding.bind, so callers get the concrete implementation typed as
 * this class.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.tool.scan.R;

public abstract class ToolItemAnimalBinding extends ViewDataBinding {

  @NonNull public final TextView tvLevel;

  @NonNull public final TextView tvName;

  @NonNull public final TextView tvOther;

  /**
   * The views arrive already located by the implementation's constructor. The parent keeps the
   * binding component and the local field count.
   */
  protected ToolItemAnimalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLevel, TextView tvName, TextView tvOther) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.tvOther = tvOther;
  }

  @NonNull
  public static ToolItemAnimalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ToolItemAnimalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root itself.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ToolItemAnimalBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                  @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.tool_item_animal, null, false, bindingComponent);
  }
  public static ToolItemAnimalBinding bind(@NonNull View view) {
    // Overloads without a component argument pass DataBindingUtil's default component.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolItemAnimalBinding bindWithComponent(@NonNull View view,
                                                   @Nullable Object bindingComponent) {
    // The tool_item_animal layout id decides which binding class is created for the given view.
    return (ToolItemAnimalBinding)bind(bindingComponent, view, R.layout.tool_item_animal);
  }
  @Deprecated
  @NonNull
  public static ToolItemAnimalBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated root is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.tool_item_animal, root, attachToRoot, bindingComponent);
  }
}
