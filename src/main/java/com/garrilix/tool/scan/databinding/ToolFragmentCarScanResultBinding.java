/*
 * Declares the typed view handle for the car scan result layout. It exposes the ad frame, the
 * included title bar, the food image, two buttons and the info text as fields. It also holds the
 * click proxy and view model variables that a subclass binds. Every static inflate and bind method
 * resolves to R.layout.tool_fragment_car_scan_result through ViewDataBinding, and the forms
 * without a component supply DataBindingUtil's default component.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarWhiteBinding;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.smzs.ui.fragment.ToolCarScanResultFragment;
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel;
import com.garrilix.tool.scan.R;

public abstract class ToolFragmentCarScanResultBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flAd;
    @NonNull
    public final TitleBarWhiteBinding titleBar;
    @NonNull
    public final AppCompatImageView foodImage;
    @NonNull
    public final ShapeTextView actionButton;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final ShapeTextView bottomButton;
    /**
     * Assigned by setProxyClick; the binding variable id used for it is BR.proxyClick, not a name
     * matching this field.
     */
    @Bindable
    protected ToolCarScanResultFragment.ClickProxy proxy;
    @Bindable
    protected ToolScanResultViewModel viewModel;

    /**
     * Receives views already located in the inflated tree; _localFieldCount is the number of
     * observable values the subclass tracks by local field id.
     */
    protected ToolFragmentCarScanResultBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flAd, TitleBarWhiteBinding titleBar, AppCompatImageView foodImage, ShapeConstraintLayout shapeConstraintLayout3, ShapeTextView actionButton, TextView textView17, TextView infoText, ShapeTextView bottomButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flAd = flAd;
        this.titleBar = titleBar;
        this.foodImage = foodImage;
        this.actionButton = actionButton;
        this.infoText = infoText;
        this.bottomButton = bottomButton;
    }

    /**
     * Both setters accept null and are implemented by the subclass, which records the change and
     * schedules a rebind instead of updating views at once.
     */
    public abstract void setProxyClick(@Nullable ToolCarScanResultFragment.ClickProxy clickProxy);

    public abstract void setViewModel(@Nullable ToolScanResultViewModel toolScanResultViewModel);

    @NonNull
    public static ToolFragmentCarScanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolFragmentCarScanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ToolFragmentCarScanResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_car_scan_result, root, attachToRoot, component);
    }

    @NonNull
    public static ToolFragmentCarScanResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolFragmentCarScanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ToolFragmentCarScanResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_car_scan_result, null, false, component);
    }

    /**
     * Wraps a view already inflated from tool_fragment_car_scan_result, using the default
     * component.
     */
    public static ToolFragmentCarScanResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToolFragmentCarScanResultBinding bind(@NonNull View view, @Nullable Object component) {
        return (ToolFragmentCarScanResultBinding) ViewDataBinding.bind(component, view, R.layout.tool_fragment_car_scan_result);
    }
}
