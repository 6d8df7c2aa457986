/*
 * Declares an abstract binding for fragment_new_user with five id'd views and two bindable
 * variables, a view model and a click handler. The setters are abstract, so a subclass applies
 * each value and schedules the rebind, and the getters return the last value stored. The static
 * inflate methods use the default component and this layout id.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.walk.R;
import com.garrilix.walk.home.fragment.NewUserFragment;
import com.garrilix.walk.home.viewmodel.NewUserViewModel;

/**
 * Abstract binding for the "me" page layout; the view model's gold, money and tip texts are bound,
 * and the withdraw button calls the click proxy.
 */
public abstract class FragmentNewUserBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final RecyclerView rvUser;

  @NonNull
  public final RecyclerView rvMore;

  /**
   * Null until setViewModel is called. Only the subclass setter writes it.
   */
  @Bindable
  protected NewUserViewModel mViewModel;

  @Bindable
  protected NewUserFragment.ClickHandler mClickProxy;

  /**
   * The subclass passes these from slots 5 to 9 of its bindings array.
   */
  protected FragmentNewUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flTranslucent, ImageView ivHead, ImageView ivMine, RecyclerView rvUser,
      RecyclerView rvMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.ivHead = ivHead;
    this.ivMine = ivMine;
    this.rvUser = rvUser;
    this.rvMore = rvMore;
  }

  /**
   * Go through this setter rather than the field: the implementation also marks the view model
   * dirty and requests a rebind, and writing the field alone would leave the views stale.
   */
  public abstract void setViewModel(@Nullable NewUserViewModel viewModel);

  @Nullable
  public NewUserViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Like setViewModel, the implementation marks its own dirty bit so the withdraw listener is
   * rebuilt.
   */
  public abstract void setClickProxy(@Nullable NewUserFragment.ClickHandler clickProxy);

  @Nullable
  public NewUserFragment.ClickHandler getClickProxy() {
    return mClickProxy;
  }

  @NonNull
  public static FragmentNewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates fragment_new_user with the default component and attaches it to root only if
    // attachToRoot is true.
    return ViewDataBinding.<FragmentNewUserBinding>inflateInternal(inflater, R.layout.fragment_new_user, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNewUserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root view.
    return inflate(inflater, null, false);
  }

  public static FragmentNewUserBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from fragment_new_user.
    return (FragmentNewUserBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_new_user);
  }
}
