/*
 * Declares the binding for the tool_fragment_voice_result layout. It exposes the title bar, two
 * shape text views and a text view, and holds bindable slots for a ToolScanResultViewModel and a
 * ToolVoiceResultFragment.ResultActions. Its static factories inflate or bind that layout, with
 * the default binding component passed along when none is given.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.garrilix.tool.scan.R;

/**
 * Subclasses supply the setters and the binding logic. The fields here are assigned once in the
 * constructor.
 */
public abstract class ToolFragmentVoiceResultBinding extends ViewDataBinding {

    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final ShapeTextView shapeTextView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final ShapeTextView shapeTextView2;

    @Bindable
    protected com.garrilix.smzs.viewmodel.ToolScanResultViewModel mViewModel;
    /**
     * Holds a ResultActions rather than a ProxyClick as in the text-result binding, although the
     * setter is still named setProxyClick.
     */
    @Bindable
    protected com.garrilix.smzs.ui.fragment.ToolVoiceResultFragment.ResultActions mProxyClick;

    /**
     * _localFieldCount goes to the base class. Only four of the given views are kept in fields.
     */
    protected ToolFragmentVoiceResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline guideline
        , ShapeView shapeView
        , TextView textView11
        , TitleBar titleBar
        , ShapeTextView shapeTextView
        , TextView textView
        , ShapeTextView shapeTextView2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.shapeTextView = shapeTextView;
        this.textView = textView;
        this.shapeTextView2 = shapeTextView2;
    }

    public abstract void setProxyClick(@Nullable com.garrilix.smzs.ui.fragment.ToolVoiceResultFragment.ResultActions ProxyClick);

    public abstract void setViewModel(@Nullable com.garrilix.smzs.viewmodel.ToolScanResultViewModel ViewModel);

    /**
     * Inflates the layout with root as parent, attaching only when attachToRoot is true; root may
     * be null.
     */
    @NonNull
    public static ToolFragmentVoiceResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateIntoParent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching.
     */
    @NonNull
    public static ToolFragmentVoiceResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ToolFragmentVoiceResultBinding inflateIntoParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ToolFragmentVoiceResultBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_voice_result, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ToolFragmentVoiceResultBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ToolFragmentVoiceResultBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_voice_result, null, false, bindingComponent);
    }
    /**
     * Binds a view that already holds this layout, using the default component.
     */
    public static ToolFragmentVoiceResultBinding bind(@NonNull View view) {
        return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ToolFragmentVoiceResultBinding bindWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        return (ToolFragmentVoiceResultBinding)bind(bindingComponent, view, R.layout.tool_fragment_voice_result);
    }
}
