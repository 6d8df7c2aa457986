/*
 * Binds the idiom-thousand answer screen. It maps the root and 27 id views into the superclass
 * fields and keeps the title and hint texts in step with two LiveData values from the view model.
 * Setting the view model, or a change in either LiveData, sets a dirty bit and requests a rebind.
 * executeBindings then takes the bits and redraws only the texts whose mask matches. The fragment
 * variable is stored without setting a dirty bit.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.BindingIds;
import com.garrilix.answer.R;

/**
 * Slot 0 is the root; slots 1 to 27 the views with ids (sViewsWithIds).
 */
public class FragmentAnswerIdiomThousandBindingImpl extends FragmentAnswerIdiomThousandBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so every slot is a plain view found by id or the root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.frame_container, 2);
        sViewsWithIds.put(R.id.image_back, 3);
        sViewsWithIds.put(R.id.text_title, 4);
        sViewsWithIds.put(R.id.text_options, 5);
        sViewsWithIds.put(R.id.image_thousand_logo, 6);
        sViewsWithIds.put(R.id.image_wisdom_logo, 7);
        sViewsWithIds.put(R.id.text_score, 8);
        sViewsWithIds.put(R.id.text_timer, 9);
        sViewsWithIds.put(R.id.progress_timer, 10);
        sViewsWithIds.put(R.id.image_icon, 11);
        sViewsWithIds.put(R.id.image_badge, 12);
        sViewsWithIds.put(R.id.image_corner, 13);
        sViewsWithIds.put(R.id.part_progress, 14);
        sViewsWithIds.put(R.id.text_progress, 15);
        sViewsWithIds.put(R.id.text_hint, 16);
        sViewsWithIds.put(R.id.image_hint, 17);
        sViewsWithIds.put(R.id.recycler_answer, 18);
        sViewsWithIds.put(R.id.view_divider, 19);
        sViewsWithIds.put(R.id.recycler_options, 20);
        sViewsWithIds.put(R.id.recycler_keys, 21);
        sViewsWithIds.put(R.id.text_submit, 22);
        sViewsWithIds.put(R.id.image_pocket, 23);
        sViewsWithIds.put(R.id.animation_view, 24);
        sViewsWithIds.put(R.id.frame_overlay, 25);
        sViewsWithIds.put(R.id.progress_loading, 26);
        sViewsWithIds.put(R.id.guide_keys_end, 27);
    }
    // views
    // variables
    // Dirty bits of pending rebinds, see the flag mapping below
    private long mDirtyFlags = -1L;

    public FragmentAnswerIdiomThousandBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and places each view listed in sViewsWithIds
        // into its slot, giving the array the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentAnswerIdiomThousandBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 watches the title LiveData and slot 1 the hint LiveData. These
        // are the same numbers used in updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[11]
            , (com.hjq.shape.view.ShapeTextView) bindings[22]
            , (android.widget.FrameLayout) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (android.widget.ImageView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (com.airbnb.lottie.LottieAnimationView) bindings[24]
            , (android.view.View) bindings[19]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ProgressBar) bindings[26]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (com.garrilix.answer.widget.AnswerPartProgressView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            );
        // layoutRoot is slot 0, the root view. Its layout tag is cleared before setRootTag records
        // this binding on root.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit. It appears in both masks in executeBindings, so a
                // full invalidation redraws both the title and the hint.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes the value by its BindingIds id. An id matching neither variable changes nothing
        // and returns false.
        if (BindingIds.viewModel == variableId) {
            setViewModel((com.garrilix.answer.mvvm.viewmodel.AnswerIdiomThousandViewModel) variable);
        }
        else if (BindingIds.fragment == variableId) {
            setFragment((com.garrilix.answer.mvvm.ui.fragment.AnswerIdiomThousandFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.answer.mvvm.viewmodel.AnswerIdiomThousandViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in both text masks, so a new view model makes the next pass re-read both
            // LiveData objects and move the registrations to them.
            mDirtyFlags |= 0x1L;
        }
        // Tells anything observing this binding that the viewModel property changed, then
        // schedules the rebind.
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    /**
     * Read when a click arrives, so a new value needs no rebind.
     */
    @Override
    public void setFragment(@Nullable com.garrilix.answer.mvvm.ui.fragment.AnswerIdiomThousandFragment Fragment) {
        this.mFragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notifications (BindingIds._all) mark a text dirty; a change reported
        // for a single field id is ignored.
        if (fieldId != BindingIds._all) {
            return false;
        }
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the title and 1 the
        // hint. Any other slot returns false.
        switch (localFieldId) {
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            case 1:
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and reset under the lock, so a change arriving during this pass sets
        // new bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once, so both blocks use the same instance even if setViewModel
        // runs meanwhile.
        com.garrilix.answer.mvvm.viewmodel.AnswerIdiomThousandViewModel viewModel = mViewModel;
        // batch finished
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.lifecycle.LiveData<String> live = viewModel != null ? viewModel.getTitle() : null;
            // Replaces whatever slot 0 watched with this LiveData, or stops watching on null.
            // Updates are observed through the lifecycle owner set on the binding.
            updateLiveDataRegistration(0, live);
            // A null view model, a null LiveData or a null value all give null text, which empties
            // the title.
            String value = live != null ? live.getValue() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, value);
        }
        // 0x19 combines the view model (0x1), the hint (0x8) and the full rebind (0x10).
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.lifecycle.LiveData<String> live = viewModel != null ? viewModel.getHintText() : null;
            // Slot 1 follows the hint LiveData the same way slot 0 follows the title.
            updateLiveDataRegistration(1, live);
            String value = live != null ? live.getValue() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textHint, value);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): fragment
        flag 2 (0x4L): viewModel.getTitle()
        flag 3 (0x8L): viewModel.getHintText()
        flag 4 (0x10L): null
    flag mapping end*/
}
