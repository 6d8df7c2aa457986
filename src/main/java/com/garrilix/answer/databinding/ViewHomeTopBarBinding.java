/*
 * Binding for the home top bar layout. It exposes only the root view, because the layout gives no
 * child an id and declares no variables. The inflate overloads create the layout, and the bind
 * overloads wrap an existing root. In both cases the data binding library builds the concrete
 * binding around that root.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.garrilix.answer.R;

/**
 * Typed access to the view_home_top_bar views that the code uses.
 */
public abstract class ViewHomeTopBarBinding extends ViewDataBinding {

  /**
   * Has no view parameters, because no child view is mapped to a field.
   */
  protected ViewHomeTopBarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewHomeTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil. That component is null if none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewHomeTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewHomeTopBarBinding>inflateInternal(inflater, R.layout.view_home_top_bar, root, attachToRoot, component);
  }

  @NonNull
  public static ViewHomeTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewHomeTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is created detached, so the caller must add it to a hierarchy.
    return ViewDataBinding.<ViewHomeTopBarBinding>inflateInternal(inflater, R.layout.view_home_top_bar, null, false, component);
  }

  /**
   * The view must be the root of an inflated view_home_top_bar layout.
   */
  public static ViewHomeTopBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHomeTopBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for this view.
    return (ViewHomeTopBarBinding)bind(component, view, R.layout.view_home_top_bar);
  }
}
