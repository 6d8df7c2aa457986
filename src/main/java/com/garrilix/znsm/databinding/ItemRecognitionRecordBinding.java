/*
 * Gives typed access to the views of one item_recognition_record row and holds two data binding
 * variables, a ToolRecognitionRecordViewModel and a RecognitionRecordBean.RecordItemBean. Unlike
 * the dialog bindings, this one carries data: a caller inflates or binds the row, then passes the
 * view model and the record item through setViewModel and setItem. The exposed imageIcon,
 * shapeTextView, titleTv and timeTv views are the row's parts that code can reach directly.
 */
package com.garrilix.znsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.common.bean.aiznsm.RecognitionRecordBean;
import com.garrilix.znsm.R;
import com.garrilix.znsm.viewmodel.ToolRecognitionRecordViewModel;

public abstract class ItemRecognitionRecordBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView imageIcon;

  @NonNull
  public final ShapeTextView shapeTextView;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatTextView timeTv;

  @Bindable
  protected ToolRecognitionRecordViewModel viewModel;

  /**
   * Record data for this row; null is accepted by setItem, so any expression using it has to
   * handle a missing item.
   */
  @Bindable
  protected RecognitionRecordBean.RecordItemBean item;

  /**
   * All four views passed in are stored, so each is reachable directly on the binding without a
   * findViewById call.
   */
  protected ItemRecognitionRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView imageIcon, ShapeTextView shapeTextView, AppCompatTextView titleTv,
      AppCompatTextView timeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageIcon = imageIcon;
    this.shapeTextView = shapeTextView;
    this.titleTv = titleTv;
    this.timeTv = timeTv;
  }

  /**
   * Abstract so the concrete binding decides how a new view model is stored and when the row
   * rebinds.
   */
  public abstract void setViewModel(@Nullable ToolRecognitionRecordViewModel viewModel);

  /**
   * Takes the record for this row; in a list the same binding is reused, so each new position sets
   * its own item.
   */
  public abstract void setItem(@Nullable RecognitionRecordBean.RecordItemBean item);

  @NonNull
  public static ItemRecognitionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRecognitionRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecognitionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here; list adapters usually pass the parent with attachToRoot false so
    // the row is sized by the parent but added by the list.
    return ViewDataBinding.<ItemRecognitionRecordBinding>inflateInternal(inflater, R.layout.item_recognition_record, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemRecognitionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRecognitionRecordBinding>inflateInternal(inflater, R.layout.item_recognition_record, null, false, component);
  }

  public static ItemRecognitionRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecognitionRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an item_recognition_record layout.
    return (ItemRecognitionRecordBinding)bind(component, view, R.layout.item_recognition_record);
  }
}
