/*
 * Typed access to the item_home_header layout. The constructor accepts a title TextView and a
 * ShapeView but keeps only the title as a field. Instances come from the inflate overloads, which
 * create a new tree, or from bind, which wraps an existing one. Every overload passes
 * R.layout.item_home_header to ViewDataBinding, and that id selects the concrete binding that is
 * built.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeView;
import com.garrilix.walk.R;

public abstract class ItemHomeHeaderBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    protected ItemHomeHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    TextView titleText, ShapeView line) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    @NonNull
    public static ItemHomeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemHomeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new tree is added to root; with false, root only supplies
        // layout params.
        return ViewDataBinding.<ItemHomeHeaderBinding>inflateInternal(inflater, R.layout.item_home_header, root, attachToRoot, component);
    }
    @NonNull
    public static ItemHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemHomeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null root and false give a root view with no parent and no container layout params.
        return ViewDataBinding.<ItemHomeHeaderBinding>inflateInternal(inflater, R.layout.item_home_header, null, false, component);
    }

    public static ItemHomeHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemHomeHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from R.layout.item_home_header, since that id selects the binding
        // class.
        return (ItemHomeHeaderBinding)bind(component, view, R.layout.item_home_header);
    }
}
