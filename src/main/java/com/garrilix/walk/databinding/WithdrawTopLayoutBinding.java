/*
 * An abstract binding for the withdraw top layout. It exposes six views as public final fields and
 * a bindable ProxyClick handler. Static inflate and bind helpers create the concrete binding for
 * R.layout.withdraw_top_layout through ViewDataBinding, passing the default binding component when
 * none is given. Subclasses supply setHandler and decide how the handler reaches the views.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.walk.R;

/**
 * The view fields are assigned once in the constructor from the subclass's binding array. Their
 * order there decides which view lands in which field.
 */
public abstract class WithdrawTopLayoutBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final TextView amountTv;
    @NonNull
    public final TextView tipTv;
    @NonNull
    public final TextView rateTv;
    @NonNull
    public final ImageView helpIv;
    @NonNull
    public final ShapeTextView actionBtn;
    @NonNull
    public final TextView detailTv;
    @Bindable
    protected com.garrilix.jxjb.withdraw.fragment.WithdrawFragment.ProxyClick mHandler;

    /**
     * The local field count is passed through to ViewDataBinding. The implementation passes 0
     * because it observes no child bindings or observables.
     */
    protected WithdrawTopLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView amountTv, TextView tipTv, TextView rateTv, ImageView helpIv, ShapeTextView actionBtn, TextView detailTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountTv = amountTv;
        this.tipTv = tipTv;
        this.rateTv = rateTv;
        this.helpIv = helpIv;
        this.actionBtn = actionBtn;
        this.detailTv = detailTv;
    }
    public abstract void setHandler(@Nullable com.garrilix.jxjb.withdraw.fragment.WithdrawFragment.ProxyClick Handler);

    @NonNull
    public static WithdrawTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This uses the component from DataBindingUtil.getDefaultComponent(), so callers need no
        // binding component of their own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WithdrawTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WithdrawTopLayoutBinding>inflateInternal(inflater, R.layout.withdraw_top_layout, root, attachToRoot, component);
    }
    @NonNull
    public static WithdrawTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WithdrawTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root is null and attachToRoot is false, so the inflated view is not attached to any
        // parent.
        return ViewDataBinding.<WithdrawTopLayoutBinding>inflateInternal(inflater, R.layout.withdraw_top_layout, null, false, component);
    }
    public static WithdrawTopLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WithdrawTopLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // This binds an already inflated view and casts the result, which assumes the view was
        // inflated from withdraw_top_layout.
        return (WithdrawTopLayoutBinding)bind(component, view, R.layout.withdraw_top_layout);
    }
}
