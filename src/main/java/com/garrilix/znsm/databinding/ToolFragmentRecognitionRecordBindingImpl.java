/*
 * Binds the recognition-record screen layout. It finds the views, forwards six variables into an
 * included default-page layout, and drives one text view from the view model's select-mode and
 * item-count LiveData. Setters and LiveData callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and updates only the
 * views whose bits are set. The included binding shares this binding's lifecycle owner,
 * invalidation and pending state, and its own bindings run at the end of each pass; clicks on the
 * text view toggle the view model's select mode.
 */
package com.garrilix.znsm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.garrilix.common.R;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.ApiResult;
import com.garrilix.common.network.ListState;
import com.garrilix.znsm.BR;
import com.garrilix.znsm.viewmodel.ToolRecognitionRecordViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import unnamed.BindingAdapters;
import unnamed.ClickDispatcher;

public class ToolFragmentRecognitionRecordBindingImpl extends ToolFragmentRecognitionRecordBinding implements ClickDispatcher.ClickCallback {

    /**
     * Nine view slots; slot 2, the FrameLayout, holds the layout_default_page include, and the
     * include's binding is placed in slot 3.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(2, 
            new String[] {"layout_default_page"},
            new int[] {3},
            new int[] {R.layout.layout_default_page});
        // Maps view ids to their slots in the bindings array; slots 0 to 2 are not listed here and
        // are found by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garrilix.znsm.R.id.flTranslucent, 4);
        sViewsWithIds.put(com.garrilix.znsm.R.id.TitleBar, 5);
        sViewsWithIds.put(com.garrilix.znsm.R.id.smart_refresh_layout, 6);
        sViewsWithIds.put(com.garrilix.znsm.R.id.rv_list, 7);
        sViewsWithIds.put(com.garrilix.znsm.R.id.tv_record_tip, 8);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView2;
    @Nullable
    private final View.OnClickListener mCallback1;

    public ToolFragmentRecognitionRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ToolFragmentRecognitionRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 3 as the local field count, matching the three observed slots that onFieldChange
        // handles: two LiveData fields and the included binding.
        super(bindingComponent, root, 3
            , (TitleBar) bindings[5]
            , (FrameLayout) bindings[4]
            , (LayoutDefaultPageBinding) bindings[3]
            , (RecyclerView) bindings[7]
            , (SmartRefreshLayout) bindings[6]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[8]
            );
        setContainedBinding(this.defaultPage);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // The dispatcher is given this binding as its callback together with source id 1;
        // _internalCallbackOnClick receives that id.
        mCallback1 = new ClickDispatcher(this, 1);
        // Marks everything dirty so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x200. Every mask in executeBindings includes
                // 0x200, so the next pass rebinds all views; the included layout is invalidated as
                // well.
                mDirtyFlags = 0x200L;
        }
        defaultPage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, because this binding runs
        // that layout's bindings.
        if (defaultPage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false, so the caller can tell the variable does not belong to this
        // layout; each known id is cast to its expected type, and a value of the wrong type throws
        // ClassCastException.
        boolean variableSet = true;
        if (BR.floatValueFirst == variableId) {
            setFloatValueFirst((Float) variable);
        }
        else if (BR.integerValue == variableId) {
            setIntegerValue((Integer) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ToolRecognitionRecordViewModel) variable);
        }
        else if (BR.floatValueSecond == variableId) {
            setFloatValueSecond((Float) variable);
        }
        else if (BR.listState == variableId) {
            setListState((ListState) variable);
        }
        else if (BR.loadState == variableId) {
            setLoadState((ApiResult) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFloatValueFirst(@Nullable Float FloatValueFirst) {
        // Each setter stores its value, sets its own bit and schedules a rebind instead of
        // updating views at once. The bits are floatValueFirst 0x8, integerValue 0x10, viewModel
        // 0x20, floatValueSecond 0x40, listState 0x80 and loadState 0x100.
        this.mFloatValueFirst = FloatValueFirst;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.floatValueFirst);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ToolRecognitionRecordViewModel ViewModel) {
        // A new view model also triggers both LiveData reads, because its bit 0x20 is part of the
        // 0x221 and 0x222 masks.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setFloatValueSecond(@Nullable Float FloatValueSecond) {
        this.mFloatValueSecond = FloatValueSecond;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.floatValueSecond);
        super.requestRebind();
    }
    @Override
    public void setIntegerValue(@Nullable Integer IntegerValue) {
        this.mIntegerValue = IntegerValue;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.integerValue);
        super.requestRebind();
    }
    @Override
    public void setLoadState(@Nullable ApiResult LoadState) {
        this.mLoadState = LoadState;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.loadState);
        super.requestRebind();
    }
    @Override
    public void setListState(@Nullable ListState ListState) {
        this.mListState = ListState;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.listState);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same owner, so its LiveData observers follow the same
        // lifecycle.
        defaultPage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration (0 for select mode, 1 for
        // item count) or 2 for the included binding; returning true tells the caller a rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSelectModel((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSelectedItemCount((MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeDefaultPage((LayoutDefaultPageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSelectModel(MutableLiveData<Boolean> ViewModelIsSelectModel, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty; any other field id is
        // ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedItemCount(MutableLiveData<Integer> ViewModelSelectedItemCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDefaultPage(LayoutDefaultPageBinding DefaultPage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits under the lock means setters that run during this pass
            // set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Float floatValueFirst = mFloatValueFirst;
        Integer integerValue = mIntegerValue;
        ToolRecognitionRecordViewModel viewModel = mViewModel;
        Float floatValueSecond = mFloatValueSecond;
        ListState listState = mListState;
        ApiResult loadState = mLoadState;
        String textViewAndroidStringRecordViewModelIsSelectModelBooleanTrueRecordViewModelIsSelectModelBooleanFalse = null;
        boolean android2xviewVisibilityItemCount = false;

        // 0x223 covers select mode (0x1), item count (0x2), the view model (0x20) and full refresh
        // (0x200). Both branches read from the view model, so a view-model change refreshes both.
        if ((dirtyFlags & 0x223L) != 0) {
            if ((dirtyFlags & 0x221L) != 0) {
                LiveData<Boolean> viewModelIsSelectModel = null;
                if (viewModel != null) {
                    viewModelIsSelectModel = viewModel.getSelectMode();
                }
                // Moves observer slot 0 to the current view model's LiveData, or releases it when
                // the view model is null.
                updateLiveDataRegistration(0, viewModelIsSelectModel);

                // A null view model or a null value unboxes to false, which selects the manage
                // string.
                boolean viewModelIsSelectModelGetValue = ViewDataBinding.safeUnbox(
                        viewModelIsSelectModel != null ? viewModelIsSelectModel.getValue() : null);
                if(viewModelIsSelectModelGetValue) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
                // "finish" while in select mode, "manage" otherwise
                textViewAndroidStringRecordViewModelIsSelectModelBooleanTrueRecordViewModelIsSelectModelBooleanFalse = textView.getResources().getString(
                        viewModelIsSelectModelGetValue ? com.garrilix.znsm.R.string.finish : com.garrilix.znsm.R.string.manage);
            }
            if((dirtyFlags & 0x222L) != 0) {
                LiveData<Integer> viewModelSelectedItemCount = null;
                if (viewModel != null) {
                    viewModelSelectedItemCount = viewModel.getItemCount();
                }
                // Moves observer slot 1 to the current item-count LiveData, or releases it when
                // the view model is null.
                updateLiveDataRegistration(1, viewModelSelectedItemCount);

                // Null counts as 0, so the text view is visible only for a positive count: a count
                // of 3 gives true, while 0 or null gives false.
                android2xviewVisibilityItemCount = ViewDataBinding.safeUnbox(
                        viewModelSelectedItemCount != null ? viewModelSelectedItemCount.getValue() : null) > 0;
            }
        }

                // Each variable is forwarded to the included layout only when its own bit or the
                // full-refresh bit is set; for example, 0x280 is listState (0x80) plus refresh
                // (0x200).
                if ((dirtyFlags & 0x280L) != 0) {
                    this.defaultPage.setListState(listState);
                }
                if ((dirtyFlags & 0x300L) != 0) {
                    this.defaultPage.setLoadState(loadState);
                }
                if ((dirtyFlags & 0x210L) != 0) {
                    this.defaultPage.setIntegerValue(integerValue);
                }
                if ((dirtyFlags & 0x240L) != 0) {
                    this.defaultPage.setFloatValueSecond(floatValueSecond);
                }
                if ((dirtyFlags & 0x208L) != 0) {
                    this.defaultPage.setFloatValueFirst(floatValueFirst);
                }
            if ((dirtyFlags & 0x221L) != 0) {
                TextViewBindingAdapter.setText(this.textView, textViewAndroidStringRecordViewModelIsSelectModelBooleanTrueRecordViewModelIsSelectModelBooleanFalse);
            }
            // The listener is attached only on a full refresh, because mCallback1 is final and
            // never changes.
            if ((dirtyFlags & 0x200L) != 0) {
                this.textView.setOnClickListener(mCallback1);
            }
        if ((dirtyFlags & 0x222L) != 0) {
            BindingAdapters.setVisible(this.textView, android2xviewVisibilityItemCount);
        }
        // Runs after the variables were forwarded, so the included layout binds the values that
        // were just set.
        ViewDataBinding.executeBindingsOn(defaultPage);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // The source id is not checked because mCallback1 is the only callback; with a null view
        // model the click does nothing.
        ToolRecognitionRecordViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.toggleSelectMode();
        }
    }

    // one bit per observed field or variable; all set until the first binding pass
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
