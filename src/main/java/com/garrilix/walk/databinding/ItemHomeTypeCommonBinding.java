/*
 * Typed access to the item_home_type_common layout, exposing two text views and a picture
 * ImageView as final fields. The constructor also accepts a second ImageView but does not store
 * it. Holders get instances from the inflate overloads, which create a new tree, or from bind,
 * which wraps an existing one. Every overload passes R.layout.item_home_type_common to
 * ViewDataBinding, and that id selects the concrete binding that is built.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

public abstract class ItemHomeTypeCommonBinding extends ViewDataBinding {

    @NonNull
    public final TextView bottomText;

    @NonNull
    public final TextView topText;

    @NonNull
    public final ImageView picImage;

    /**
     * Arguments arrive in the order bottomText, topText, picImage, nextImage; only the first three
     * are kept.
     */
    protected ItemHomeTypeCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        TextView bottomText, TextView topText, ImageView picImage, ImageView nextImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomText = bottomText;
        this.topText = topText;
        this.picImage = picImage;
    }

    @NonNull
    public static ItemHomeTypeCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemHomeTypeCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new tree is added to root; with false, root only supplies
        // layout params.
        return ViewDataBinding.<ItemHomeTypeCommonBinding>inflateInternal(inflater, R.layout.item_home_type_common, root, attachToRoot, component);
    }
    @NonNull
    public static ItemHomeTypeCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemHomeTypeCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null root and false give a root view with no parent and no container layout params.
        return ViewDataBinding.<ItemHomeTypeCommonBinding>inflateInternal(inflater, R.layout.item_home_type_common, null, false, component);
    }

    public static ItemHomeTypeCommonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemHomeTypeCommonBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from R.layout.item_home_type_common, since that id selects the
        // binding class.
        return (ItemHomeTypeCommonBinding)bind(component, view, R.layout.item_home_type_common);
    }
}
