/*
 * Declares the login screen's binding: seven views of R.layout.activity_login as public final
 * fields, plus static inflate and bind methods. Each of those methods ends in
 * ViewDataBinding.inflateInternal or bind with that layout id and returns the concrete subclass
 * cast to this type. Overloads without a component pass DataBindingUtil's default one.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.garrilix.common.widget.DrawableCenterTextView;
import com.garrilix.walk.R;

public abstract class ActivityLoginBinding extends ViewDataBinding {

    @NonNull
    public final DrawableCenterTextView dctvAlipayLogin;

    @NonNull
    public final DrawableCenterTextView dctvWechatLogin;

    @NonNull
    public final FrameLayout flStatusBar;

    @NonNull
    public final AppCompatImageView ivBadge;

    @NonNull
    public final AppCompatTextView tvBtnJump;

    @NonNull
    public final AppCompatTextView tvMoney;

    @NonNull
    public final AppCompatTextView tvTip;

    /**
     * Views arrive in alphabetical order of their names, the order in which the subclass casts
     * them out of its mapped bindings array, so adding a view means changing both lists together.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatCheckBox cbAgreeProtocol, DrawableCenterTextView dctvAlipayLogin,
        DrawableCenterTextView dctvWechatLogin, FrameLayout flStatusBar,
        Group gpAgreeProtocol, AppCompatImageView ivBadge, AppCompatImageView ivBgTop,
        AppCompatImageView ivTitle, ShapeableImageView sivHeadImg, AppCompatTextView tvBtnJump,
        AppCompatTextView tvMoney, AppCompatTextView tvProtocolName, AppCompatTextView tvTip,
        View vLine, View vLineFive, View vLineFour, View vLineThree, View vLineTwo) {
        // _localFieldCount is the number of observable slots the base class tracks; the login
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.dctvAlipayLogin = dctvAlipayLogin;
        this.dctvWechatLogin = dctvWechatLogin;
        this.flStatusBar = flStatusBar;
        this.ivBadge = ivBadge;
        this.tvBtnJump = tvBtnJump;
        this.tvMoney = tvMoney;
        this.tvTip = tvTip;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToParent) {
        // root may be null; with attachToParent true the inflated view is added to root, otherwise
        // root only supplies layout parameters.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the view is left detached and its layout parameters are not
        // resolved against any container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginBinding bind(@NonNull View view) {
        // Binds to a view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    @SuppressWarnings("unchecked")
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToParent,
                                               @Nullable Object bindingComponent) {
        // The layout id selects the binding class that inflateInternal creates, which is why the
        // cast to this type holds.
        return (ActivityLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, root, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    @SuppressWarnings("unchecked")
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable Object bindingComponent) {
        return (ActivityLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, null, false, bindingComponent);
    }

    @Deprecated
    @SuppressWarnings("unchecked")
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Uses the layout id to find or create the binding for an existing view.
        return (ActivityLoginBinding)bind(bindingComponent, view, R.layout.activity_login);
    }
}
