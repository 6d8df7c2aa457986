/*
 * Declares an abstract binding for the fragment_home layout that exposes its three text buttons, a
 * constraint Group, a RecyclerView and a countdown text view. Each inflate ends in inflateInternal
 * with the default component, and bind looks up a view already inflated from this layout.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.walk.R;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAlipay;

  @NonNull
  public final TextView btnRandomRedPacket;

  @NonNull
  public final TextView btnSignIn;

  @NonNull
  public final Group groupSignIn;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvCountdown;

  /**
   * Parameters are in alphabetical field order, not layout order. The subclass picks each one out
   * of the bindings array by its slot.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnAlipay,
      TextView btnRandomRedPacket, TextView btnSignIn, Group groupSignIn, RecyclerView recycler, TextView tvCountdown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAlipay = btnAlipay;
    this.btnRandomRedPacket = btnRandomRedPacket;
    this.btnSignIn = btnSignIn;
    this.groupSignIn = groupSignIn;
    this.recycler = recycler;
    this.tvCountdown = tvCountdown;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil's default component directly; this class has no overload that takes a
    // component.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    // The cast assumes the view came from fragment_home.
    return (FragmentHomeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_home);
  }
}
