/*
 * Typed access to the views of the fragment_withdraw layout, plus a bindable click handler that a
 * concrete subclass pushes into those views. It exposes the content container, a list, a button, a
 * text view and the bindings of two included layouts as final fields, filled once by the
 * constructor. Callers either inflate the layout through one of the inflate overloads or attach to
 * an already inflated tree with bind. Every overload passes the same layout id to ViewDataBinding,
 * and that id decides which concrete binding is built.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.jxjb.withdraw.fragment.WithdrawFragment;
import com.garrilix.walk.R;

public abstract class FragmentWithdrawBinding extends ViewDataBinding {

    /**
     * Binding of the included bottom layout; the concrete subclass forwards the handler to it and
     * runs its pending updates during its own rebinds.
     */
    @NonNull
    public final WithdrawBottomLayoutBinding bottomLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final WithdrawTopLayoutBinding topLayout;

    @NonNull
    public final ImageView withdrawButton;

    @NonNull
    public final TextView tipText;

    /**
     * Written only through setHandler; the subclass reads it on each rebind and on each button
     * click, and null is allowed.
     */
    @Bindable
    protected WithdrawFragment.ProxyClick mHandler;

    /**
     * _localFieldCount is the number of child observables the subclass tracks; the view arguments
     * arrive already resolved from the inflated tree.
     */
    protected FragmentWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      WithdrawBottomLayoutBinding bottomLayout, ConstraintLayout contentLayout, RecyclerView recyclerView,
                                      WithdrawTopLayoutBinding topLayout, ImageView withdrawButton, TextView tipText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.topLayout = topLayout;
        this.withdrawButton = withdrawButton;
        this.tipText = tipText;
    }

    /**
     * Implementations store the handler, mark it dirty and schedule a rebind so the included
     * layouts receive it.
     */
    public abstract void setHandler(@Nullable WithdrawFragment.ProxyClick handler);

    @NonNull
    public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent set in DataBindingUtil, which may be null when
        // none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new tree is added to root; with false, root only supplies
        // layout params.
        return ViewDataBinding.<FragmentWithdrawBinding>inflateInternal(inflater, R.layout.fragment_withdraw, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null root and false mean the returned root view has no parent and no container layout
        // params.
        return ViewDataBinding.<FragmentWithdrawBinding>inflateInternal(inflater, R.layout.fragment_withdraw, null, false, component);
    }

    public static FragmentWithdrawBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentWithdrawBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from R.layout.fragment_withdraw, since that id selects the binding
        // class that is created.
        return (FragmentWithdrawBinding)bind(component, view, R.layout.fragment_withdraw);
    }
}
