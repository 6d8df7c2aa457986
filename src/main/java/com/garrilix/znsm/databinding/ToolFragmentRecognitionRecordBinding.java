/*
 * Declares the typed view holder for the recognition record layout. It keeps a title bar, a frame,
 * an included default-page binding, a list, a refresh layout and a text view. It also holds six
 * bindable variables: a view model, a list state, a load state typed as ApiResult, two floats and
 * an integer. The static bind and inflate overloads call ViewDataBinding helpers with the
 * tool_fragment_recognition_record layout id and cast the result, passing DataBindingUtil's
 * default component unless the caller supplies one. Subclasses implement the six abstract setters.
 */
package com.garrilix.znsm.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.ApiResult;
import com.garrilix.common.network.ListState;
import com.garrilix.znsm.R;
import com.garrilix.znsm.viewmodel.ToolRecognitionRecordViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 识别记录界面
 */
public abstract class ToolFragmentRecognitionRecordBinding extends ViewDataBinding {

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * This is the binding of an included layout, so the views inside it are reached through this
     * object rather than as fields here.
     */
    @NonNull
    public final LayoutDefaultPageBinding defaultPage;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final AppCompatTextView textView;

    @Bindable
    protected ToolRecognitionRecordViewModel mViewModel;

    /**
     * Every bindable variable stays null until its setter is called, so code reading them must
     * allow for null.
     */
    @Bindable
    protected ListState mListState;

    /**
     * Typed as ApiResult although named loadState; go by the type when assigning it.
     */
    @Bindable
    protected ApiResult mLoadState;

    /**
     * The Float and Integer values are boxed, so null is a distinct state from zero.
     */
    @Bindable
    protected Float mFloatValueFirst;

    @Bindable
    protected Integer mIntegerValue;

    @Bindable
    protected Float mFloatValueSecond;

    /**
     * textView21 is accepted but not stored; only the six views assigned below become fields.
     */
    protected ToolFragmentRecognitionRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
                 TitleBar titleBar, FrameLayout frameLayout, LayoutDefaultPageBinding defaultPage,
                 RecyclerView recyclerView, SmartRefreshLayout refreshLayout, AppCompatTextView textView,
                  AppCompatTextView textView21) {
        // _localFieldCount is handed to the base class unchanged, and the subclass decides it.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.frameLayout = frameLayout;
        this.defaultPage = defaultPage;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.textView = textView;
    }

    /**
     * Binds a view already inflated from this layout, using the default binding component.
     */
    public static ToolFragmentRecognitionRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link DataBindingUtil#getDefaultComponent()}
     */
    @Deprecated
    public static ToolFragmentRecognitionRecordBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The helper returns the base ViewDataBinding type, so the result is cast to this layout's
        // binding.
        return (ToolFragmentRecognitionRecordBinding)bind(bindingComponent, view, R.layout.tool_fragment_recognition_record);
    }

    @NonNull
    public static ToolFragmentRecognitionRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters, and attachToRoot decides whether the new tree is added
        // under it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link DataBindingUtil#getDefaultComponent()}
     */
    @Deprecated
    @NonNull
    public static ToolFragmentRecognitionRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // All inflate paths end here or in the overload below, always with this layout id.
        return (ToolFragmentRecognitionRecordBinding)inflateInternal(inflater, R.layout.tool_fragment_recognition_record, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ToolFragmentRecognitionRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link DataBindingUtil#getDefaultComponent()}
     */
    @Deprecated
    @NonNull
    public static ToolFragmentRecognitionRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null root with attachToRoot false leaves the tree detached, so the caller must add
        // getRoot() to a parent.
        return (ToolFragmentRecognitionRecordBinding)inflateInternal(inflater, R.layout.tool_fragment_recognition_record, null, false, bindingComponent);
    }

    /**
     * Every abstract setter here takes a nullable argument, so subclasses must handle null for
     * each variable.
     */
    public abstract void setViewModel(@Nullable ToolRecognitionRecordViewModel viewModel);

    public abstract void setListState(@Nullable ListState listState);

    /**
     * The parameter is an ApiResult instance, matching the field it assigns.
     */
    public abstract void setLoadState(@Nullable ApiResult loadState);

    public abstract void setFloatValueFirst(@Nullable Float floatValueFirst);

    public abstract void setIntegerValue(@Nullable Integer integerValue);

    public abstract void setFloatValueSecond(@Nullable Float floatValueSecond);
}
