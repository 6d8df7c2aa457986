/*
 * Declares the binding for R.layout.dialog_envelope_lottery_fail: five views stored under names
 * that differ from the constructor's parameters, protected fields backing the badge flag and the
 * click handler, and static inflate and bind methods that route through ViewDataBinding with that
 * layout id. The setters are abstract, and the getters simply return whatever value the subclass
 * last stored.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.common.widget.DrawableCenterTextView;
import com.garrilix.scan_smzs.ui.dialog.EnvelopeLotteryFailDialog;
import com.garrilix.walk.R;

/**
 * Binding for R.layout.dialog_envelope_lottery_fail, with two bindable variables: a badge flag
 * and a click handler.
 */
public abstract class DialogEnvelopeLotteryFailBinding extends ViewDataBinding {

    /**
     * A boxed Boolean, so it may be null as well as true or false; code that unboxes the getter's
     * result must allow for null.
     */
    @Bindable
    protected Boolean mBadgeVisible;

    /**
     * Holds whatever the subclass's setter last received, null included.
     */
    @Bindable
    protected EnvelopeLotteryFailDialog.EnvelopeLotteryFailClickHandler mClickHandler;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final DrawableCenterTextView badgeView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final AppCompatImageView animTarget;

    @NonNull
    public final ShapeTextView takeButton;

    /**
     * Parameters are renamed on storage: root becomes rootLayout, centerTextView becomes
     * badgeView, flContainer becomes adContainer, ivImage becomes animTarget and shapeTextView
     * becomes takeButton. The subclass must pass its views in exactly this parameter order.
     */
    protected DialogEnvelopeLotteryFailBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConstraintLayout root, DrawableCenterTextView centerTextView,
        FrameLayout flContainer, AppCompatImageView ivImage, LottieAnimationView lottieAnimationView,
        ShapeConstraintLayout sclMain, ShapeTextView shapeTextView, AppCompatTextView tvFailTip,
        View vLineOne, View vLineThree, View vLineTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = root;
        this.badgeView = centerTextView;
        this.adContainer = flContainer;
        this.animTarget = ivImage;
        this.takeButton = shapeTextView;
    }

    @NonNull
    public static DialogEnvelopeLotteryFailBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToParent) {
        // Uses DataBindingUtil's default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogEnvelopeLotteryFailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and leaves the view detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogEnvelopeLotteryFailBinding bind(@NonNull View view) {
        // For a view already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    @SuppressWarnings("unchecked")
    public static DialogEnvelopeLotteryFailBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToParent,
                                                           @Nullable Object bindingComponent) {
        // The layout id selects the binding class that inflateInternal creates, which is why the
        // cast to this type holds.
        return (DialogEnvelopeLotteryFailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_envelope_lottery_fail, root, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    @SuppressWarnings("unchecked")
    public static DialogEnvelopeLotteryFailBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable Object bindingComponent) {
        return (DialogEnvelopeLotteryFailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_envelope_lottery_fail, null, false, bindingComponent);
    }

    @Deprecated
    @SuppressWarnings("unchecked")
    public static DialogEnvelopeLotteryFailBinding bind(@NonNull View view,
                                                        @Nullable Object bindingComponent) {
        // Uses the layout id to find or create the binding for an existing view.
        return (DialogEnvelopeLotteryFailBinding)bind(bindingComponent, view, R.layout.dialog_envelope_lottery_fail);
    }

    /**
     * Abstract; mBadgeVisible and getBadgeVisible rely on the subclass to store the value passed
     * here.
     */
    public abstract void setBadgeVisible(@Nullable Boolean badgeVisible);

    @Nullable
    public Boolean getBadgeVisible() {
        // Returns the stored value unchanged, or null if none has been set.
        return mBadgeVisible;
    }

    /**
     * The implementation stores the handler, which may be null, and notifies observers of the
     * clickHandler property.
     */
    public abstract void setClickHandler(@Nullable EnvelopeLotteryFailDialog.EnvelopeLotteryFailClickHandler clickHandler);

    @Nullable
    public EnvelopeLotteryFailDialog.EnvelopeLotteryFailClickHandler getClickHandler() {
        // Returns the stored handler unchanged, or null if none has been set.
        return mClickHandler;
    }
}
