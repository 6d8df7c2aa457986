/*
 * Declares the dialog_new_tx_task binding: eight final view references set once through the
 * constructor, and static factories, with no bindable variables. The inflate overloads without a
 * component pass DataBindingUtil's default to the ones that inflate R.layout.dialog_new_tx_task
 * with inflateInternal. bind wraps a view that was already inflated from that layout.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.answer.R;
import com.garrilix.common.widget.StrokeTextView;
import com.garrilix.common.widget.TextProgressBar;

/**
 * Typed access to the dialog_new_tx_task views that the code uses.
 */
public abstract class DialogNewTxTaskBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout bottomLay;

  @NonNull
  public final ImageView closeIv;

  /**
   * A ConstraintLayout Group, so its visibility applies to the views it references rather than to
   * a view of its own.
   */
  @NonNull
  public final Group gpOne;

  @NonNull
  public final LottieAnimationView lavAllWithdraw;

  @NonNull
  public final StrokeTextView stThousandsYuan;

  @NonNull
  public final RecyclerView taskRecyclerView;

  @NonNull
  public final TextProgressBar txTargetPb;

  @NonNull
  public final TextView txTargetTextTv;

  /**
   * Each argument is stored once. All eight fields are final and are not null-checked here.
   */
  protected DialogNewTxTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLay,
      ImageView closeIv,
      Group gpOne,
      LottieAnimationView lavAllWithdraw,
      StrokeTextView stThousandsYuan,
      RecyclerView taskRecyclerView,
      TextProgressBar txTargetPb,
      TextView txTargetTextTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLay = bottomLay;
    this.closeIv = closeIv;
    this.gpOne = gpOne;
    this.lavAllWithdraw = lavAllWithdraw;
    this.stThousandsYuan = stThousandsYuan;
    this.taskRecyclerView = taskRecyclerView;
    this.txTargetPb = txTargetPb;
    this.txTargetTextTv = txTargetTextTv;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root; with false, root only supplies
   * layout params.
   */
  @NonNull
  public static DialogNewTxTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNewTxTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNewTxTaskBinding>inflateInternal(inflater, R.layout.dialog_new_tx_task, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach.
   */
  @NonNull
  public static DialogNewTxTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNewTxTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogNewTxTaskBinding>inflateInternal(inflater, R.layout.dialog_new_tx_task, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_new_tx_task layout.
   */
  public static DialogNewTxTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNewTxTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from dialog_new_tx_task. The layout id tells the library
    // which binding to build.
    return (DialogNewTxTaskBinding)bind(component, view, R.layout.dialog_new_tx_task);
  }
}
