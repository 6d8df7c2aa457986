/*
 * Declares the view references and two bindable variables for a camera scan screen, and gives
 * static ways to inflate or bind that layout. A concrete subclass supplies setViewModel and
 * setProxyClick, which store the view model and click handler in the protected fields. The inflate
 * and bind overloads without a component argument pass the default component from DataBindingUtil
 * to the deprecated overloads that take one. Those overloads hand the tool_fragment_camera layout
 * id to ViewDataBinding.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.smzs.ui.fragment.ToolScanFragment;
import com.garrilix.smzs.ui.view.ScanUCropView;
import com.garrilix.smzs.viewmodel.ToolCameraViewModel;
import com.garrilix.tool.scan.R;
import com.otaliastudios.cameraview.CameraView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ToolFragmentCameraBinding extends ViewDataBinding {
  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout controlLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ShapeLinearLayout indicatorLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ShapeLinearLayout optionLayout;

  @NonNull
  public final ShapeTextView shutterButton;

  @NonNull
  public final FrameLayout cropContainer;

  @NonNull
  public final ScanUCropView cropView;

  @NonNull
  public final AppCompatSeekBar zoomSeekBar;

  @NonNull
  public final TextView countText;

  /**
   * Set through the abstract setViewModel and read by the subclass when it binds.
   */
  @Bindable
  protected ToolCameraViewModel mViewModel;

  /**
   * The click handler the subclass gives to the screen's clickable views.
   */
  @Bindable
  protected ToolScanFragment.ProxyClick mProxyClick;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks, and it goes straight
   * to ViewDataBinding. The view arguments are stored in the public final fields in declaration
   * order.
   */
  protected ToolFragmentCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CameraView cameraView, TextView tipText, ConstraintLayout containerLayout,
      ConstraintLayout bottomLayout, ConstraintLayout topLayout, ConstraintLayout bottomLayout2,
      ConstraintLayout controlLayout, View divider, ShapeLinearLayout indicatorLayout,
      MagicIndicator magicIndicator, ShapeLinearLayout optionLayout, ShapeTextView shutterButton,
      FrameLayout cropContainer, ScanUCropView cropView, AppCompatSeekBar zoomSeekBar,
      TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraView = cameraView;
    this.tipText = tipText;
    this.containerLayout = containerLayout;
    this.bottomLayout = bottomLayout;
    this.topLayout = topLayout;
    this.controlLayout = controlLayout;
    this.divider = divider;
    this.indicatorLayout = indicatorLayout;
    this.magicIndicator = magicIndicator;
    this.optionLayout = optionLayout;
    this.shutterButton = shutterButton;
    this.cropContainer = cropContainer;
    this.cropView = cropView;
    this.zoomSeekBar = zoomSeekBar;
    this.countText = countText;
  }

  /**
   * A subclass stores the model and schedules a rebind. Null is accepted.
   */
  public abstract void setViewModel(@Nullable ToolCameraViewModel viewModel);

  public abstract void setProxyClick(@Nullable ToolScanFragment.ProxyClick proxyClick);

  @NonNull
  public static ToolFragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component through so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true and root is non-null, the inflated layout is added to root.
    // Otherwise root only supplies layout params, or none when it is null.
    return ViewDataBinding.<ToolFragmentCameraBinding>inflateInternal(inflater, R.layout.tool_fragment_camera, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root view has no layout params
    // from a container.
    return ViewDataBinding.<ToolFragmentCameraBinding>inflateInternal(inflater, R.layout.tool_fragment_camera, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from tool_fragment_camera, using the default component.
   */
  public static ToolFragmentCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for this layout id is a ToolFragmentCameraBinding.
    return (ToolFragmentCameraBinding)bind(component, view, R.layout.tool_fragment_camera);
  }
}
