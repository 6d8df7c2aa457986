/*
 * Base binding for the dialog_newer_sign_in layout. It holds seven views as final fields, plus two
 * layout variables, a click proxy and todayJlspNum. These sit in protected fields that the
 * subclass's setters write and these getters read. The static inflate and bind overloads route
 * through the default component to the library's inflateInternal or bind with this layout id.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.walk.R;
import com.hjq.shape.layout.ShapeLinearLayout;

public abstract class DialogNewerSignInBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnTextView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView rulesTv;

  @NonNull
  public final ShapeLinearLayout signInButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView videoIv;

  /**
   * The subclass reads this at click time, not when binding; null leaves taps without effect.
   */
  @Nullable
  protected com.garrilix.jxjb.ui.dialog.NewerSignInDialog.SignInClickProxy clickProxy;

  /**
   * Null is allowed; the subclass shows the video icon only when this equals 1.
   */
  @Nullable
  protected Integer todayJlspNum;

  /**
   * Fields are set from the arguments in the given order; the subclass casts each view slot to the
   * type listed here.
   */
  protected DialogNewerSignInBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnTextView, ImageView closeIv, RecyclerView recyclerView, TextView rulesTv, ShapeLinearLayout signInButton, TextView titleView, ImageView videoIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTextView = btnTextView;
    this.closeIv = closeIv;
    this.recyclerView = recyclerView;
    this.rulesTv = rulesTv;
    this.signInButton = signInButton;
    this.titleView = titleView;
    this.videoIv = videoIv;
  }

  /**
   * The implementation stores the value, sets its dirty bit and requests a rebind.
   */
  public abstract void setClickProxy(@Nullable com.garrilix.jxjb.ui.dialog.NewerSignInDialog.SignInClickProxy clickProxy);

  @Nullable
  public com.garrilix.jxjb.ui.dialog.NewerSignInDialog.SignInClickProxy getClickProxy() {
    return clickProxy;
  }

  public abstract void setTodayJlspNum(@Nullable Integer todayJlspNum);

  @Nullable
  public Integer getTodayJlspNum() {
    return todayJlspNum;
  }

  @NonNull
  public static DialogNewerSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the view stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogNewerSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNewerSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNewerSignInBinding>inflateInternal(inflater, R.layout.dialog_newer_sign_in, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogNewerSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so layout params from a container are not applied to the root.
    return ViewDataBinding.<DialogNewerSignInBinding>inflateInternal(inflater, R.layout.dialog_newer_sign_in, null, false, component);
  }

  public static DialogNewerSignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNewerSignInBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogNewerSignInBinding)bind(component, view, R.layout.dialog_newer_sign_in);
  }
}
