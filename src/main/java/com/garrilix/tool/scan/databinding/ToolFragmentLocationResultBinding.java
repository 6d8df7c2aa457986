/*
 * Declares the typed view holder for the location result layout. It keeps references to the ad
 * frame, the included white title bar, an image, the action button and the value text, and holds
 * the click handler and view model that a concrete subclass binds into those views. Every static
 * bind and inflate overload ends in a variant that takes an explicit component. That variant
 * passes R.layout.tool_fragment_location_result to the library and casts the result to this type.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarWhiteBinding;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.smzs.ui.fragment.ToolLocationResultFragment;
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel;
import com.garrilix.tool.scan.R;

public abstract class ToolFragmentLocationResultBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TitleBarWhiteBinding titleBar;

  @NonNull
  public final AppCompatImageView foodImage;

  @NonNull
  public final ShapeTextView actionView;

  @NonNull
  public final TextView valueText;

  @Bindable
  protected ToolLocationResultFragment.ClickHandler clickHandler;

  @Bindable
  protected ToolScanResultViewModel viewModel;

  protected ToolFragmentLocationResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout adContainer, TitleBarWhiteBinding titleBar,
      AppCompatImageView foodImage, ShapeConstraintLayout shapeConstraintLayout4,
      TextView textView17, ShapeTextView actionView, TextView valueText) {
    // The local field count sizes the library's table of observed fields; the implementation
    // passes 3.
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.titleBar = titleBar;
    this.foodImage = foodImage;
    this.actionView = actionView;
    this.valueText = valueText;
  }

  public abstract void setClickHandler(@Nullable ToolLocationResultFragment.ClickHandler clickHandler);

  public abstract void setViewModel(@Nullable ToolScanResultViewModel viewModel);

  public static ToolFragmentLocationResultBinding bind(@NonNull View view) {
    // Uses the library-wide default component; the component-taking overload is deprecated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentLocationResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Does no layout check itself; it hands the layout id to ViewDataBinding.bind and casts what
    // comes back.
    return (ToolFragmentLocationResultBinding)bind(component, view, R.layout.tool_fragment_location_result);
  }

  @NonNull
  public static ToolFragmentLocationResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentLocationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentLocationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: true adds the new views to root, and false uses root
    // only for layout params.
    return (ToolFragmentLocationResultBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_location_result, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ToolFragmentLocationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the new root view gets no parent layout params and is left detached.
    return (ToolFragmentLocationResultBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_location_result, null, false, component);
  }
}
