/*
 * Declares the binding for the tool_fragment_text_result layout. It holds final fields for the
 * views that outside code uses and bindable slots for a ToolTextResultFragment.ProxyClick and a
 * ToolScanResultViewModel. It also offers static factories that inflate or bind that layout. Each
 * factory without a component argument passes the default binding component along, and every path
 * ends in a base-class call with the same layout id, whose result is cast to this type.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarWhiteBinding;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.tool.scan.R;

/**
 * Subclasses supply the two setters and the binding logic. The fields here are assigned once in
 * the constructor.
 */
public abstract class ToolFragmentTextResultBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flAd;
    /**
     * The included title bar is exposed as its own binding rather than as a single view.
     */
    @NonNull
    public final TitleBarWhiteBinding titleBar;
    @NonNull
    public final AppCompatImageView ivFood;
    @NonNull
    public final ShapeTextView shapeTextView2;
    @NonNull
    public final ShapeTextView shapeTextView3;
    @NonNull
    public final ShapeTextView shapeTextView4;

    /**
     * Both fields are set through the abstract setters; ToolFragmentTextResultBindingImpl reads
     * mProxyClick at click time and mViewModel on each rebind.
     */
    @Bindable
    protected com.garrilix.smzs.ui.fragment.ToolTextResultFragment.ProxyClick mProxyClick;
    @Bindable
    protected com.garrilix.smzs.viewmodel.ToolScanResultViewModel mViewModel;

    /**
     * Receives views already found in the layout. _localFieldCount tells the base class how many
     * observable slots the subclass uses.
     */
    protected ToolFragmentTextResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flAd
        , TitleBarWhiteBinding titleBar
        , AppCompatImageView ivFood
        , NestedScrollView nestedScrollView
        , ShapeTextView shapeTextView2
        , ShapeTextView shapeTextView3
        , TextView textView17
        , ShapeTextView shapeTextView4
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flAd = flAd;
        this.titleBar = titleBar;
        this.ivFood = ivFood;
        this.shapeTextView2 = shapeTextView2;
        this.shapeTextView3 = shapeTextView3;
        this.shapeTextView4 = shapeTextView4;
    }

    public abstract void setProxyClick(@Nullable com.garrilix.smzs.ui.fragment.ToolTextResultFragment.ProxyClick ProxyClick);

    public abstract void setViewModel(@Nullable com.garrilix.smzs.viewmodel.ToolScanResultViewModel ViewModel);

    /**
     * Inflates the layout with root as parent, attaching to it only when attachToRoot is true;
     * root may be null.
     */
    @NonNull
    public static ToolFragmentTextResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateIntoParent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so no parent layout parameters apply to the
     * root view.
     */
    @NonNull
    public static ToolFragmentTextResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ToolFragmentTextResultBinding inflateIntoParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ToolFragmentTextResultBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_text_result, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ToolFragmentTextResultBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ToolFragmentTextResultBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_text_result, null, false, bindingComponent);
    }
    /**
     * Binds a view that already holds this layout, using the default component.
     */
    public static ToolFragmentTextResultBinding bind(@NonNull View view) {
        return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ToolFragmentTextResultBinding bindWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        return (ToolFragmentTextResultBinding)bind(bindingComponent, view, R.layout.tool_fragment_text_result);
    }
}
