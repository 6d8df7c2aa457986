/*
 * Declares the typed view holder for the multi-body scan result layout. It exposes the recycler
 * list, two frames with their texts, a label, the included transparent black title bar, a back
 * image, and next and save buttons. It also holds three bindable variables: the fragment, its
 * click handler and the scan result view model, each set through an abstract setter. The static
 * inflate and bind overloads all end in variants that take an explicit component. Those variants
 * pass R.layout.tool_fragment_more_body_result to the library and cast the result to this type.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.smzs.ui.fragment.ToolMoreBodyResultFragment;
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel;
import com.garrilix.tool.scan.R;

public abstract class ToolFragmentMoreBodyResultBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final TextView labelText;

  /**
   * A nested binding of the included title bar layout, not a plain view, so its bindings can be
   * driven from this one.
   */
  @NonNull
  public final TitleBarTransparentBlackBinding titleBar;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ShapeTextView tvNext;

  @NonNull
  public final ShapeTextView tvSave;

  @Bindable
  protected ToolMoreBodyResultFragment mFragment;

  @Bindable
  protected ToolMoreBodyResultFragment.ClickHandler mClickHandler;

  @Bindable
  protected ToolScanResultViewModel mViewModel;

  protected ToolFragmentMoreBodyResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, FrameLayout firstFrame,
      FrameLayout secondFrame, Guideline guideline12, TextView labelText,
      TitleBarTransparentBlackBinding titleBar, ConstraintLayout rootLayout,
      AppCompatImageView backImage, TextView firstText, TextView secondText,
      ShapeTextView tvNext, ShapeTextView tvSave) {
    // _localFieldCount sizes the library's table of observed fields that a subclass's LiveData
    // slots index into.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.labelText = labelText;
    this.titleBar = titleBar;
    this.backImage = backImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.tvNext = tvNext;
    this.tvSave = tvSave;
  }

  public abstract void setFragment(@Nullable ToolMoreBodyResultFragment fragment);

  public abstract void setClickHandler(@Nullable ToolMoreBodyResultFragment.ClickHandler clickHandler);

  public abstract void setViewModel(@Nullable ToolScanResultViewModel viewModel);

  @NonNull
  public static ToolFragmentMoreBodyResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the library-wide default component; the overload taking a component is deprecated.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentMoreBodyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same default component, but with a parent and attach choice for the inflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentMoreBodyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: true adds the new views to root, and false uses root
    // only for layout params.
    return (ToolFragmentMoreBodyResultBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_more_body_result, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ToolFragmentMoreBodyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the new root view gets no parent layout params and stays detached.
    return (ToolFragmentMoreBodyResultBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_more_body_result, null, false, component);
  }

  public static ToolFragmentMoreBodyResultBinding bind(@NonNull View view) {
    // Binds a view that has already been inflated, using the default component instead of
    // inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentMoreBodyResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Does no layout check itself; it passes the layout id to ViewDataBinding.bind and casts the
    // returned binding.
    return (ToolFragmentMoreBodyResultBinding)bind(component, view, R.layout.tool_fragment_more_body_result);
  }
}
