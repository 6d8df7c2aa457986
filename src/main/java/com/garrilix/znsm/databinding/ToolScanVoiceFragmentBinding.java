/*
 * Declares the typed view holder for the scan-voice layout tool_scan_voice_fragment: public
 * references to the views callers work with, two bindable variables, and static inflate and bind
 * entry points. The constructor receives views in the order the implementing subclass maps them
 * and stores several under names different from their parameters. Overloads without a component
 * fall back to the library's default component; the deprecated ones pass the component given.
 * Subclasses implement the two setters.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.znsm.R;
import com.garrilix.znsm.ui.fragment.ToolScanVoiceFragment;
import com.garrilix.znsm.viewmodel.ToolScanVoiceViewModel;
import com.garrilix.znsm.widget.PressedView;

public abstract class ToolScanVoiceFragmentBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShapeConstraintLayout languageView;

  @NonNull
  public final ShapeEditText editView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivTop;

  @NonNull
  public final LinearLayoutCompat adContainer;

  @NonNull
  public final ShapeLinearLayout copyView;

  @NonNull
  public final ShapeLinearLayout saveView;

  @NonNull
  public final PressedView pressedView;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final ShapeTextView userCenterView;

  @Bindable
  protected ToolScanVoiceViewModel ViewModel;

  @Bindable
  protected ToolScanVoiceFragment.ProxyClick mProxyClick;

  protected ToolScanVoiceFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appCompatImageView, ConstraintLayout rootLayout,
      ShapeConstraintLayout shapeConstraintLayout, ShapeEditText shapeEditText,
      FrameLayout flContainer, FrameLayout flAd, AppCompatImageView ivBack, AppCompatImageView ivTop,
      LinearLayoutCompat llActions, ShapeLinearLayout shapeLinearLayout1,
      ShapeLinearLayout shapeLinearLayout2, PressedView pressedView,
      ShapeConstraintLayout shapeConstraintLayout2, TextView textView4, TextView textView5,
      TextView textView6, TextView tvFirst, TextView tvSecond, ShapeTextView shapeTextView) {
    // Views arrive positionally, so the parameter order must stay in step with the order the
    // implementing class supplies its mapped slots; swapping two views of the same type would
    // still compile but bind the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    // Parameter and field names differ here and below; callers use the field name, for example
    // languageView for the shapeConstraintLayout parameter.
    this.languageView = shapeConstraintLayout;
    this.editView = shapeEditText;
    this.flContainer = flContainer;
    this.flAd = flAd;
    this.ivBack = ivBack;
    this.ivTop = ivTop;
    // The llActions parameter is exposed as adContainer.
    this.adContainer = llActions;
    this.copyView = shapeLinearLayout1;
    this.saveView = shapeLinearLayout2;
    this.pressedView = pressedView;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.userCenterView = shapeTextView;
  }

  public abstract void setViewModel(@Nullable ToolScanVoiceViewModel viewModel);

  public abstract void setProxyClick(@Nullable ToolScanVoiceFragment.ProxyClick proxyClick);

  @NonNull
  public static ToolScanVoiceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the component overload with the default component; with no parent, the returned
    // root is not attached anywhere.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolScanVoiceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolScanVoiceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (ToolScanVoiceFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tool_scan_voice_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ToolScanVoiceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ToolScanVoiceFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tool_scan_voice_fragment, null, false, bindingComponent);
  }

  public static ToolScanVoiceFragmentBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolScanVoiceFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast depends on the library finding the binding class registered for this layout id.
    return (ToolScanVoiceFragmentBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.tool_scan_voice_fragment);
  }
}
