/*
 * Typed access to the views of the item_app_flow layout: a root ConstraintLayout, an image, a
 * MarqueeTextView and a text view, each exposed as a final field. It declares no bindable
 * variables, so holders only look up and fill these views themselves. Instances come from one of
 * the inflate overloads, which create a new view tree, or from bind, which wraps an already
 * inflated one. Every overload passes R.layout.item_app_flow to ViewDataBinding, and that id
 * selects the concrete binding that is built.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

public abstract class ItemAppFlowBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView logoImage;

    @NonNull
    public final com.garrilix.common.widget.MarqueeTextView descriptionText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView downloadText;

    /**
     * Stores the four views in the order the subclass passes them; the constructor checks none of
     * them.
     */
    protected ItemAppFlowBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ConstraintLayout rootLayout, androidx.appcompat.widget.AppCompatImageView logoImage, com.garrilix.common.widget.MarqueeTextView descriptionText,
                                 androidx.appcompat.widget.AppCompatTextView downloadText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.logoImage = logoImage;
        this.descriptionText = descriptionText;
        this.downloadText = downloadText;
    }

    @NonNull
    public static ItemAppFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil, which may be null when none
        // was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemAppFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new tree is added to root; with false, root only supplies
        // layout params.
        return ViewDataBinding.<ItemAppFlowBinding>inflateInternal(inflater, R.layout.item_app_flow, root, attachToRoot, component);
    }
    @NonNull
    public static ItemAppFlowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemAppFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null root and false give a root view with no parent and no container layout params.
        return ViewDataBinding.<ItemAppFlowBinding>inflateInternal(inflater, R.layout.item_app_flow, null, false, component);
    }

    public static ItemAppFlowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemAppFlowBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from R.layout.item_app_flow, since that id selects the binding class
        // that is created.
        return (ItemAppFlowBinding)bind(component, view, R.layout.item_app_flow);
    }
}
