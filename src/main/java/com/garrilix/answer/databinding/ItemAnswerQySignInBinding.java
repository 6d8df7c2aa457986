/*
 * Gives typed access to the day and status text views of item_answer_qy_sign_in and holds one
 * Daily_gold item as its binding variable. Instances come from inflate, which creates the layout
 * by its id, or from bind, which wraps a tree already inflated from it. setItem is left to the
 * subclass so that it can flag a rebind, while getItem only reads mItem.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.garrilix.answer.R;

/**
 * Typed access to the item_answer_qy_sign_in views that the code uses, with its binding variables.
 */
public abstract class ItemAnswerQySignInBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvStatus;

  @Bindable
  protected com.garrilix.common.bean.qcjb.AnswerSignInBean.Result.Daily_gold mItem;

  /**
   * Takes the two views that the subclass located by slot; _localFieldCount is the number of
   * observable fields the subclass tracks.
   */
  protected ItemAnswerQySignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDay,
      TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDay = tvDay;
    this.tvStatus = tvStatus;
  }

  public abstract void setItem(@Nullable com.garrilix.common.bean.qcjb.AnswerSignInBean.Result.Daily_gold item);

  @Nullable
  public com.garrilix.common.bean.qcjb.AnswerSignInBean.Result.Daily_gold getItem() {
    return mItem;
  }

  @NonNull
  public static ItemAnswerQySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAnswerQySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root only when attachToRoot is true; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemAnswerQySignInBinding>inflateInternal(inflater, R.layout.item_answer_qy_sign_in, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAnswerQySignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAnswerQySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<ItemAnswerQySignInBinding>inflateInternal(inflater, R.layout.item_answer_qy_sign_in, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_answer_qy_sign_in layout.
   */
  public static ItemAnswerQySignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAnswerQySignInBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps the views of an existing tree by this layout id instead of inflating new ones.
    return (ItemAnswerQySignInBinding)bind(component, view, R.layout.item_answer_qy_sign_in);
  }
}
