/*
 * Binds the fragment_nine_lottery layout: it holds typed references to the views the layout
 * declares and two bindable variables, a rule-link handler and a NineLotteryViewModel. The static
 * factories inflate or bind the layout through ViewDataBinding and cast the result to this type,
 * and the concrete subclass implements the two setters. The plain bind and inflate overloads
 * always pass the default DataBindingComponent. The deprecated variants take the component
 * explicitly.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.fragment.NineLotteryFragment;
import com.garrilix.answer.mvvm.viewmodel.NineLotteryViewModel;

public abstract class FragmentNineLotteryBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView clickTextView;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final TextView countDownTv;

    @Bindable
    protected NineLotteryFragment.RuleLinkHandler mHandler;

    @Bindable
    protected NineLotteryViewModel mViewModel;

    @NonNull
    public final GridView lotteryGridView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView startIv;

    @NonNull
    public final AppCompatTextView textView;

    /**
     * The int i goes to ViewDataBinding as the count of observable fields the subclass tracks, and
     * the implementation passes 1. The constructor assigns view arguments to fields by position,
     * so the caller must pass them in the order the signature lists.
     */
    protected FragmentNineLotteryBinding(Object obj, View view, int i, ConstraintLayout constraintLayout, ImageView imageView, TextView textView2, LottieAnimationView lottieAnimationView, GridView gridView, ImageView imageView2, ImageView imageView3, FrameLayout frameLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, View view2) {
        super(obj, view, i);
        this.rootLayout = constraintLayout;
        this.closeIv = imageView;
        this.countDownTv = textView2;
        this.lotteryGridView = gridView;
        this.startIv = imageView2;
        this.clickTextView = appCompatTextView;
        this.textView = appCompatTextView2;
    }

    /**
     * The view must be the root of a fragment_nine_lottery layout, or the cast in
     * bindWithComponent will not yield this type.
     */
    public static FragmentNineLotteryBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNineLotteryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflateWithComponent(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setHandler(@Nullable NineLotteryFragment.RuleLinkHandler handler);

    public abstract void setViewModel(@Nullable NineLotteryViewModel nineLotteryViewModel);

    @Deprecated
    public static FragmentNineLotteryBinding bindWithComponent(@NonNull View view, @Nullable Object obj) {
        // ViewDataBinding looks up the binding class registered for
        // R.layout.fragment_nine_lottery. The cast relies on that class being a subtype of this
        // one.
        return (FragmentNineLotteryBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_nine_lottery);
    }

    @Deprecated
    @NonNull
    public static FragmentNineLotteryBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (FragmentNineLotteryBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_nine_lottery, viewGroup, z, obj);
    }

    @NonNull
    public static FragmentNineLotteryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // This overload has no parent, so layout params from the root tag are not resolved against
        // a container.
        return inflateDetached(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentNineLotteryBinding inflateDetached(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // It passes a null parent and false, so the root view is created detached and the caller
        // must add it to a hierarchy.
        return (FragmentNineLotteryBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_nine_lottery, null, false, obj);
    }
}
