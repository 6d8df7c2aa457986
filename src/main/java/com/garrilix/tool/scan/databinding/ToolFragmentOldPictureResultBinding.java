/*
 * Declares the fields and entry points for the old-picture result layout: the views a concrete
 * binding fills in, the bindable view model and ProxyClick, and static inflate and bind helpers
 * that build that binding from tool_fragment_old_picture_result. Callers inflate or bind first,
 * then supply the view model and click handler through the abstract setters.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarWhiteBinding;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.smzs.ui.fragment.ToolOldPictureResultFragment;
import com.garrilix.smzs.ui.view.ImageParallelView;
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel;

public abstract class ToolFragmentOldPictureResultBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flTranslucent;
    @NonNull
    public final ImageParallelView imageParallelView;
    /**
     * Set through setViewModel and read by the concrete binding when it refreshes the views.
     */
    @Bindable
    protected ToolScanResultViewModel mViewModel;
    @NonNull
    public final TitleBarWhiteBinding titleBar;
    @NonNull
    public final ImageView ivFood;
    @NonNull
    public final ShapeTextView shapeTextView1;
    @NonNull
    public final ShapeTextView shapeTextView2;
    @Bindable
    protected ToolOldPictureResultFragment.ProxyClick mProxyClick;

    /**
     * Takes the views in the order the concrete binding unpacks them; _localFieldCount sizes the
     * set of observable slots the base class tracks.
     */
    protected ToolFragmentOldPictureResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout bottomLay, FrameLayout flTranslucent, ImageParallelView imageParallelView
        , TitleBarWhiteBinding titleBar, ImageView ivFood, ShapeTextView shapeTextView1, ShapeTextView shapeTextView2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flTranslucent = flTranslucent;
        this.imageParallelView = imageParallelView;
        this.titleBar = titleBar;
        this.ivFood = ivFood;
        this.shapeTextView1 = shapeTextView1;
        this.shapeTextView2 = shapeTextView2;
    }
    public abstract void setViewModel(@Nullable ToolScanResultViewModel ViewModel);

    public abstract void setFragment(@Nullable ToolOldPictureResultFragment fragment);

    public abstract void setProxyClick(@Nullable ToolOldPictureResultFragment.ProxyClick proxyClick);
    /**
     * Uses the default DataBindingComponent; the layout is attached to root only when attachToRoot
     * is true.
     */
    @NonNull
    public static ToolFragmentOldPictureResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ToolFragmentOldPictureResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and returns the binding attached to it, cast to this
        // type.
        return (ToolFragmentOldPictureResultBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.garrilix.tool.scan.R.layout.tool_fragment_old_picture_result, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ToolFragmentOldPictureResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, using the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ToolFragmentOldPictureResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ToolFragmentOldPictureResultBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.garrilix.tool.scan.R.layout.tool_fragment_old_picture_result, null, false, bindingComponent);
    }
    public static ToolFragmentOldPictureResultBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ToolFragmentOldPictureResultBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ToolFragmentOldPictureResultBinding)bind(bindingComponent, view, com.garrilix.tool.scan.R.layout.tool_fragment_old_picture_result);
    }
}
