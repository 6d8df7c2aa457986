/*
 * Declares the abstract binding for the tool_fragment_start_old_pic layout. It exposes six views,
 * one of them an included title bar binding, and two bindable variables: a view model and a
 * ScanLauncher presenter from the fragment. Static inflate and bind factories produce the concrete
 * binding through ViewDataBinding, and callers then supply both variables through the abstract
 * setters.
 */
package com.garrilix.znsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarWhiteBinding;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.smzs.ui.view.ImageParallelView;
import com.garrilix.znsm.R;
import com.garrilix.znsm.ui.fragment.ToolStartOldPicFragment;
import com.garrilix.znsm.viewmodel.ToolStartOldPicViewModel;

public abstract class ToolFragmentStartOldPicBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageParallelView parallelImageView;

  /**
   * The binding of the included title bar layout, not a plain view; its views are reached through
   * it.
   */
  @NonNull
  public final TitleBarWhiteBinding titleBarBinding;

  @NonNull
  public final ShapeTextView primaryButton;

  @NonNull
  public final ShapeTextView secondaryButton;

  @NonNull
  public final View bottomSpace;

  @Bindable
  protected ToolStartOldPicViewModel mViewModel;

  /**
   * Typed as the fragment's nested ScanLauncher and set only through setPresenter.
   */
  @Bindable
  protected ToolStartOldPicFragment.ScanLauncher mPresenter;

  /**
   * Nine views arrive but only six are stored: nsBlock, tvSubtitle and tvTitle are dropped, and
   * the titleBar include is kept as titleBarBinding.
   */
  protected ToolFragmentStartOldPicBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContainer, ImageParallelView parallelImageView,
      TitleBarWhiteBinding titleBar, NestedScrollView nsBlock, ShapeTextView primaryButton,
      ShapeTextView secondaryButton, TextView tvSubtitle, TextView tvTitle, View bottomSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.parallelImageView = parallelImageView;
    this.titleBarBinding = titleBar;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.bottomSpace = bottomSpace;
  }

  public abstract void setViewModel(@Nullable ToolStartOldPicViewModel viewModel);

  public abstract void setPresenter(@Nullable ToolStartOldPicFragment.ScanLauncher presenter);

  @NonNull
  public static ToolFragmentStartOldPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the deprecated overloads accept a caller-supplied component
    // instead.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentStartOldPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates tool_fragment_start_old_pic and casts the binding that ViewDataBinding returns for
    // it.
    return (ToolFragmentStartOldPicBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_start_old_pic, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentStartOldPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentStartOldPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches the result, so the caller must add the root view
    // itself.
    return (ToolFragmentStartOldPicBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_start_old_pic, null, false, component);
  }

  public static ToolFragmentStartOldPicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentStartOldPicBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that has already been inflated from this layout instead of inflating a new one.
    return (ToolFragmentStartOldPicBinding) ViewDataBinding.bind(component, view, R.layout.tool_fragment_start_old_pic);
  }
}
