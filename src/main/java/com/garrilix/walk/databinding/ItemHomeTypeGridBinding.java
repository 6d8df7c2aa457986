/*
 * Holds typed references to the views of the item_home_type_grid layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. The
 * references are two text views, a logo image and a ShapeConstraintLayout root. Every factory ends
 * in a ViewDataBinding call that is given the item_home_type_grid layout id, and the result is
 * cast to this type. Overloads without a component argument pass DataBindingUtil's default
 * component. The class is abstract, and a subclass fills the four final fields once through the
 * protected constructor.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.garrilix.walk.R;

public abstract class ItemHomeTypeGridBinding extends ViewDataBinding {
  @NonNull
  public final TextView bottomTv;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ShapeConstraintLayout rootLayout;

  @NonNull
  public final TextView topTv;

  /**
   * The binding component, root and count of observed local fields go straight to ViewDataBinding.
   * The view parameters are then stored in the order the subclass supplies them from its bindings
   * array, so that order must stay in step with the subclass.
   */
  protected ItemHomeTypeGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bottomTv, ImageView logo, ShapeConstraintLayout rootLayout, TextView topTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomTv = bottomTv;
    this.logo = logo;
    this.rootLayout = rootLayout;
    this.topTv = topTv;
  }

  /**
   * Attaches to an existing view rather than inflating one. The view is expected to come from
   * item_home_type_grid, because that layout id is what ViewDataBinding uses to build the binding.
   */
  public static ItemHomeTypeGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeTypeGridBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeTypeGridBinding)ViewDataBinding.bind(component, view, R.layout.item_home_type_grid);
  }

  @NonNull
  public static ItemHomeTypeGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeTypeGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeTypeGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether LayoutInflater adds the new view to root. When root is given,
    // it also supplies the layout params even if attachToRoot is false.
    return (ItemHomeTypeGridBinding)ViewDataBinding.<ItemHomeTypeGridBinding>inflateInternal(inflater, R.layout.item_home_type_grid, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemHomeTypeGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() into a
    // view hierarchy itself.
    return (ItemHomeTypeGridBinding)ViewDataBinding.<ItemHomeTypeGridBinding>inflateInternal(inflater, R.layout.item_home_type_grid, null, false, component);
  }
}
