/*
 * Abstract binding type for the activity_replace_fragment layout, the type that callers hold. Its
 * static factories either inflate the layout or attach to a view that is already inflated. Every
 * path ends in ViewDataBinding.inflateInternal or the inherited bind with
 * R.layout.activity_replace_fragment. The runtime then asks the module mapper, which checks the
 * root tag and builds ActivityReplaceFragmentBindingImpl.
 */
package com.example.library_mvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.FrameLayout;
import com.example.library_mvvm.R;

/**
 * Typed access to the activity_replace_fragment views: the fragment container. This layout has no variables.
 */
public abstract class ActivityReplaceFragmentBinding extends ViewDataBinding {

  @NonNull public final FrameLayout content;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the Impl passes 0.
   */
  protected ActivityReplaceFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
  }

  @NonNull
  public static ActivityReplaceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component pass DataBindingUtil's default component, so a component
    // set there reaches them too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReplaceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReplaceFragmentBinding>inflateInternal(inflater, R.layout.activity_replace_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReplaceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReplaceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the layout is inflated detached, so the root's layout params are not
    // resolved against any parent.
    return ViewDataBinding.<ActivityReplaceFragmentBinding>inflateInternal(inflater, R.layout.activity_replace_fragment, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_replace_fragment layout.
   */
  public static ActivityReplaceFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReplaceFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // A view with the wrong tag fails inside the mapper, before this cast.
    return (ActivityReplaceFragmentBinding)bind(component, view, R.layout.activity_replace_fragment);
  }
}
