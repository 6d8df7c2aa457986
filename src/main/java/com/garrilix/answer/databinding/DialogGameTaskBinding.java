/*
 * Declares the dialog_game_task binding as callers see it: five final view references filled once
 * by the subclass constructor, four bindable variables with getters, and static factories. The
 * inflate overloads without a component pass DataBindingUtil's default component to the ones that
 * take it, which inflate R.layout.dialog_game_task through inflateInternal. bind wraps a view that
 * is already inflated. The setters are abstract, so the concrete binding decides how a change
 * reaches the views.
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
import androidx.recyclerview.widget.RecyclerView;
import com.garrilix.answer.R;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.widget.PullRefreshLayout;

/**
 * Typed access to the dialog_game_task views that the code uses, with its binding variables.
 */
public abstract class DialogGameTaskBinding extends ViewDataBinding {

  /**
   * A nested binding object rather than a view, so the concrete binding forwards invalidation,
   * pending checks and the lifecycle owner to it.
   */
  @NonNull
  public final LayoutDefaultPageBinding includeLoadState;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PullRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvTabOne;

  @NonNull
  public final TextView tvTabTwo;

  /**
   * Boxed so that null is allowed. The getter returns this field directly, and only the concrete
   * setter marks a change for rebind.
   */
  @Bindable
  protected java.lang.Integer mType;

  @Bindable
  protected com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel mViewModel;

  @Bindable
  protected com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.TabClickHandler mTabHandler;

  @Bindable
  protected com.garrilix.common.network.ApiResult mApiResult;

  /**
   * _localFieldCount is the number of observable fields the binding watches. The concrete binding
   * passes 0.
   */
  protected DialogGameTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutDefaultPageBinding includeLoadState,
      RecyclerView recyclerView,
      PullRefreshLayout swipeRefresh,
      TextView tvTabOne,
      TextView tvTabTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeLoadState = includeLoadState;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.tvTabOne = tvTabOne;
    this.tvTabTwo = tvTabTwo;
  }

  /**
   * Abstract so the concrete binding can flag the change and schedule a rebind. The field is
   * written there and read here.
   */
  public abstract void setType(@Nullable java.lang.Integer type);

  @Nullable
  public java.lang.Integer getType() {
    return mType;
  }

  public abstract void setViewModel(@Nullable com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel viewModel);

  @Nullable
  public com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setTabHandler(@Nullable com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.TabClickHandler tabHandler);

  @Nullable
  public com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.TabClickHandler getTabHandler() {
    return mTabHandler;
  }

  public abstract void setApiResult(@Nullable com.garrilix.common.network.ApiResult apiResult);

  @Nullable
  public com.garrilix.common.network.ApiResult getApiResult() {
    return mApiResult;
  }

  /**
   * Passing the default component spares callers from handling binding components. With
   * attachToRoot true, the inflated tree is added to root.
   */
  @NonNull
  public static DialogGameTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGameTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGameTaskBinding>inflateInternal(inflater, R.layout.dialog_game_task, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, so the returned root has no layout params taken from a
   * parent.
   */
  @NonNull
  public static DialogGameTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGameTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogGameTaskBinding>inflateInternal(inflater, R.layout.dialog_game_task, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_game_task layout.
   */
  public static DialogGameTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGameTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the binding for this layout. The cast assumes the view
    // was inflated from dialog_game_task.
    return (DialogGameTaskBinding)bind(component, view, R.layout.dialog_game_task);
  }
}
