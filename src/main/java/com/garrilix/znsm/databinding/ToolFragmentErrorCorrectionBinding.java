/*
 * Declares the typed view holder for the text error-correction layout. It keeps direct references
 * to the input field, the included title bar, the result text and two shape text views, and it
 * exposes two bindable variables: a view model and a click proxy. The static bind and inflate
 * overloads call ViewDataBinding helpers with the tool_fragment_error_correction layout id and
 * cast the result. When no component is given, they pass DataBindingUtil's default component, and
 * a subclass must implement the two setters.
 */
package com.garrilix.znsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.ToolTitleBarBinding;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.znsm.R;
import com.garrilix.znsm.ui.fragment.ToolTextErrorCorrectionFragment;
import com.garrilix.znsm.viewmodel.ToolTextErrorCorrectionViewModel;

public abstract class ToolFragmentErrorCorrectionBinding extends ViewDataBinding {

    @NonNull
    public final EditText etInput;
    

    @NonNull
    public final ToolTitleBarBinding toolTitleBar;

    @NonNull
    public final TextView resultTextView;

    @NonNull
    public final ShapeTextView btnLeft;

    @NonNull
    public final ShapeTextView tvValue;

    @Bindable
    protected ToolTextErrorCorrectionViewModel viewModel;

    @Bindable
    protected ToolTextErrorCorrectionFragment.ProxyClick proxyClick;

    /**
     * Receives every view the layout exposes, but only five are kept as fields. flAd,
     * linearLayoutCompat, shapeConstraintLayout4, textView19 and textView21 are accepted and not
     * stored, and _localFieldCount is the number of observed slots the subclass tracks.
     */
    protected ToolFragmentErrorCorrectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                 EditText etInput, FrameLayout flAd, ToolTitleBarBinding toolTitleBar,
      LinearLayoutCompat linearLayoutCompat, ShapeConstraintLayout shapeConstraintLayout4,
      TextView textView19, TextView resultTextView, TextView textView21, ShapeTextView btnLeft,
                 ShapeTextView tvValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etInput = etInput;
        this.toolTitleBar = toolTitleBar;
        this.resultTextView = resultTextView;
        this.btnLeft = btnLeft;
        this.tvValue = tvValue;
    }

    /**
     * Binds a view already inflated from this layout, using the default binding component.
     */
    public static ToolFragmentErrorCorrectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link DataBindingUtil#getDefaultComponent()}
     */
    @Deprecated
    public static ToolFragmentErrorCorrectionBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The helper returns the base ViewDataBinding type, so the result is cast down to this
        // layout's binding.
        return (ToolFragmentErrorCorrectionBinding)bind(bindingComponent, view, R.layout.tool_fragment_error_correction);
    }

    @NonNull
    public static ToolFragmentErrorCorrectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters for the new tree, and attachToRoot decides whether the
        // tree is added under it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link DataBindingUtil#getDefaultComponent()}
     */
    @Deprecated
    @NonNull
    public static ToolFragmentErrorCorrectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // All inflate paths end here or in the overload below, always with this layout id.
        return (ToolFragmentErrorCorrectionBinding)inflateInternal(inflater, R.layout.tool_fragment_error_correction, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ToolFragmentErrorCorrectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link DataBindingUtil#getDefaultComponent()}
     */
    @Deprecated
    @NonNull
    public static ToolFragmentErrorCorrectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null root with attachToRoot false creates the tree detached, so the caller must add
        // getRoot() to a parent itself.
        return (ToolFragmentErrorCorrectionBinding)inflateInternal(inflater, R.layout.tool_fragment_error_correction, null, false, bindingComponent);
    }

    /**
     * The implementation stores the view model and flags both of its LiveData texts for refresh;
     * null is accepted and clears the shown texts on the next pass.
     */
    public abstract void setViewModel(@Nullable ToolTextErrorCorrectionViewModel viewModel);

    /**
     * The implementation reads this proxy only when a button is clicked, and while it is null,
     * clicks do nothing.
     */
    public abstract void setProxyClick(@Nullable ToolTextErrorCorrectionFragment.ProxyClick proxyClick);
}
