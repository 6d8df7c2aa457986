/*
 * Holds typed references to the views of the fragment_scan_record layout and the binding of its
 * included default page. It also holds two bindable values, listState and viewModel, which a
 * subclass forwards to that page. Only setViewModel is declared here, so code holding this type
 * sets listState through setVariable. The inflate overloads create views and binding together,
 * bind wraps a tree already inflated, and overloads without a component use DataBindingUtil's
 * default one.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.ApiResult;
import com.garrilix.common.network.ListState;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.walk.R;

public abstract class FragmentScanRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  /**
   * A binding, not a view: the included page's own views and variables are reached through it.
   */
  @NonNull
  public final LayoutDefaultPageBinding defaultPage;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final AppCompatTextView settingText;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final TextView titleText;

  /**
   * Written by the subclass's setters, which notify observers with the matching BR id.
   */
  @Bindable
  protected ListState listState;

  @Bindable
  protected ApiResult viewModel;

  /**
   * The subclass passes its views in this order. Several neighbouring parameters share a type, so
   * a reordered call still compiles but stores the wrong view.
   */
  protected FragmentScanRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, LayoutDefaultPageBinding defaultPage, LinearLayout llBottom,
      PullRefreshLayout refreshLayout, RecyclerView recordList, ConstraintLayout topLay,
      AppCompatTextView settingText, TextView noDataText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.defaultPage = defaultPage;
    this.refreshLayout = refreshLayout;
    this.recordList = recordList;
    this.settingText = settingText;
    this.noDataText = noDataText;
    this.titleText = titleText;
  }

  /**
   * In FragmentScanRecordBindingImpl this stores the value, marks it dirty and schedules a rebind,
   * rather than updating views at once.
   */
  public abstract void setViewModel(@Nullable ApiResult viewModel);

  @NonNull
  public static FragmentScanRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentScanRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScanRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When a parent is given, layout params come from it even if attachToRoot is false.
    return ViewDataBinding.<FragmentScanRecordBinding>inflateInternal(inflater, R.layout.fragment_scan_record, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentScanRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentScanRecordBinding>inflateInternal(inflater, R.layout.fragment_scan_record, null, false, component);
  }

  public static FragmentScanRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScanRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of a tree inflated from this layout; a binding already on that tree is
    // returned as it is.
    return (FragmentScanRecordBinding)bind(component, view, R.layout.fragment_scan_record);
  }
}
