/*
 * Abstract binding for the tool_fragment_text_emotion layout. It holds the views a caller can
 * reach and the two bindable variables, a ToolTextEmotionViewModel and a ProxyClick, whose setters
 * a subclass implements. The static inflate and bind overloads all resolve to the base class's
 * inflateInternal or bind with this layout id, passing the default binding component when none is
 * given.
 */
package com.garrilix.znsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.library_mvvm.databinding.ToolTitleBarBinding;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.znsm.R;
import com.garrilix.znsm.ui.fragment.ToolTextEmotionFragment;
import com.garrilix.znsm.viewmodel.ToolTextEmotionViewModel;

/**
 * Fields are final and set once in the constructor; callers read views through them after inflate
 * or bind.
 */
public abstract class ToolFragmentTextEmotionBinding extends ViewDataBinding {

    @NonNull
    public final EditText etInput;
    @NonNull
    public final ToolTitleBarBinding titleBar;
    @NonNull
    public final AppCompatImageView ivEmotion;
    @NonNull
    public final RecyclerView rvEmotion;
    @NonNull
    public final ShapeTextView tvTopText;
    @NonNull
    public final ShapeTextView tvBottomText;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ShapeTextView btnConfirm;

    /**
     * Stored here but assigned only by the subclass setters, which also mark them dirty for the
     * next binding pass.
     */
    @Bindable
    protected ToolTextEmotionViewModel mViewModel;
    @Bindable
    protected ToolTextEmotionFragment.ProxyClick mProxyClick;

    /**
     * Parameters arrive in the order the subclass casts its bindings array entries. Only eight of
     * these views are kept as fields; the others are accepted to fill that fixed order.
     */
    protected ToolFragmentTextEmotionBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etInput, FrameLayout flAd, ToolTitleBarBinding titleBar, AppCompatImageView ivEmotion, LinearLayoutCompat linearLayoutCompat, RecyclerView rvEmotion, ShapeConstraintLayout shapeConstraintLayout4, ShapeTextView tvTopText, ShapeTextView tvBottomText, TextView textView19, TextView tvTitle, TextView textView21, TextView textView22, ShapeTextView btnConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etInput = etInput;
        this.titleBar = titleBar;
        this.ivEmotion = ivEmotion;
        this.rvEmotion = rvEmotion;
        this.tvTopText = tvTopText;
        this.tvBottomText = tvBottomText;
        this.tvTitle = tvTitle;
        this.btnConfirm = btnConfirm;
    }

    public abstract void setViewModel(@Nullable ToolTextEmotionViewModel viewModel);

    public abstract void setProxyClick(@Nullable ToolTextEmotionFragment.ProxyClick proxyClick);

    @NonNull
    public static ToolFragmentTextEmotionBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and no parent, so the root view is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolFragmentTextEmotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Same as the four-argument form, using the default component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolFragmentTextEmotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The real inflate path: inflateInternal inflates this layout and returns its binding,
        // attaching to parent only when attachToParent is true.
        return ViewDataBinding.<ToolFragmentTextEmotionBinding>inflateInternal(inflater, R.layout.tool_fragment_text_emotion, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ToolFragmentTextEmotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToParent false, so the returned root has no
        // parent.
        return ViewDataBinding.<ToolFragmentTextEmotionBinding>inflateInternal(inflater, R.layout.tool_fragment_text_emotion, null, false, component);
    }

    public static ToolFragmentTextEmotionBinding bind(@NonNull View view) {
        // Binds an already inflated view of this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToolFragmentTextEmotionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was inflated from tool_fragment_text_emotion.
        return (ToolFragmentTextEmotionBinding)bind(component, view, R.layout.tool_fragment_text_emotion);
    }
}
