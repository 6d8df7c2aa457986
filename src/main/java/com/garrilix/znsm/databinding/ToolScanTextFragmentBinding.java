/*
 * Declares the typed view holder for the scan-text layout tool_scan_text_fragment: the views
 * callers may reach, the click handler variable, and static entry points that inflate or wrap that
 * layout. Every inflate and bind overload ends in the library's inflateInternal or bind with this
 * layout id, and the returned object is the concrete subclass the library maps to that id.
 * Subclasses pass the view references positionally through the constructor and implement the two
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.znsm.R;
import com.garrilix.znsm.ui.fragment.ToolScanTextFragment;
import com.garrilix.znsm.viewmodel.ToolScanTextViewModel;

public abstract class ToolScanTextFragmentBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout flTextAd;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final RecyclerView rvScan;

  @NonNull
  public final ShapeTextView shapeTextView;

  @Bindable
  protected ToolScanTextFragment.ClickHandler proxyClick;

  protected ToolScanTextFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appCompatImageView4, FrameLayout flTextAd, FrameLayout flTranslucent,
      RecyclerView rvScan, ShapeTextView shapeTextView, TextView textView12) {
    // _localFieldCount tells the superclass how many observable local fields the subclass tracks;
    // the scan-text subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.flTextAd = flTextAd;
    this.flTranslucent = flTranslucent;
    this.rvScan = rvScan;
    this.shapeTextView = shapeTextView;
  }

  public abstract void setViewModel(@Nullable ToolScanTextViewModel viewModel);

  public abstract void setProxyClick(@Nullable ToolScanTextFragment.ClickHandler proxyClick);

  @NonNull
  public static ToolScanTextFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the component overload with the default component, giving a tree with no parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolScanTextFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolScanTextFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (ToolScanTextFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tool_scan_text_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ToolScanTextFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false yields a detached tree the caller must add to a view
    // group itself.
    return (ToolScanTextFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tool_scan_text_fragment, null, false, bindingComponent);
  }

  public static ToolScanTextFragmentBinding bind(@NonNull View view) {
    // Wraps a view already inflated from tool_scan_text_fragment rather than inflating a new one.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolScanTextFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ToolScanTextFragmentBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.tool_scan_text_fragment);
  }
}
