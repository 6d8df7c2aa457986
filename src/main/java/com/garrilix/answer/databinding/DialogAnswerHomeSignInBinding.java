package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.garrilix.answer.R;

/**
 * Typed access to the dialog_answer_home_sign_in views that the code uses, with its binding
 * variables.
 */
public abstract class DialogAnswerHomeSignInBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView btnSign;

  @NonNull
  public final LinearLayout clSignList;

  @NonNull
  public final LinearLayout clSignWay;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvFirstRow;

  @NonNull
  public final RecyclerView rvSecondRow;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvNormalSign;

  @NonNull
  public final TextView tvSeniorSign;

  @NonNull
  public final TextView tvVideoMoney;

  @Bindable
  protected com.garrilix.answer.mvvm.ui.dialog.AnswerHomeSignInDialog.ClickHandler mHandler;

  protected DialogAnswerHomeSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer,
      TextView btnSign,
      LinearLayout clSignList,
      LinearLayout clSignWay,
      ImageView ivBack,
      RecyclerView rvFirstRow,
      RecyclerView rvSecondRow,
      TextView tvMoney,
      TextView tvNormalSign,
      TextView tvSeniorSign,
      TextView tvVideoMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.btnSign = btnSign;
    this.clSignList = clSignList;
    this.clSignWay = clSignWay;
    this.ivBack = ivBack;
    this.rvFirstRow = rvFirstRow;
    this.rvSecondRow = rvSecondRow;
    this.tvMoney = tvMoney;
    this.tvNormalSign = tvNormalSign;
    this.tvSeniorSign = tvSeniorSign;
    this.tvVideoMoney = tvVideoMoney;
  }

  public abstract void setHandler(@Nullable com.garrilix.answer.mvvm.ui.dialog.AnswerHomeSignInDialog.ClickHandler handler);

  @Nullable
  public com.garrilix.answer.mvvm.ui.dialog.AnswerHomeSignInDialog.ClickHandler getHandler() {
    return mHandler;
  }

  @NonNull
  public static DialogAnswerHomeSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAnswerHomeSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAnswerHomeSignInBinding>inflateInternal(inflater, R.layout.dialog_answer_home_sign_in, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAnswerHomeSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAnswerHomeSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAnswerHomeSignInBinding>inflateInternal(inflater, R.layout.dialog_answer_home_sign_in, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_answer_home_sign_in layout.
   */
  public static DialogAnswerHomeSignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAnswerHomeSignInBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogAnswerHomeSignInBinding)bind(component, view, R.layout.dialog_answer_home_sign_in);
  }
}
