/*
 * Shows a full-screen dialog where the user picks one of two withdrawal options, then passes the
 * pick, 0 or 1, to a listener. Callers supply the amount through showWithMoneyInfo, which goes
 * through the overridden show. initView sizes the window, wires the four clicks and applies the
 * amount limit. Below 0.3 the first option is greyed and a tap on it shows a toast instead of
 * selecting it. The shown flag is set in initView and cleared in onDismiss, and isShowing reports
 * it.
 */
package com.garrilix.walk.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo;
import com.garrilix.common.bean.walk.MainGuideEvent;
import com.garrilix.walk.R;
import com.garrilix.walk.utils.CoinToast;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

public class WithdrawSelectDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Used as the fragment tag by showWithMoneyInfo. It holds the runtime class name, so a
     * subclass gets its own tag.
     */
    private final String tag = getClass().getName();
    private boolean shown;
    private OnWithdrawSelectListener listener;
    private View closeView;
    private ViewGroup select1Layout;
    private ViewGroup select2Layout;
    private ShapeTextView confirmButton;
    /**
     * 0 is the first option and 1 the second. It starts at 1, and applyMoneyLimit sets it back to
     * 1 on every view setup, so the first option is chosen only by tapping it.
     */
    private int selectedIndex = 1;
    /**
     * Must be set through showWithMoneyInfo before the view is built, because applyMoneyLimit and
     * the first option's click read it without a null check.
     */
    private HomeWithdrawMoneyInfo withdrawInfo;

    /**
     * Stores the index, marks one layout selected with its indicator visible, and hides the
     * other's indicator. An index other than 0 or 1 is stored but changes neither layout.
     */
    private void updateSelection(int index) {
        selectedIndex = index;
        if (index == 0) {
            select1Layout.setSelected(true);
            select1Layout.findViewById(R.id.select1_iv2).setVisibility(View.VISIBLE);
            select2Layout.setSelected(false);
            select2Layout.findViewById(R.id.select2_iv2).setVisibility(View.INVISIBLE);
        } else if (index == 1) {
            select1Layout.setSelected(false);
            select1Layout.findViewById(R.id.select1_iv2).setVisibility(View.INVISIBLE);
            select2Layout.setSelected(true);
            select2Layout.findViewById(R.id.select2_iv2).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Greys the first option's icon and label when the amount is under 0.3, then selects index 1
     * whatever the amount. For example, 0.25 greys the first option and 0.3 leaves it normal, but
     * both start on the second option.
     */
    private void applyMoneyLimit(HomeWithdrawMoneyInfo info) {

        double money = info.getMoney();
        // 若资产不到0.3元，则禁用微信提现，只能选择支付宝提现
        selectedIndex = 1;
        if (money < 0.3d) {
            ImageView wxIv = select1Layout.findViewById(R.id.select1_iv1);
            wxIv.setImageResource(R.mipmap.icon_weixin_grey);
            TextView tv = select1Layout.findViewById(R.id.select1_tv1);
            tv.setTextColor(Color.parseColor("#ff999999"));
            selectedIndex = 1;
        }

        // 默认选中 selectedIndex
        updateSelection(selectedIndex);
    }

    /**
     * The arguments bundle is empty. The amount arrives later through showWithMoneyInfo.
     */
    public static WithdrawSelectDialogFragment newInstance() {
        WithdrawSelectDialogFragment fragment = new WithdrawSelectDialogFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.select_lay1) {
            // Uses the same 0.3 threshold as applyMoneyLimit. At 0.3 or more the first option can
            // be selected; below it a toast is shown and the selection stays as it was.
            if (this.withdrawInfo.getMoney() >= 0.3d) {
                updateSelection(0);
            } else {
                CoinToast.instance.show(context, "当前金额仅支持\n支付宝提现");
            }
        } else if (id == R.id.select_lay2) {
            updateSelection(1);
        } else if (id == R.id.closeIv1) {
            dismiss();

            // Closing without confirming posts a MainGuideEvent carrying 0 and a label, and the
            // listener is not called.
            EventBus.getDefault().post(new MainGuideEvent(0, "零门槛提现选择弹窗关闭"));
        } else if (id == R.id.select_over_button) {
            // Dismisses first, then passes the current index to the listener if one is set.
            // Without a listener the choice is dropped.
            dismiss();
            if (listener != null) {
                listener.onSelected(selectedIndex);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses no title bar and the full-screen dialog style; initView also stretches the window
        // to match its parent.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        shown = false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removes this fragment from the manager before showing it again. If either step
            // throws, for example because state was already saved, the reflective
            // showAllowingStateLoss path runs instead.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            showAllowingStateLoss(manager, tag);
        }
    }

    public void showWithMoneyInfo(FragmentManager manager, HomeWithdrawMoneyInfo withdrawInfo) {
        this.withdrawInfo = withdrawInfo;
        show(manager, tag);
    }

    @Override
    public boolean isShowing() {
        return shown;
    }

    @Override
    protected void initView(View view) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                // Dims the content behind the dialog at 0.7. setAttributes comes after the width
                // and height changes so those values are written back to the window.
                window.setDimAmount(0.7F);
                window.setAttributes(layoutParams);
            }
        }

        shown = true;
        closeView = view.findViewById(R.id.closeIv1);
        select1Layout = view.findViewById(R.id.select_lay1);
        select2Layout = view.findViewById(R.id.select_lay2);
        confirmButton = view.findViewById(R.id.select_over_button);


        closeView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        select1Layout.setOnClickListener(this);
        select2Layout.setOnClickListener(this);

        // Runs after the layouts are found, because it styles select1Layout and calls
        // updateSelection.
        applyMoneyLimit(this.withdrawInfo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_withdraw;
    }

    public void setOnSelectListener(OnWithdrawSelectListener withdrawSelectListener) {
        this.listener = withdrawSelectListener;
    }


    @Override
    public void showAllowingStateLoss(FragmentManager fragmentManager, String str) {
        try {
            // Sets DialogFragment's private mDismissed to false and mShownByMe to true by
            // reflection, the flags show keeps. If either field is missing or inaccessible, the
            // error is printed and the fragment is still added.
            Field declaredField = DialogFragment.class.getDeclaredField("mDismissed");
            declaredField.setAccessible(true);
            declaredField.set(this, Boolean.FALSE);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

        try {
            Field declaredField2 = DialogFragment.class.getDeclaredField("mShownByMe");
            declaredField2.setAccessible(true);
            declaredField2.set(this, Boolean.TRUE);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        // commitAllowingStateLoss lets the add go through even after the host has saved its state.
        // In that case the dialog is not part of that saved state.
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        beginTransaction.add(this, str);
        beginTransaction.commitAllowingStateLoss();
    }

    public interface OnWithdrawSelectListener {
        void onSelected(int i);
    }
}
