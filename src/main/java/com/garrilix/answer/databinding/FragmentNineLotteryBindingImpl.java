/*
 * Carries out the bindings declared for the nine-lottery layout. It keeps a bit mask of pending
 * work, and the setters and LiveData callbacks OR bits into it. executeBindings reads and clears
 * the mask under a lock, then updates only what the set bits call for. The text view follows the
 * view model's must-win LiveData, and is hidden when that text is empty. The clickable text view
 * routes clicks through a ClickDispatcher to whichever rule-link handler is current at click time.
 */
package com.garrilix.answer.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.answer.R;
import com.garrilix.answer.BindingIds;
import com.garrilix.answer.mvvm.ui.fragment.NineLotteryFragment;
import com.garrilix.answer.mvvm.viewmodel.NineLotteryViewModel;

import unnamed.ClickDispatcher;
import unnamed.BindingAdapters;

/**
 * Implements ClickDispatcher.Listener so that clicks on clickTextView come back here through
 * mCallback2.
 */
public class FragmentNineLotteryBindingImpl extends FragmentNineLotteryBinding implements ClickDispatcher.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private final View.OnClickListener mCallback2;
    // Dirty bits: 1 = text live data, 2 = handler, 4 = view model, 8 = full rebind
    private long mDirtyFlags = -1;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to a slot in the array mapBindings returns. Slots 0 to 2 hold the root and
        // the two bound text views, which are found by their binding tags rather than by id.
        sViewsWithIds.put(R.id.top_bg, 3);
        sViewsWithIds.put(R.id.close_iv, 4);
        sViewsWithIds.put(R.id.lottery_grid_view, 5);
        sViewsWithIds.put(R.id.start_iv, 6);
        sViewsWithIds.put(R.id.v_line_one, 7);
        sViewsWithIds.put(R.id.lav_finger_guide, 8);
        sViewsWithIds.put(R.id.count_down_tv, 9);
        sViewsWithIds.put(R.id.tt_ad_container, 10);
    }

    public FragmentNineLotteryBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // It asks for 11 slots, one more than the highest index in sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    /**
     * Only the dataChanged id counts as a change. Returning true tells ViewDataBinding to schedule
     * a rebind for the set bit 1.
     */
    private boolean onChangeViewModelData(MutableLiveData<String> mutableLiveData, int i) {
        if (i != BindingIds.dataChanged) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        String str;
        boolean z;
        long j;
        synchronized (this) {
            // Taking and clearing the mask inside the lock lets a setter that runs during binding
            // set fresh bits for the next pass without losing them.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        NineLotteryViewModel nineLotteryViewModel = this.mViewModel;
        // 13 is 1|4|8, so the text is recomputed when the LiveData changes, the view model is
        // replaced, or a full rebind runs. Bit 2 (handler) is not in the mask because the handler
        // is read only when a click happens.
        long j2 = j & 13;
        String str2 = null;
        boolean z2 = false;
        if (j2 != 0) {
            MutableLiveData<String> mustWinTextLive = nineLotteryViewModel != null ? nineLotteryViewModel.getMustWinTextLive() : null;
            // This registers the LiveData as observed field 0. A later emission reaches
            // onFieldChange with i == 0, and a null view model unregisters the previous source.
            updateLiveDataRegistration(0, mustWinTextLive);
            if (mustWinTextLive != null) {
                str2 = mustWinTextLive.getValue();
            }
            // For example, a null or "" value gives z false and hides textView, while "5" shows
            // it.
            z2 = !TextUtils.isEmpty(str2);
            z = z2;
            str = str2;
        } else {
            str = null;
            z = false;
        }
        // The listener is set only on a full rebind because mCallback2 is final and never changes
        // after construction.
        if ((j & 8) != 0) {
            this.clickTextView.setOnClickListener(this.mCallback2);
        }
        if (j2 != 0) {
            TextViewBindingAdapter.setText(this.textView, str);
            BindingAdapters.setVisibleIf(this.textView, z);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone is enough, since every mask that executeBindings tests includes 8.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Only slot 0 is ever registered, by updateLiveDataRegistration, so any other index is
        // ignored.
        if (i != 0) {
            return false;
        }
        return onChangeViewModelData((MutableLiveData) obj, i2);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // It returns false for unknown ids so the caller can tell that this layout does not
        // declare that variable.
        if (BindingIds.handler == i) {
            setHandler((NineLotteryFragment.RuleLinkHandler) obj);
        } else if (BindingIds.viewModel != i) {
            return false;
        } else {
            setViewModel((NineLotteryViewModel) obj);
        }
        return true;
    }

    @Override // com.garrilix.answer.databinding.FragmentNineLotteryBinding
    public void setViewModel(@Nullable NineLotteryViewModel nineLotteryViewModel) {
        this.mViewModel = nineLotteryViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        // Observers of this binding are notified before the rebind is requested.
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override // unnamed.ClickDispatcher.Listener
    public final void _internalCallbackOnClick(int i, View view) {
        // The handler is read on each click, so replacing it through setHandler takes effect
        // without a rebind. A null handler makes the click do nothing.
        NineLotteryFragment.RuleLinkHandler ruleLinkHandler = this.mHandler;
        if (ruleLinkHandler != null) {
            ruleLinkHandler.openRules();
        }
    }

    @Override // com.garrilix.answer.databinding.FragmentNineLotteryBinding
    public void setHandler(@Nullable NineLotteryFragment.RuleLinkHandler ruleLinkHandler) {
        this.mHandler = ruleLinkHandler;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BindingIds.handler);
        super.requestRebind();
    }

    private FragmentNineLotteryBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slot 1 is the plain text view and slot 2 is the clickable one. The 1 is the
        // observed-field count that updateLiveDataRegistration(0, …) relies on.
        super(dataBindingComponent, view, 1, (ConstraintLayout) objArr[0], (ImageView) objArr[4], (TextView) objArr[9], (LottieAnimationView) objArr[8], (GridView) objArr[5], (ImageView) objArr[6], (ImageView) objArr[3], (FrameLayout) objArr[10], (AppCompatTextView) objArr[2], (AppCompatTextView) objArr[1], (View) objArr[7]);
        // Clearing the binding tags stops them from being mistaken for data later. setRootTag then
        // marks the root as belonging to this binding.
        this.rootLayout.setTag(null);
        this.clickTextView.setTag(null);
        this.textView.setTag(null);
        setRootTag(view);
        // The id 1 is the value passed back as i to _internalCallbackOnClick, which ignores it
        // because only one callback exists.
        this.mCallback2 = new ClickDispatcher(this, 1);
        // This schedules the first full bind, which installs the click listener and the initial
        // text.
        invalidateAll();
    }
}
