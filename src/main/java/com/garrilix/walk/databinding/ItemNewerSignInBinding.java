/*
 * Abstract binding for item_newer_sign_in. It exposes six of the layout's views: a
 * ConstraintLayout field named rootLayout, a ConstraintLayout Group, a background image, a
 * withdraw label, and day and money texts. Static factories inflate the layout or attach to an
 * existing view through ViewDataBinding. They use DataBindingUtil's default component unless one
 * is given. No bindable variables are declared here, so the class serves as typed access to these
 * views.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.walk.R;

public abstract class ItemNewerSignInBinding extends ViewDataBinding {
  /**
   * Despite the name, the subclass fills this field from the cl_money view rather than from the
   * layout root. The actual root is kept separately in the subclass.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A ConstraintLayout Group, so setting its visibility also sets the visibility of every view it
   * references.
   */
  @NonNull
  public final Group signedGroup;

  @NonNull
  public final AppCompatImageView bgImage;

  @NonNull
  public final ShapeTextView withdrawAble;

  @NonNull
  public final AppCompatTextView dayText;

  @NonNull
  public final AppCompatTextView moneyText;

  /**
   * The order of the view parameters must match the bindings slots the subclass passes, and the
   * local field count is forwarded to ViewDataBinding.
   */
  protected ItemNewerSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, Group signedGroup, AppCompatImageView bgImage,
      AppCompatImageView ivIconSignined, ShapeTextView withdrawAble, AppCompatTextView dayText,
      AppCompatTextView moneyText, ShapeTextView signinedText, View vLineOne) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.signedGroup = signedGroup;
    this.bgImage = bgImage;
    this.withdrawAble = withdrawAble;
    this.dayText = dayText;
    this.moneyText = moneyText;
  }

  /**
   * Wraps a view already inflated from item_newer_sign_in, using the default component.
   */
  public static ItemNewerSignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewerSignInBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemNewerSignInBinding)ViewDataBinding.bind(component, view, R.layout.item_newer_sign_in);
  }

  @NonNull
  public static ItemNewerSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNewerSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNewerSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether LayoutInflater adds the new view to root. A non-null root also
    // supplies layout params when the view is not attached.
    return (ItemNewerSignInBinding)ViewDataBinding.<ItemNewerSignInBinding>inflateInternal(inflater, R.layout.item_newer_sign_in, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemNewerSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller must add getRoot() to a hierarchy.
    return (ItemNewerSignInBinding)ViewDataBinding.<ItemNewerSignInBinding>inflateInternal(inflater, R.layout.item_newer_sign_in, null, false, component);
  }
}
