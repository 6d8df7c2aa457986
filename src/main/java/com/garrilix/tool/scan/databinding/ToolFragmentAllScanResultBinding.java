/*
 * Binding base class for the tool_fragment_all_scan_result layout. It exposes the layout's views
 * as public final fields and holds two bindable variables: a ToolScanResultViewModel and a
 * ToolAllScanResultFragment.ClickProxy. Callers get an instance from a static inflate or bind
 * overload, then pass in the model and handler through the abstract setters, which the concrete
 * subclass turns into dirty flags and a rebind. titleBar is the binding of an included layout, not
 * a view.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.smzs.ui.fragment.ToolAllScanResultFragment;
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel;
import com.garrilix.tool.scan.R;

public abstract class ToolFragmentAllScanResultBinding extends ViewDataBinding {
  /**
   * Filled from the view with id flAd, which is slot 7 of the bindings array.
   */
  @NonNull
  public final android.widget.FrameLayout adContainer;

  /**
   * Binding of the included title_bar_white layout. The subclass forwards invalidation, pending
   * checks and the lifecycle owner to it.
   */
  @NonNull
  public final com.example.library_mvvm.databinding.TitleBarWhiteBinding titleBar;

  /**
   * Filled from the view with id ivFood (slot 7 holds flAd, slot 5 holds this).
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView foodImage;

  /**
   * Filled from the view with id rvFood (slot 6).
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView foodRecycler;

  /**
   * Untagged view in slot 2. Its visibility follows deleteState, and its click calls share() on
   * the handler.
   */
  @NonNull
  public final com.hjq.shape.view.ShapeTextView btnPrimary;

  /**
   * Untagged view in slot 3, whose click calls continueClick() on the handler.
   */
  @NonNull
  public final com.hjq.shape.view.ShapeTextView btnSecondary;

  /**
   * Read on each binding pass for recordId and deleteState; written only through setViewModel.
   */
  @Bindable
  protected ToolScanResultViewModel mViewModel;

  /**
   * Read when a click fires, not during a binding pass. While it is null, the three clicks do
   * nothing.
   */
  @Bindable
  protected ToolAllScanResultFragment.ClickProxy mClickHandler;

  /**
   * Keeps each view that has a matching field. The base class gets the number of observable slots
   * the subclass may register.
   */
  protected ToolFragmentAllScanResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.FrameLayout adContainer,
      com.example.library_mvvm.databinding.TitleBarWhiteBinding titleBar,
      androidx.appcompat.widget.AppCompatImageView foodImage,
      androidx.recyclerview.widget.RecyclerView foodRecycler,
      com.hjq.shape.view.ShapeTextView btnPrimary, TextView textView17,
      com.hjq.shape.view.ShapeTextView btnSecondary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.titleBar = titleBar;
    this.foodImage = foodImage;
    this.foodRecycler = foodRecycler;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
  }

  /**
   * Null is allowed; the subclass marks the model dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable ToolScanResultViewModel viewModel);

  /**
   * Null is allowed; the new handler takes effect on the next click without a view update.
   */
  public abstract void setClickHandler(
      @Nullable ToolAllScanResultFragment.ClickProxy clickHandler);

  @NonNull
  public static ToolFragmentAllScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this and the deprecated overload inflate the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.tool_fragment_all_scan_result, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ToolFragmentAllScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates tool_fragment_all_scan_result under root, attaching only when attachToRoot is true.
    return ViewDataBinding.<ToolFragmentAllScanResultBinding>inflateInternal(inflater, R.layout.tool_fragment_all_scan_result, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentAllScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the parentless overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.tool_fragment_all_scan_result, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ToolFragmentAllScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must add the root to a hierarchy itself.
    return ViewDataBinding.<ToolFragmentAllScanResultBinding>inflateInternal(inflater, R.layout.tool_fragment_all_scan_result, null, false, component);
  }

  public static ToolFragmentAllScanResultBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   * @deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ToolFragmentAllScanResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from tool_fragment_all_scan_result.
    return (ToolFragmentAllScanResultBinding)bind(component, view, R.layout.tool_fragment_all_scan_result);
  }
}
