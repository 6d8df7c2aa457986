/*
 * Binding base class for the tool_fragment_animal_result layout. It exposes selected views as
 * public final fields and declares two bindable variables: a ToolScanResultViewModel in mModel and
 * a ToolAnimalResultFragment.ActionHandler in mProxyClick. Instances come from the static inflate
 * or bind overloads, which resolve to the concrete binding for this layout through
 * ViewDataBinding.inflateInternal or the base bind. Callers then supply the model and handler
 * through setModel and setProxyClick. titleBar is the binding of an included layout, not a plain
 * view.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.smzs.ui.fragment.ToolAnimalResultFragment;
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel;
import com.garrilix.tool.scan.R;

public abstract class ToolFragmentAnimalResultBinding extends ViewDataBinding {
  /**
   * Each public view field is set once in the constructor and never reassigned.
   */
  @NonNull
  public final android.widget.FrameLayout adContainer;

  /**
   * A nested binding with its own dirty state and lifecycle owner, not a view.
   */
  @NonNull
  public final com.example.library_mvvm.databinding.TitleBarWhiteBinding titleBar;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView image;

  @NonNull
  public final com.hjq.shape.view.ShapeTextView tvSave;

  @NonNull
  public final android.widget.TextView shareTextView;

  @NonNull
  public final android.widget.TextView subtitleView;

  @NonNull
  public final com.hjq.shape.view.ShapeTextView shareButton;

  /**
   * Written through setModel, whose parameter is named viewModel, not model.
   */
  @Bindable
  protected ToolScanResultViewModel mModel;

  /**
   * Written through setProxyClick, whose parameter is named clickHandler.
   */
  @Bindable
  protected ToolAnimalResultFragment.ActionHandler mProxyClick;

  /**
   * Keeps each view that has a matching field and passes the component, the root and the number of
   * observable slots to ViewDataBinding.
   */
  protected ToolFragmentAnimalResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.FrameLayout adContainer,
      com.example.library_mvvm.databinding.TitleBarWhiteBinding titleBar,
      androidx.appcompat.widget.AppCompatImageView image,
      androidx.core.widget.NestedScrollView scrollView,
      com.hjq.shape.view.ShapeTextView tvSave, android.widget.TextView shareTextView,
      android.widget.TextView subtitleView, android.widget.TextView recordValue,
      com.hjq.shape.layout.ShapeConstraintLayout rootLayout,
      com.hjq.shape.view.ShapeTextView shareButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.titleBar = titleBar;
    this.image = image;
    this.tvSave = tvSave;
    this.shareTextView = shareTextView;
    this.subtitleView = subtitleView;
    this.shareButton = shareButton;
  }

  /**
   * Null is accepted.
   */
  public abstract void setModel(@Nullable ToolScanResultViewModel viewModel);

  /**
   * Null is accepted.
   */
  public abstract void setProxyClick(
      @Nullable ToolAnimalResultFragment.ActionHandler clickHandler);

  @NonNull
  public static ToolFragmentAnimalResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.tool_fragment_animal_result, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ToolFragmentAnimalResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates tool_fragment_animal_result under root, attaching only when attachToRoot is true.
    return ViewDataBinding.<ToolFragmentAnimalResultBinding>inflateInternal(inflater, R.layout.tool_fragment_animal_result, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentAnimalResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the parentless overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.tool_fragment_animal_result, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ToolFragmentAnimalResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the root gets no layout params from a parent.
    return ViewDataBinding.<ToolFragmentAnimalResultBinding>inflateInternal(inflater, R.layout.tool_fragment_animal_result, null, false, component);
  }

  public static ToolFragmentAnimalResultBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   * @deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ToolFragmentAnimalResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from tool_fragment_animal_result.
    return (ToolFragmentAnimalResultBinding)bind(component, view, R.layout.tool_fragment_animal_result);
  }
}
