/*
 * Declares the binding type for the QR-code result screen. It holds three references: the action
 * button, the result text, and the included title bar's own binding. It also holds two bindable
 * variables, a click proxy and a view model, which are set only through the abstract setters.
 * Every inflate and bind overload ends in a call that targets
 * R.layout.tool_fragment_qr_code_result.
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

import com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.smzs.ui.fragment.ToolQRCodeResultFragment;
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel;
import com.garrilix.tool.scan.R;

public abstract class ToolFragmentQrCodeResultBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView actionButton;

  @NonNull
  public final TextView resultText;

  /**
   * Holds the child binding of the included title bar layout rather than a plain view, so the
   * title bar's own views and variables are reached through this object.
   */
  @NonNull
  public final TitleBarTransparentBlackBinding titleBarBinding;

  @Bindable
  protected ToolQRCodeResultFragment.ProxyClick proxyClick;

  @Bindable
  protected ToolScanResultViewModel viewModel;

  /**
   * Stores views the caller has already located in the inflated hierarchy; _localFieldCount tells
   * the superclass how many observable fields it must track.
   */
  protected ToolFragmentQrCodeResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarTransparentBlackBinding titleBarBinding, TextView resultText,
      ShapeTextView actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBarBinding = titleBarBinding;
    this.resultText = resultText;
    this.actionButton = actionButton;
  }

  public abstract void setProxyClick(@Nullable ToolQRCodeResultFragment.ProxyClick proxyClick);

  public abstract void setViewModel(@Nullable ToolScanResultViewModel viewModel);

  @NonNull
  public static ToolFragmentQrCodeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and defers to the deprecated four-argument overload,
    // which does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentQrCodeResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentQrCodeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentQrCodeResultBinding>inflateInternal(inflater, R.layout.tool_fragment_qr_code_result, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ToolFragmentQrCodeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentQrCodeResultBinding>inflateInternal(inflater, R.layout.tool_fragment_qr_code_result, null, false, component);
  }

  public static ToolFragmentQrCodeResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentQrCodeResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view inflated from this layout, narrowed to this type.
    return (ToolFragmentQrCodeResultBinding)bind(component, view, R.layout.tool_fragment_qr_code_result);
  }
}
