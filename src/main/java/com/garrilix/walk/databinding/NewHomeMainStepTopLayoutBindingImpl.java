/*
 * Looks up the views of new_home_main_step_top_layout and hands them to the base class, with
 * nothing else to bind. A static table maps 47 view ids to slots 1 to 47. mapBindings fills an
 * array of views by those slots, and the private constructor casts each slot to its widget type in
 * the base constructor's order and clears the root's tag. The layout has no variables or
 * expressions, so the dirty flags only record whether a pass is pending, and executeBindings just
 * clears them.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.walk.R;

public class NewHomeMainStepTopLayoutBindingImpl extends NewHomeMainStepTopLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers index the array that mapBindings returns. An id not listed here cannot be
        // reached, and the root takes slot 0 without an entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.step_lay, 1);
        sViewsWithIds.put(R.id.stepCountTv, 2);
        sViewsWithIds.put(R.id.task_lay_left_top, 3);
        sViewsWithIds.put(R.id.task_gold_left_top, 4);
        sViewsWithIds.put(R.id.task_gold_left_top_desc, 5);
        sViewsWithIds.put(R.id.task_gold_left_top_tag, 6);
        sViewsWithIds.put(R.id.task_name_left_top, 7);
        sViewsWithIds.put(R.id.task_lay_left_bottom, 8);
        sViewsWithIds.put(R.id.guide_3_left_bottom_position, 9);
        sViewsWithIds.put(R.id.task_gold_left_bottom, 10);
        sViewsWithIds.put(R.id.task_gold_left_bottom_desc, 11);
        sViewsWithIds.put(R.id.task_gold_left_bottom_tag, 12);
        sViewsWithIds.put(R.id.task_name_left_bottom, 13);
        sViewsWithIds.put(R.id.task_lay_right_top, 14);
        sViewsWithIds.put(R.id.task_gold_right_top, 15);
        sViewsWithIds.put(R.id.task_gold_right_top_desc, 16);
        sViewsWithIds.put(R.id.task_gold_right_top_tag, 17);
        sViewsWithIds.put(R.id.task_name_right_top, 18);
        sViewsWithIds.put(R.id.ta_ad, 19);
        sViewsWithIds.put(R.id.btn_base_line, 20);
        // Example: R.id.rewardStepBtn maps to slot 21, which the private constructor casts to
        // LottieAnimationView and passes as rewardStepBtn.
        sViewsWithIds.put(R.id.rewardStepBtn, 21);
        sViewsWithIds.put(R.id.rewardStepBtnDisable, 22);
        sViewsWithIds.put(R.id.stepClickView, 23);
        sViewsWithIds.put(R.id.chb_img, 24);
        sViewsWithIds.put(R.id.qd_img, 25);
        sViewsWithIds.put(R.id.charge_img, 26);
        sViewsWithIds.put(R.id.top_bar_lay, 27);
        sViewsWithIds.put(R.id.withdraw_lay, 28);
        sViewsWithIds.put(R.id.userGoldTv, 29);
        sViewsWithIds.put(R.id.withdrawTv, 30);
        sViewsWithIds.put(R.id.money_withdraw_lay, 31);
        sViewsWithIds.put(R.id.guide_4_position, 32);
        sViewsWithIds.put(R.id.money_withdraw_icon, 33);
        sViewsWithIds.put(R.id.userMoneyTv, 34);
        sViewsWithIds.put(R.id.withdrawMoneyTv, 35);
        sViewsWithIds.put(R.id.uidTv, 36);
        // helpTv takes slot 37, which is cast to LinearLayout and passed as helpLay.
        sViewsWithIds.put(R.id.helpTv, 37);
        sViewsWithIds.put(R.id.cl_main, 38);
        sViewsWithIds.put(R.id.vf_app_flow, 39);
        sViewsWithIds.put(R.id.guide_left_top_lay, 40);
        sViewsWithIds.put(R.id.guide_left_top_position, 41);
        sViewsWithIds.put(R.id.guide_left_bottom_lay, 42);
        sViewsWithIds.put(R.id.guide_left_bottom_position, 43);
        sViewsWithIds.put(R.id.guide_right_top_lay, 44);
        sViewsWithIds.put(R.id.guide_right_top_position, 45);
        sViewsWithIds.put(R.id.tv_money, 46);
        sViewsWithIds.put(R.id.tv_xjhb_money, 47);
    }

    // long field to indicate when bindings are dirty.
    private long mDirtyFlags = -1L;

    public NewHomeMainStepTopLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 48 slots: the root at slot 0 plus 47 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    /**
     * Runs the base constructor first, so the public fields exist before the root tag is cleared
     * and a pass is requested.
     */
    private NewHomeMainStepTopLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type of the matching base parameter; if the view at an id has
        // another type, the cast throws ClassCastException while the binding is built. The order
        // follows the base constructor, not slot number: bindings[20], the btn_base_line view,
        // comes first.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[20]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[32]
            , (android.widget.FrameLayout) bindings[42]
            , (android.view.View) bindings[43]
            , (android.widget.FrameLayout) bindings[40]
            , (android.view.View) bindings[41]
            , (android.widget.FrameLayout) bindings[44]
            , (android.view.View) bindings[45]
            , (android.widget.LinearLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[33]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[31]
            , (android.widget.ImageView) bindings[25]
            , (com.airbnb.lottie.LottieAnimationView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.view.View) bindings[23]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.garrilix.common.widget.TuiAAdView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.hjq.shape.view.ShapeTextView) bindings[13]
            , (com.hjq.shape.view.ShapeTextView) bindings[7]
            , (com.hjq.shape.view.ShapeTextView) bindings[18]
            , (com.garrilix.common.widget.StatusBarHeightView) bindings[27]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[36]
            , (com.garrilix.jxjb.ui.widget.ScrollingTextView) bindings[29]
            , (com.garrilix.jxjb.ui.widget.ScrollingTextView) bindings[34]
            , (android.widget.ViewFlipper) bindings[39]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[28]
            , (com.hjq.shape.view.ShapeTextView) bindings[35]
            , (com.hjq.shape.view.ShapeTextView) bindings[30]
            );
        // Clears the root's tag after lookup; setRootTag then ties this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks a pass as pending; the pass itself does no view work.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag bit exists, and 0x1 just means a pass is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flags, and again
            // after each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, because the base was built with a local field count of
        // 0, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so the pass only resets the flags, which makes
            // hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
}
