/*
 * Drives a status placeholder page from an ApiResult. Each setter for a rebinding variable stores
 * its value, ORs its own bit into mDirtyFlags and asks for a rebind. executeBindings later takes
 * and clears those bits under the lock, then recomputes and applies only the view groups whose
 * mask the bits touch. The three ApiResult values share one group for the page views, while
 * floatValueFirst, floatValueSecond and integerValue each drive one property of the message or
 * retry text. Bit 0x200, set by invalidateAll from the constructor, is in every mask, so it forces
 * a full pass and is the only bit that attaches the retry click listener.
 */
package com.garrilix.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.garrilix.common.BindingIds;
import com.garrilix.common.R;
import com.garrilix.common.generated.callback.OnClickListener;
import com.garrilix.common.network.ApiResult;
import com.garrilix.common.network.ListState;
import com.garrilix.common.network.Status;

/**
 * Slot 0 is the root, 1 the loading indicator, 2 the picture, 3 the message, 4 the sub message,
 * 5 the retry button; sViewsWithIds stays null. The page result is
 * viewModel ?? userInfo ?? loadState: no result or SUCCESS hides the whole page, LOADING shows the
 * indicator, ERROR and FAIL show the retry button. The retry click reads
 * listState ?? viewState ?? walletHandler when it arrives.
 */
public class LayoutDefaultPageBindingImpl extends LayoutDefaultPageBinding implements OnClickListener.Listener {

    /**
     * With no included layouts and no id-only views, mapBindings finds all six views through their
     * binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ProgressBar mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    // variables
    @Nullable
    private final View.OnClickListener mCallback1;
    // Dirty bits of pending rebinds, see the flag mapping below
    private long mDirtyFlags = -1L;

    public LayoutDefaultPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 sizes the array mapBindings fills, and the private constructor reads it back by
        // slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutDefaultPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked, which matches onFieldChange never asking for a
        // rebind.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Each view's tag is cleared once the view has been matched into the bindings array.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings fills every view and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing is enough, because every mask checked in
                // executeBindings (0x270, 0x201, 0x202, 0x204, 0x200) contains 0x200, so any bit
                // this overwrites would have rerun anyway.
                mDirtyFlags = 0x200L;
        }
        // Only schedules executeBindings; the views change when that pass runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value means a setter or invalidateAll has marked work that
            // executeBindings has not yet taken.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Starts true and becomes false only when the id matches none of the nine variables, so
        // callers can tell whether this layout uses the variable.
        boolean variableSet = true;
        // Each branch casts the value, so a value of the wrong type for its id throws
        // ClassCastException.
        if (BindingIds.floatValueFirst == variableId) {
            setFloatValueFirst((java.lang.Float) variable);
        }
        else if (BindingIds.floatValueSecond == variableId) {
            setFloatValueSecond((java.lang.Float) variable);
        }
        else if (BindingIds.integerValue == variableId) {
            setIntegerValue((java.lang.Integer) variable);
        }
        else if (BindingIds.listState == variableId) {
            setListState((ListState) variable);
        }
        else if (BindingIds.loadState == variableId) {
            setLoadState((ApiResult) variable);
        }
        else if (BindingIds.userInfo == variableId) {
            setUserInfo((ApiResult) variable);
        }
        else if (BindingIds.viewModel == variableId) {
            setViewModel((ApiResult) variable);
        }
        else if (BindingIds.viewState == variableId) {
            setViewState((ListState) variable);
        }
        else if (BindingIds.walletHandler == variableId) {
            setWalletHandler((ListState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFloatValueFirst(@Nullable java.lang.Float FloatValueFirst) {
        this.mFloatValueFirst = FloatValueFirst;
        synchronized(this) {
            // Bit 0x1 only reruns the top padding of the message text.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the property changed, separately from the view
        // rebind requested next.
        notifyPropertyChanged(BindingIds.floatValueFirst);
        super.requestRebind();
    }

    @Override
    public void setFloatValueSecond(@Nullable java.lang.Float FloatValueSecond) {
        this.mFloatValueSecond = FloatValueSecond;
        synchronized(this) {
            // Bit 0x2 only reruns the retry text size.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.floatValueSecond);
        super.requestRebind();
    }

    @Override
    public void setIntegerValue(@Nullable java.lang.Integer IntegerValue) {
        this.mIntegerValue = IntegerValue;
        synchronized(this) {
            // Bit 0x4 only reruns the retry text color.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.integerValue);
        super.requestRebind();
    }

    /**
     * listState, viewState and walletHandler are read by the retry click when it arrives, so a new
     * one needs no rebind.
     */
    @Override
    public void setListState(@Nullable ListState ListState) {
        this.mListState = ListState;
    }

    @Override
    public void setLoadState(@Nullable ApiResult LoadState) {
        this.mLoadState = LoadState;
        synchronized(this) {
            // loadState, userInfo and viewModel all fall under mask 0x270, so changing any one of
            // them recomputes the whole page from the first non-null of the three.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.loadState);
        super.requestRebind();
    }

    @Override
    public void setUserInfo(@Nullable ApiResult UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.userInfo);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ApiResult ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void setViewState(@Nullable ListState ViewState) {
        this.mViewState = ViewState;
    }

    @Override
    public void setWalletHandler(@Nullable ListState WalletHandler) {
        this.mWalletHandler = WalletHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered in the constructor, so no field change ever needs a
        // rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared under the same lock the setters use, so a setter running
        // during this pass sets a fresh bit for the next pass rather than losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied into locals once, so every step of this pass sees the same values.
        java.lang.Float floatValueFirst = mFloatValueFirst;
        java.lang.Float floatValueSecond = mFloatValueSecond;
        java.lang.Integer integerValue = mIntegerValue;
        ApiResult loadState = mLoadState;
        ApiResult userInfo = mUserInfo;
        ApiResult viewModel = mViewModel;
        ApiResult viewModelUserInfoLoadState = null;
        Status viewModelUserInfoLoadStateStatus = null;
        int viewModelUserInfoLoadStateStatusSUCCESSViewGONEViewVISIBLE = 0;
        int viewModelUserInfoLoadStateStatusLOADINGViewVISIBLEViewGONE = 0;
        int viewModelUserInfoLoadStateStatusERRORViewModelUserInfoLoadStateStatusFAILViewVISIBLEViewGONE = 0;
        int viewModelUserInfoLoadStateImgRes = 0;
        java.lang.String viewModelUserInfoLoadStateMsg = null;
        java.lang.String viewModelUserInfoLoadStateSubMsg = null;
        float androidxDatabindingViewDataBindingSafeUnboxFloatValueFirst = 0f;
        int integerValueJavaLangObjectNullIntegerValueMboundView5AndroidColorDefaultPageRetryText = 0;
        float floatValueSecondJavaLangObjectNullFloatValueSecondMboundView5AndroidDimenDefaultPageRetryTextSize = 0f;

        // 0x270 is loadState 0x10, userInfo 0x20, viewModel 0x40 and the full-pass bit 0x200.
        if ((dirtyFlags & 0x270L) != 0) {

                // viewModel ?? userInfo ?? loadState
                viewModelUserInfoLoadState = ((viewModel) != (null)) ? (viewModel) : (((userInfo) != (null)) ? (userInfo) : (loadState));
                // With all three results null, status stays null, imgRes stays 0 and both texts
                // stay null, so the root is GONE and the indicator and retry button are GONE too.
                if (viewModelUserInfoLoadState != null) {
                    // read (viewModel ?? userInfo ?? loadState).status
                    viewModelUserInfoLoadStateStatus = viewModelUserInfoLoadState.getStatus();
                    // read (viewModel ?? userInfo ?? loadState).imgRes
                    viewModelUserInfoLoadStateImgRes = viewModelUserInfoLoadState.getImgRes();
                    // read (viewModel ?? userInfo ?? loadState).msg
                    viewModelUserInfoLoadStateMsg = viewModelUserInfoLoadState.getMsg();
                    // read (viewModel ?? userInfo ?? loadState).subMsg
                    viewModelUserInfoLoadStateSubMsg = viewModelUserInfoLoadState.getSubMsg();
                }

                // The page is gone without a result and once the request succeeded.
                viewModelUserInfoLoadStateStatusSUCCESSViewGONEViewVISIBLE = ((viewModelUserInfoLoadState) == (null)) || ((viewModelUserInfoLoadStateStatus) == (Status.SUCCESS)) ? android.view.View.GONE : android.view.View.VISIBLE;
                // A null status fails this check, so the indicator is GONE whenever there is no
                // result.
                viewModelUserInfoLoadStateStatusLOADINGViewVISIBLEViewGONE = ((viewModelUserInfoLoadStateStatus) == (Status.LOADING)) ? android.view.View.VISIBLE : android.view.View.GONE;
                // Only ERROR and FAIL show the retry text; LOADING, SUCCESS and a null status hide
                // it.
                viewModelUserInfoLoadStateStatusERRORViewModelUserInfoLoadStateStatusFAILViewVISIBLEViewGONE = ((viewModelUserInfoLoadStateStatus) == (Status.ERROR)) || ((viewModelUserInfoLoadStateStatus) == (Status.FAIL)) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // 0x201 reruns the padding on floatValueFirst or a full pass.
        if ((dirtyFlags & 0x201L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(floatValueFirst)
                androidxDatabindingViewDataBindingSafeUnboxFloatValueFirst = androidx.databinding.ViewDataBinding.safeUnbox(floatValueFirst);
        }
        // For example, floatValueSecond 14f gives a text size of 14 here, while null falls back to
        // the dimension resource, which getDimension returns in pixels.
        if ((dirtyFlags & 0x202L) != 0) {

                // floatValueSecond ?? @dimen/default_page_retry_text_size
                floatValueSecondJavaLangObjectNullFloatValueSecondMboundView5AndroidDimenDefaultPageRetryTextSize = ((floatValueSecond) != (null)) ? (androidx.databinding.ViewDataBinding.safeUnbox(floatValueSecond)) : (mboundView5.getResources().getDimension(R.dimen.default_page_retry_text_size));
        }
        // 0x204 reruns the retry color on integerValue or a full pass.
        if ((dirtyFlags & 0x204L) != 0) {

                // integerValue ?? @color/default_page_retry_text
                integerValueJavaLangObjectNullIntegerValueMboundView5AndroidColorDefaultPageRetryText = ((integerValue) != (null)) ? (androidx.databinding.ViewDataBinding.safeUnbox(integerValue)) : (getColorFromResource(mboundView5, R.color.default_page_retry_text));
        }
        // batch finished
        if ((dirtyFlags & 0x270L) != 0) {
            // api target 1

            this.mboundView0.setVisibility(viewModelUserInfoLoadStateStatusSUCCESSViewGONEViewVISIBLE);
            // Traced: status LOADING shows the root and the indicator and hides the retry text;
            // status ERROR shows the root and the retry text and hides the indicator.
            this.mboundView1.setVisibility(viewModelUserInfoLoadStateStatusLOADINGViewVISIBLEViewGONE);
            // With no result, imgRes stays 0 and setImageResource(0) leaves the picture empty.
            this.mboundView2.setImageResource(viewModelUserInfoLoadStateImgRes);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelUserInfoLoadStateMsg);
            TextViewBindingAdapter.setText(this.mboundView4, viewModelUserInfoLoadStateSubMsg);
            this.mboundView5.setVisibility(viewModelUserInfoLoadStateStatusERRORViewModelUserInfoLoadStateStatusFAILViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            // api target 1

            ViewBindingAdapter.setPaddingTop(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxFloatValueFirst);
        }
        // The listener object never changes, so it is set only on a full pass, not whenever a
        // result changes.
        if ((dirtyFlags & 0x200L) != 0) {
            // api target 1

            this.mboundView5.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            // api target 1

            this.mboundView5.setTextColor(integerValueJavaLangObjectNullIntegerValueMboundView5AndroidColorDefaultPageRetryText);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            // api target 1

            TextViewBindingAdapter.setTextSize(this.mboundView5, floatValueSecondJavaLangObjectNullFloatValueSecondMboundView5AndroidDimenDefaultPageRetryTextSize);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // listState ?? viewState ?? walletHandler
        ListState listState = mListState;
        // The three candidates are read when the click arrives, which is why setting them needs no
        // dirty bit or rebind.
        ListState viewState = mViewState;
        ListState walletHandler = mWalletHandler;
        // The first non-null wins: with listState null and viewState set, viewState reloads and
        // walletHandler is ignored.
        ListState listStateViewStateWalletHandler = ((listState) != (null)) ? (listState) : (((viewState) != (null)) ? (viewState) : (walletHandler));
        // (listState ?? viewState ?? walletHandler) != null
        boolean listStateViewStateWalletHandlerJavaLangObjectNull = false;

        listStateViewStateWalletHandlerJavaLangObjectNull = (listStateViewStateWalletHandler) != (null);
        // When all three are null, the click does nothing.
        if (listStateViewStateWalletHandlerJavaLangObjectNull) {
            listStateViewStateWalletHandler.reloadData();
        }
    }
    /* flag mapping
        flag 0 (0x1L): floatValueFirst
        flag 1 (0x2L): floatValueSecond
        flag 2 (0x4L): integerValue
        flag 3 (0x8L): listState
        flag 4 (0x10L): loadState
        flag 5 (0x20L): userInfo
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): viewState
        flag 8 (0x100L): walletHandler
        flag 9 (0x200L): null
    flag mapping end*/
}
