/*
 * Declares typed handles for the views of the frament_answer_win_home layout and two binding
 * variables, fragment and homeResult, which the concrete subclass turns into pending rebinds.
 * Callers get an instance from inflate or from bind. inflate creates the layout by its resource
 * id. bind wraps a view tree that was already inflated from that layout. Both paths pass an
 * optional binding component to the data binding runtime. The setters are abstract so the subclass
 * can mark dirty flags and schedule a rebind, while the getters only read the protected fields
 * that the subclass writes.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.garrilix.answer.R;
import com.garrilix.answer.widget.TextProgressBar;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.widget.PullRefreshLayout;

/**
 * Typed access to the frament_answer_win_home views that the code uses, with its binding variables.
 */
public abstract class FramentAnswerWinHomeBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout clGoAnswer;

  @NonNull
  public final FrameLayout flStatusBar;

  /**
   * This is the binding of the included layout_default_page layout rather than a plain view, so
   * the title area's own variables are set through this nested binding.
   */
  @NonNull
  public final LayoutDefaultPageBinding includeTitle;

  @NonNull
  public final ImageView ivGoAnswerShake;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final RecyclerView rvWithdraw;

  @NonNull
  public final FrameLayout sclMusicSwitch;

  @NonNull
  public final TextView stvRule;

  @NonNull
  public final TextView stvScrollTip;

  @NonNull
  public final PullRefreshLayout swipeRefresh;

  @NonNull
  public final TextProgressBar tpbPassProgressbar;

  @NonNull
  public final TextView tvPassDesc;

  @NonNull
  public final TextView tvPassTip;

  @NonNull
  public final ViewFlipper vfRollingInfo;

  @Bindable
  protected com.garrilix.answer.mvvm.ui.fragment.AnswerWinHomeFragment mFragment;

  @Bindable
  protected com.garrilix.common.network.ApiResult mHomeResult;

  /**
   * Receives the views that the subclass has already located, in this parameter order rather than
   * in layout slot order; _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected FramentAnswerWinHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout clGoAnswer,
      FrameLayout flStatusBar,
      LayoutDefaultPageBinding includeTitle,
      ImageView ivGoAnswerShake,
      ImageView ivVoice,
      RecyclerView rvWithdraw,
      FrameLayout sclMusicSwitch,
      TextView stvRule,
      TextView stvScrollTip,
      PullRefreshLayout swipeRefresh,
      TextProgressBar tpbPassProgressbar,
      TextView tvPassDesc,
      TextView tvPassTip,
      ViewFlipper vfRollingInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clGoAnswer = clGoAnswer;
    this.flStatusBar = flStatusBar;
    this.includeTitle = includeTitle;
    this.ivGoAnswerShake = ivGoAnswerShake;
    this.ivVoice = ivVoice;
    this.rvWithdraw = rvWithdraw;
    this.sclMusicSwitch = sclMusicSwitch;
    this.stvRule = stvRule;
    this.stvScrollTip = stvScrollTip;
    this.swipeRefresh = swipeRefresh;
    this.tpbPassProgressbar = tpbPassProgressbar;
    this.tvPassDesc = tvPassDesc;
    this.tvPassTip = tvPassTip;
    this.vfRollingInfo = vfRollingInfo;
  }

  public abstract void setFragment(@Nullable com.garrilix.answer.mvvm.ui.fragment.AnswerWinHomeFragment fragment);

  @Nullable
  public com.garrilix.answer.mvvm.ui.fragment.AnswerWinHomeFragment getFragment() {
    return mFragment;
  }

  public abstract void setHomeResult(@Nullable com.garrilix.common.network.ApiResult homeResult);

  @Nullable
  public com.garrilix.common.network.ApiResult getHomeResult() {
    return mHomeResult;
  }

  @NonNull
  public static FramentAnswerWinHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered through DataBindingUtil.setDefaultComponent, which is null
    // when none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FramentAnswerWinHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root when attachToRoot is true; otherwise root only supplies layout
    // parameters. The call then returns the binding tied to the new view tree.
    return ViewDataBinding.<FramentAnswerWinHomeBinding>inflateInternal(inflater, R.layout.frament_answer_win_home, root, attachToRoot, component);
  }

  @NonNull
  public static FramentAnswerWinHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FramentAnswerWinHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the layout is inflated detached and the caller must add the returned
    // root view to a hierarchy.
    return ViewDataBinding.<FramentAnswerWinHomeBinding>inflateInternal(inflater, R.layout.frament_answer_win_home, null, false, component);
  }

  /**
   * The view must be the root of an inflated frament_answer_win_home layout.
   */
  public static FramentAnswerWinHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FramentAnswerWinHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps the views of the existing tree by this layout id instead of inflating new ones; the
    // cast relies on the view coming from this layout.
    return (FramentAnswerWinHomeBinding)bind(component, view, R.layout.frament_answer_win_home);
  }
}
