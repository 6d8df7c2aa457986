/*
 * Gives typed access to the title and button text views of item_game_task and holds one
 * TaskItemBean as its binding variable. Instances come from inflate, which creates the layout by
 * its id, or from bind, which wraps a tree already inflated from it. setItem is left to the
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
 * Typed access to the item_game_task views that the code uses, with its binding variables.
 */
public abstract class ItemGameTaskBinding extends ViewDataBinding {

  @NonNull
  public final TextView stvBtn;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected com.garrilix.common.bean.qcjb.GameTaskBean.Result.TaskItemBean mItem;

  /**
   * Takes the two views that the subclass located by slot, in this parameter order;
   * _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected ItemGameTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView stvBtn,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stvBtn = stvBtn;
    this.tvTitle = tvTitle;
  }

  public abstract void setItem(@Nullable com.garrilix.common.bean.qcjb.GameTaskBean.Result.TaskItemBean item);

  @Nullable
  public com.garrilix.common.bean.qcjb.GameTaskBean.Result.TaskItemBean getItem() {
    return mItem;
  }

  @NonNull
  public static ItemGameTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root only when attachToRoot is true; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemGameTaskBinding>inflateInternal(inflater, R.layout.item_game_task, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGameTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<ItemGameTaskBinding>inflateInternal(inflater, R.layout.item_game_task, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_game_task layout.
   */
  public static ItemGameTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps the views of an existing tree by this layout id instead of inflating new ones.
    return (ItemGameTaskBinding)bind(component, view, R.layout.item_game_task);
  }
}
