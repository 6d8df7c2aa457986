/*
 * Declares the binding type for the text error result screen. It holds a title bar and two shape
 * text view buttons, and keeps its bindable click proxy and view model in mProxyClick and
 * mViewModel. Every inflate and bind overload targets R.layout.tool_fragment_text_error_result.
 * Those without a component argument fill in DataBindingUtil.getDefaultComponent() and delegate to
 * the deprecated overloads that do the work.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.garrilix.smzs.ui.fragment.ToolTextErrorResultFragment;
import com.garrilix.smzs.viewmodel.ToolTextErrorResultViewModel;
import com.garrilix.tool.scan.R;

public abstract class ToolFragmentTextErrorResultBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView firstButton;

  @NonNull
  public final ShapeTextView secondButton;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Stored under the m-prefixed name, unlike the proxyClick field of the other result bindings, so
   * code reaching the field directly must use this name.
   */
  @Bindable
  protected ToolTextErrorResultFragment.ProxyClick mProxyClick;

  @Bindable
  protected ToolTextErrorResultViewModel mViewModel;

  /**
   * Views are taken by position, so callers must pass them in exactly this order; titleBar,
   * firstButton and secondButton are stored as fields.
   */
  protected ToolFragmentTextErrorResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat linearLayoutCompat, ShapeView shapeView1,
      ShapeView shapeView2, TextView textView, TextView textView2, TitleBar titleBar,
      ShapeTextView firstButton, ShapeTextView secondButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  public abstract void setProxyClick(@Nullable ToolTextErrorResultFragment.ProxyClick proxyClick);

  public abstract void setViewModel(@Nullable ToolTextErrorResultViewModel viewModel);

  @NonNull
  public static ToolFragmentTextErrorResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentTextErrorResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, so the caller adds the returned root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentTextErrorResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentTextErrorResultBinding>inflateInternal(inflater, R.layout.tool_fragment_text_error_result, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ToolFragmentTextErrorResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates this screen's layout with no parent and returns its binding typed as this class.
    return ViewDataBinding.<ToolFragmentTextErrorResultBinding>inflateInternal(inflater, R.layout.tool_fragment_text_error_result, null, false, component);
  }

  public static ToolFragmentTextErrorResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentTextErrorResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view inflated from this layout, cast to this type.
    return (ToolFragmentTextErrorResultBinding)bind(component, view, R.layout.tool_fragment_text_error_result);
  }
}
