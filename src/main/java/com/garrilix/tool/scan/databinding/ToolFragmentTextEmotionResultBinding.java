/*
 * Declares the binding type for the text emotion result screen. It exposes an emotion image, three
 * shape text views and a title bar, and holds a bindable click proxy and view model. All inflate
 * and bind overloads resolve to R.layout.tool_fragment_text_emotion_result. The abstract setters
 * are where a concrete binding stores each variable and refreshes the views.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.garrilix.smzs.ui.fragment.ToolTextEmotionResultFragment;
import com.garrilix.smzs.viewmodel.ToolTextEmotionResultViewModel;
import com.garrilix.tool.scan.R;

public abstract class ToolFragmentTextEmotionResultBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivEmotion;

  @NonNull
  public final ShapeTextView firstText;

  @NonNull
  public final ShapeTextView secondText;

  @NonNull
  public final ShapeTextView thirdText;

  @NonNull
  public final TitleBar titleBar;

  @Bindable
  protected ToolTextEmotionResultFragment.ProxyClick proxyClick;

  @Bindable
  protected ToolTextEmotionResultViewModel viewModel;

  /**
   * Arguments are matched by position, so a subclass must pass its mapped views in exactly this
   * order, with titleBar last.
   */
  protected ToolFragmentTextEmotionResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivEmotion, LinearLayoutCompat linearLayoutCompat,
      ShapeTextView firstText, ShapeTextView secondText, ShapeTextView thirdText,
      ShapeView shapeView2, ShapeView shapeView4, ShapeView shapeView5, TextView textView11,
      TextView textView21, TextView textView22, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmotion = ivEmotion;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.titleBar = titleBar;
  }

  public abstract void setProxyClick(@Nullable ToolTextEmotionResultFragment.ProxyClick proxyClick);

  public abstract void setViewModel(@Nullable ToolTextEmotionResultViewModel viewModel);

  @NonNull
  public static ToolFragmentTextEmotionResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and defers to the deprecated four-argument overload,
    // which inflates the layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentTextEmotionResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to add the returned root
    // to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentTextEmotionResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, typed here as this class.
    return ViewDataBinding.<ToolFragmentTextEmotionResultBinding>inflateInternal(inflater, R.layout.tool_fragment_text_emotion_result, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ToolFragmentTextEmotionResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentTextEmotionResultBinding>inflateInternal(inflater, R.layout.tool_fragment_text_emotion_result, null, false, component);
  }

  public static ToolFragmentTextEmotionResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentTextEmotionResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view inflated from this layout, cast to this type.
    return (ToolFragmentTextEmotionResultBinding)bind(component, view, R.layout.tool_fragment_text_emotion_result);
  }
}
