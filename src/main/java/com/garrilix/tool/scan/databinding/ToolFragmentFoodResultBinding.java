/*
 * Declares the bound views and bindable variables of the food-result layout, along with the static
 * factories that inflate or bind it. ToolFragmentFoodResultBindingImpl supplies the view-model and
 * click wiring. The final fields are filled once in the constructor, and every inflate and bind
 * factory resolves to R.layout.tool_fragment_food_result through ViewDataBinding.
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
import com.garrilix.smzs.ui.fragment.ToolFoodResultFragment;
import com.garrilix.smzs.viewmodel.ToolScanResultViewModel;
import com.garrilix.tool.scan.R;

public abstract class ToolFragmentFoodResultBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout mAdContainer;
    /**
     * Binding of the included white title bar rather than a view; the subclass invalidates and
     * executes it together with this one.
     */
    @NonNull
    public final TitleBarWhiteBinding mTitleBar;
    @NonNull
    public final AppCompatImageView mFoodImage;
    @NonNull
    public final TextView mNameText;
    @NonNull
    public final TextView mCaloriesText;
    @NonNull
    public final ShapeTextView mConfirmButton;

    /**
     * Receives views that the subclass has already cast from its bindings array; _localFieldCount
     * sets how many observable slots the subclass can register.
     */
    protected ToolFragmentFoodResultBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout adContainer
            , TitleBarWhiteBinding titleBar
            , AppCompatImageView foodImage
            , ShapeTextView mShareButton
            , TextView nameText
            , TextView caloriesText
            , TextView textView
            , ShapeConstraintLayout titleLayout
            , ShapeTextView confirmButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mAdContainer = adContainer;
        this.mTitleBar = titleBar;
        this.mFoodImage = foodImage;
        this.mShareButton = mShareButton;
        this.mNameText = nameText;
        this.mCaloriesText = caloriesText;
        this.mConfirmButton = confirmButton;
    }
    public abstract void setViewModel(@Nullable ToolScanResultViewModel viewModel);
    public abstract void setClick(@Nullable ToolFoodResultFragment.ClickProxy click);

    /**
     * Assigned in the constructor with the other views; the subclass sets its visibility from the
     * view model's delete state.
     */
    @NonNull
    public final ShapeTextView mShareButton;

    /**
     * setViewModel stores the view model here and requests a rebind so the subclass can read it in
     * executeBindings.
     */
    @Bindable
    protected ToolScanResultViewModel mViewModel;
    /**
     * Read at click time rather than bound into views, so a replacement takes effect on the next
     * click.
     */
    @Bindable
    protected ToolFoodResultFragment.ClickProxy mClickProxy;

    @NonNull
    public static ToolFragmentFoodResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; with attachToRoot false, the parent only supplies
        // layout params and the view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ToolFragmentFoodResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ToolFragmentFoodResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding created for it, which must
        // be this type for the cast to succeed.
        return (ToolFragmentFoodResultBinding)ViewDataBinding.inflateInternal(inflater,
        R.layout.tool_fragment_food_result, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ToolFragmentFoodResultBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable Object component) {
        // With no parent, the root gets no layout params from a container and is not attached to
        // one.
        return (ToolFragmentFoodResultBinding)ViewDataBinding.inflateInternal(inflater,
        R.layout.tool_fragment_food_result, null, false, component);
    }
    public static ToolFragmentFoodResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ToolFragmentFoodResultBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Binds a view that is already inflated; the view must come from tool_fragment_food_result
        // or the cast fails.
        return (ToolFragmentFoodResultBinding)ViewDataBinding.bind(component, view, R.layout.tool_fragment_food_result);
    }
}
