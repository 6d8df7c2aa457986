/*
 * Holds typed references to the views of the dialog_red_diff_coin_result layout. It also offers
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Each factory ends in the data binding library's inflateInternal or bind call, which builds the
 * concrete subclass and passes the located views up to the protected constructor. The shorter
 * overloads fill in DataBindingUtil's default component and delegate, so a caller needs only a
 * LayoutInflater or a View.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.walk.R;

public abstract class DialogRedDiffCoinResultBinding extends ViewDataBinding {

  @NonNull
  public final TextView diffCoinTv;

  @NonNull
  public final TextView diffLeftTv;

  @NonNull
  public final TextView diffRightTv;

  @NonNull
  public final ShapeTextView moneyChangeTv;

  @NonNull
  public final TextView moneyTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final FrameLayout ttAdContainer;

  /**
   * Takes every located view in the order the subclass casts them, and stores seven of them as
   * final public fields. The int argument tells the base class how many observable fields it
   * tracks.
   */
  protected DialogRedDiffCoinResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView diffCoinTv, TextView diffLeftTv, TextView diffRightTv, TextView leftDesc,
      ShapeTextView moneyChangeTv, TextView moneyTv, TextView rightDesc, TextView timeTv,
      ImageView topBg, FrameLayout ttAdContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.diffCoinTv = diffCoinTv;
    this.diffLeftTv = diffLeftTv;
    this.diffRightTv = diffRightTv;
    this.moneyChangeTv = moneyChangeTv;
    this.moneyTv = moneyTv;
    this.timeTv = timeTv;
    this.ttAdContainer = ttAdContainer;
  }

  /**
   * Goes through the component overload below, which inflates with a null parent and attachToRoot
   * false. The returned tree is therefore detached and its root gets no layout params from a
   * container.
   */
  @NonNull
  public static DialogRedDiffCoinResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * As with LayoutInflater.inflate, true adds the inflated tree to root, while false uses root
   * only to build layout params. A null root behaves like the parentless overload above.
   */
  @NonNull
  public static DialogRedDiffCoinResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.dialog_red_diff_coin_result with the given component and returns the binding
   * that inflateInternal creates for it.
   */
  @Deprecated
  @NonNull
  public static DialogRedDiffCoinResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRedDiffCoinResultBinding>inflateInternal(inflater, R.layout.dialog_red_diff_coin_result, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogRedDiffCoinResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogRedDiffCoinResultBinding>inflateInternal(inflater, R.layout.dialog_red_diff_coin_result, null, false, component);
  }

  /**
   * Use this when the view tree already exists, for example when it was inflated elsewhere. It
   * returns the binding for that tree, cast to this type.
   */
  public static DialogRedDiffCoinResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRedDiffCoinResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding registered for this layout id.
    return (DialogRedDiffCoinResultBinding)bind(component, view, R.layout.dialog_red_diff_coin_result);
  }
}
