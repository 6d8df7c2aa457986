/*
 * A full-screen withdraw dialog that shows a red-pack amount, its money value and a tips text from
 * a HomeWithdrawMoneyInfo. Callers pass the info with showWithInfo, which stores it and then shows
 * the dialog. initView later finds the views and fills them through updateViews. Clicks close the
 * dialog, open details, or try a withdrawal when the money is at least 0.01, reporting to a
 * WithdrawListener. Closing can post a MainGuideEvent on EventBus. Showing falls back to a
 * state-loss-tolerant path that sets DialogFragment's private flags by reflection.
 */
package com.garrilix.walk.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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

import com.hjq.shape.builder.ShapeDrawableBuilder;

public class MoneyWithdrawDialogFragment extends BaseDialogFragment implements View.OnClickListener{

    private TextView amountTv;
    private TextView moneyAmountTv;
    private ShapeTextView withdrawButton;

    private TextView timesTv;

    private TextView detailTv;
    private View closeView;

    /**
     * The runtime class name serves as the fragment tag used by showWithInfo.
     */
    private final String tag = this.getClass().getName();

    /**
     * This is true from initView until onDismiss and is reported through isViewReady.
     */
    private boolean viewReady;

    private HomeWithdrawMoneyInfo withdrawInfo;

    private WithdrawListener withdrawListener;

    /**
     * A null info leaves the views unchanged. The text views are null-checked, but the button
     * styling below expects withdrawButton to be set, so this runs after initView.
     */
    private void updateViews(HomeWithdrawMoneyInfo moneyInfo){
        if(moneyInfo == null){return;}
        if(amountTv != null){
            amountTv.setText(moneyInfo.getHongbao()+"");
        }
        if(moneyAmountTv != null){
            moneyAmountTv.setText("≈"+moneyInfo.getMoney()+"元");
        }

        if(timesTv != null){
            timesTv.setText((moneyInfo.getTips())+"");
        }
        // The 0.01 threshold matches the one in onClick. For example, money 0.005 gets the grey
        // palette and money 0.01 gets the active palette.
        if(moneyInfo.getMoney() >= 0.01){
            withdrawButton.setTextColor(Color.parseColor("#D54900"));
            ShapeDrawableBuilder builder = withdrawButton.getShapeDrawableBuilder();
            builder.setGradientColors(Color.parseColor("#ffffe29a"), Color.parseColor("#ffffd262"));
            // The builder must be built after setting colours for the new gradient to be applied
            // to the button.
            builder.build();
        }else{
            withdrawButton.setTextColor(Color.parseColor("#797979"));
            ShapeDrawableBuilder builder = withdrawButton.getShapeDrawableBuilder();
            builder.setGradientColors(Color.parseColor("#E2E2E2"), Color.parseColor("#D9D9D9"));
            builder.build();
        }
    }

    public static MoneyWithdrawDialogFragment newInstance() {
        MoneyWithdrawDialogFragment fragment = new MoneyWithdrawDialogFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_money_withdraw;
    }

    @Override
    protected void initView(View view) {
        Dialog dialog = getDialog();
        if (null != dialog) {
            Window window = dialog.getWindow();
            if (null != window) {
                WindowManager.LayoutParams lp = window.getAttributes();
                // The dialog window is stretched to the full screen and the area behind it is
                // dimmed to 0.7.
                lp.width =WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setDimAmount(0.7f);
                window.setAttributes(lp);
            }
        }
        viewReady = true;
        closeView = view.findViewById(R.id.closeIv1);
        amountTv = view.findViewById(R.id.withdraw_amount);
        moneyAmountTv = view.findViewById(R.id.withdraw_money_amount);
        withdrawButton = (ShapeTextView)view.findViewById(R.id.withdraw_button);
        timesTv = view.findViewById(R.id.withdraw_times);
        detailTv = view.findViewById(R.id.withdrawDetailTv);

        // Info stored by showWithInfo before the view existed is applied here.
        updateViews(withdrawInfo);
        closeView.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);
        detailTv.setOnClickListener(this);
    }

    /**
     * @param moneyInfo 金额信息
     */
    public void showWithInfo(FragmentManager manager,HomeWithdrawMoneyInfo moneyInfo){
        // The info must be stored before show, because initView reads it when the view is created.
        this.withdrawInfo =  moneyInfo;
        show(manager,tag);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Any earlier instance of this fragment in the manager is removed first. If that or
            // super.show throws, showAllowingStateLoss is used instead.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            showAllowingStateLoss(manager, tag);
        }
    }

    @Override
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        // 通过反射设置 DialogFragment 的内部状态字段
        try {
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Committing with state loss allowed lets the dialog be added even after the host has
        // saved its state.
        ft.commitAllowingStateLoss();
    }

    @Override
    public boolean isViewReady() {
        return viewReady;
    }

    public void setWithdrawListener(WithdrawListener withdrawListener) {
        this.withdrawListener = withdrawListener;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        // This is a plain if, not else-if. After closing, the checks below still run, but they
        // match none of the other ids.
        if (viewId == R.id.closeIv1){
            dismiss();
            MainGuideEvent event = new MainGuideEvent(0, "零门槛弹窗关闭");
            EventBus.getDefault().post(event);
        }
        if (viewId == R.id.withdrawDetailTv){
            if(withdrawListener != null){
                withdrawListener.onDetail();
            }
        }else if(viewId == R.id.withdraw_button){
            // 点击提现逻辑
            if(withdrawInfo != null && withdrawInfo.getMoney() >= 0.01){
                if(withdrawListener != null){
                    withdrawListener.onWithdraw();
                }
                dismiss();
            }else if(withdrawInfo == null){
                CoinToast.instance.show(context,"提现失败");
                MainGuideEvent event = new MainGuideEvent(0, "零门槛弹窗关闭");
                EventBus.getDefault().post(event);
                dismiss();
            }
            else if(withdrawInfo.getMoney() < 0.01){
                CoinToast.instance.show(context,"不足0.01元");
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A no-title style with the DialogFullScreen theme is set in onCreate, before the dialog
        // is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // This resets the flag so isViewReady reports false once the dialog is gone.
        viewReady = false;
    }


    /**
     * The caller supplies this through setWithdrawListener. Both callbacks are skipped when it is
     * unset.
     */
    public interface WithdrawListener{
        void onWithdraw();
        void onDetail();
    }
}
