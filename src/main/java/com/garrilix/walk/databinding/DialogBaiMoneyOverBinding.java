/*
 * Declares the binding for R.layout.dialog_bai_money_over: the bindable skip-click handler field,
 * two public views, and static inflate and bind methods that route through ViewDataBinding with
 * that layout id. setDialog is abstract; the subclass stores the handler, marks it dirty and
 * notifies observers of BindingIds.dialog.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.garrilix.jxjb.ui.dialog.BaiMoneyOverDialog;
import com.garrilix.walk.R;

public abstract class DialogBaiMoneyOverBinding extends ViewDataBinding {

    /**
     * Read by the subclass's click callback at click time rather than at bind time; while it is
     * null, taps on the confirm button do nothing.
     */
    @Bindable
    protected BaiMoneyOverDialog.SkipClickHandler dialog;

    @NonNull
    public final FrameLayout flAdContainer;

    @NonNull
    public final AppCompatTextView tvCountDown;

    /**
     * Views arrive in alphabetical order of their names, matching the casts in the subclass's
     * constructor.
     */
    protected DialogBaiMoneyOverBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flAdContainer, ShapeConstraintLayout sclMain,
        AppCompatTextView tvContent, AppCompatTextView tvCountDown,
        AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flAdContainer = flAdContainer;
        this.tvCountDown = tvCountDown;
    }

    @NonNull
    public static DialogBaiMoneyOverBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToParent) {
        // Uses DataBindingUtil's default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogBaiMoneyOverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * For a view already inflated from this layout.
     */
    public static DialogBaiMoneyOverBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    @SuppressWarnings("unchecked")
    public static DialogBaiMoneyOverBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToParent,
                                                    @Nullable Object bindingComponent) {
        // The layout id selects the binding class that inflateInternal creates, which is why the
        // cast to this type holds.
        return (DialogBaiMoneyOverBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_bai_money_over, root, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    @SuppressWarnings("unchecked")
    public static DialogBaiMoneyOverBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object bindingComponent) {
        return (DialogBaiMoneyOverBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_bai_money_over, null, false, bindingComponent);
    }

    @Deprecated
    @SuppressWarnings("unchecked")
    public static DialogBaiMoneyOverBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (DialogBaiMoneyOverBinding)bind(bindingComponent, view, R.layout.dialog_bai_money_over);
    }

    /**
     * Accepts null, which leaves the confirm button without an action.
     */
    public abstract void setDialog(@Nullable BaiMoneyOverDialog.SkipClickHandler dialog);
}
