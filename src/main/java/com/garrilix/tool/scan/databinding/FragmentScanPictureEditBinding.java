/*
 * Gives typed access to the crop screen's back and confirm buttons and its ScanUCropView; inflate
 * builds the layout with its binding, and bind wraps a view already inflated from it.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.smzs.ui.view.ScanUCropView;
import com.garrilix.tool.scan.R;

/**
 * Typed access to the fragment_scan_picture_edit views: the crop area and its two buttons.
 */
public abstract class FragmentScanPictureEditBinding extends ViewDataBinding {
  @NonNull public final TextView backBtn;

  @NonNull public final ScanUCropView cropView;

  @NonNull public final TextView confirmBtn;

  /**
   * The subclass passes the views found by id, with the crop view in the middle slot; the local
   * field count is how many fields it observes.
   */
  protected FragmentScanPictureEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView backBtn, ScanUCropView cropView, TextView confirmBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.cropView = cropView;
    this.confirmBtn = confirmBtn;
  }

  @NonNull
  public static FragmentScanPictureEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Takes a parent and an attach flag from the caller; the default binding component lets the
    // library pick this layout's Impl.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_scan_picture_edit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentScanPictureEditBinding bind(@NonNull View view) {
    return (FragmentScanPictureEditBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_scan_picture_edit);
  }
}
