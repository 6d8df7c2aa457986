/*
 * Declares three view references and a nullable click-handler variable that an implementing
 * subclass fills in; unlike the sibling bindings here, it offers no inflate or bind factories.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.garrilix.scan_smzs.ui.dialog.SelectLoginWayDialog;

/**
 * Typed access to the dialog_select_login_way views, with its click-handler variable.
 */
public abstract class DialogSelectLoginWayBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView tvSelectFirst;

  @NonNull
  public final TextView tvSelectSecond;

  /**
   * Null until setClickHandler runs; the subclass's listeners read it at click time.
   */
  @Bindable
  protected SelectLoginWayDialog.SelectLoginWayClickHandler mClickHandler;

  /**
   * Views come in field-name order: ivCancel, tvSelectFirst, tvSelectSecond.
   */
  protected DialogSelectLoginWayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCancel,
      TextView tvSelectFirst,
      TextView tvSelectSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCancel = ivCancel;
    this.tvSelectFirst = tvSelectFirst;
    this.tvSelectSecond = tvSelectSecond;
  }

  /**
   * Implemented by the subclass, which stores the value in mClickHandler.
   */
  public abstract void setClickHandler(@Nullable SelectLoginWayDialog.SelectLoginWayClickHandler clickHandler);

  @Nullable
  public SelectLoginWayDialog.SelectLoginWayClickHandler getClickHandler() {
    // Returns whatever was last set, or null.
    return mClickHandler;
  }
}
