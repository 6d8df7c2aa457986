/*
 * Declares the typed view handle for the card scan layout. It exposes the camera preview, capture
 * button, thumbnail image, result list and crop view as fields. It also holds the
 * ToolCardScanFragment.ProxyClick and ToolCameraViewModel variables that a subclass binds. Every
 * static factory resolves to R.layout.tool_fragment_card_scan through ViewDataBinding, and the
 * forms without a component supply DataBindingUtil's default component.
 */
package com.garrilix.tool.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.smzs.ui.fragment.ToolCardScanFragment;
import com.garrilix.smzs.ui.view.ScanUCropView;
import com.garrilix.smzs.viewmodel.ToolCameraViewModel;
import com.garrilix.tool.scan.R;
import com.otaliastudios.cameraview.CameraView;

public abstract class ToolFragmentCardScanBinding extends ViewDataBinding {

    @NonNull
    public final CameraView cameraView;
    @NonNull
    public final ShapeTextView captureButton;
    @NonNull
    public final ImageView thumbnailImage;
    @NonNull
    public final RecyclerView resultList;
    @NonNull
    public final ScanUCropView cropView;
    @Bindable
    protected ToolCardScanFragment.ProxyClick mProxyClick;
    @Bindable
    protected ToolCameraViewModel mViewModel;

    /**
     * Parameter names follow layout ids, while fields use other names: captureButton is the view
     * passed as action_button, thumbnailImage the one passed as iv_thumbnail, and resultList the
     * one passed as result_list.
     */
    protected ToolFragmentCardScanBinding(Object _bindingComponent, View _root, int _localFieldCount, CameraView cameraView, ImageView foodImage, ConstraintLayout cl_bottom, ShapeTextView action_button, ImageView iv_thumbnail, ConstraintLayout cl_top, RecyclerView result_list, ConstraintLayout result_container, ScanUCropView cropView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraView = cameraView;
        this.captureButton = action_button;
        this.thumbnailImage = iv_thumbnail;
        this.resultList = result_list;
        this.cropView = cropView;
    }

    /**
     * Both setters accept null; the subclass decides how a change is recorded and when views are
     * refreshed.
     */
    public abstract void setProxyClick(@Nullable ToolCardScanFragment.ProxyClick proxyClick);

    public abstract void setViewModel(@Nullable ToolCameraViewModel toolCameraViewModel);

    @NonNull
    public static ToolFragmentCardScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolFragmentCardScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ToolFragmentCardScanBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_card_scan, root, attachToRoot, component);
    }

    @NonNull
    public static ToolFragmentCardScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolFragmentCardScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ToolFragmentCardScanBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_card_scan, null, false, component);
    }

    /**
     * Wraps a view already inflated from tool_fragment_card_scan, using the default component.
     */
    public static ToolFragmentCardScanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToolFragmentCardScanBinding bind(@NonNull View view, @Nullable Object component) {
        return (ToolFragmentCardScanBinding) ViewDataBinding.bind(component, view, R.layout.tool_fragment_card_scan);
    }
}
