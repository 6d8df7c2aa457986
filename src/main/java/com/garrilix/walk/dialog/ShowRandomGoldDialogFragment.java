/*
 * Shows a coin reward result and credits the reward to the locally stored coin total. setData must
 * run before the view is built, because initView reads goldBean without a null check. initView
 * picks the button style from canDouble, renders the reward text, adds goldText to the total under
 * KEY_USER_GOLD and posts a GoldUpdateEvent 300 ms later. A tap on close or on the button
 * dismisses the dialog and posts either a YunDongEvent asking for doubling or a GoldCloseEvent.
 * Every tap also posts a RefreshHomeEvent carrying refreshType.
 */
package com.garrilix.walk.dialog;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.bean.walk.GoldCloseEvent;
import com.garrilix.common.bean.walk.GoldUpdateEvent;
import com.garrilix.common.bean.walk.RefreshHomeEvent;
import com.garrilix.common.bean.walk.YunDongEvent;
import com.garrilix.walk.R;
import com.garrilix.walk.utils.MoneyUtils;

import org.greenrobot.eventbus.EventBus;

import unnamed.DelayedTask;
import unnamed.HandlerUtils;
import unnamed.SpUtils;

public class ShowRandomGoldDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * The string form of goldBean.getGold(); it is used both for the fallback text and for the
     * added total.
     */
    private String goldText;//金币数
    private GoldBean goldBean;
    private ImageView doubleIv;
    /**
     * When true, the finger guide, the double icon and the animated button are shown, and a tap on
     * the button posts a YunDongEvent instead of a GoldCloseEvent.
     */
    private boolean canDouble = false;//是否可以加倍奖励了，点击加倍
    /**
     * Passed through unchanged in the RefreshHomeEvent.
     */
    private int refreshType;//刷新首页类型

    public static ShowRandomGoldDialogFragment newInstance() {

        ShowRandomGoldDialogFragment fragment = new ShowRandomGoldDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    private void dismissDialog() {
        dismissInternal(true);
    }

    @Override
    public void onClick(View view) {
        // The RefreshHomeEvent after this branch is posted for every click, including ids other
        // than the two handled here.
        int viewId = view.getId();
        if (viewId == R.id.closeIv || viewId == R.id.doubleBtnLay) {//关闭
            dismissDialog();
            // Doubling needs both the button tap and canDouble. A close tap, even with canDouble
            // true, falls through to the GoldCloseEvent, which is sent only when pageName is
            // non-empty.
            if (viewId == R.id.doubleBtnLay && canDouble) {
                EventBus.getDefault().post(new YunDongEvent("", false, YunDongEvent.POSITION_RANDOM_COIN));
            } else if (!TextUtils.isEmpty(pageName)) {
                EventBus.getDefault().post(new GoldCloseEvent(pageName, true));
            }
        }
        //刷新首页
        EventBus.getDefault().post(new RefreshHomeEvent(true, refreshType));

    }

    @Override
    protected void initView(View inflate) {

        if (getDialog() != null && getDialog().getWindow() != null) getDialog().getWindow().setDimAmount(0.85f);
        logTag = "ShowGoldDialogFragment";
        TextView goldTv = inflate.findViewById(R.id.goldTv);
        TextView btnTv = inflate.findViewById(R.id.doubleBtnIv);
        doubleIv = inflate.findViewById(R.id.ivDouble);
        TextView userGoldTv = inflate.findViewById(R.id.userGoldTv);
        closeIv = inflate.findViewById(R.id.closeIv);
        TextView userMoneyTv = inflate.findViewById(R.id.userMoneyTv);
        TextView titleTv = inflate.findViewById(R.id.titleTv);
        View guideFingerView = inflate.findViewById(R.id.guideFingerView);
        ViewGroup btnLay = inflate.findViewById(R.id.doubleBtnLay);
        closeIv.setOnClickListener(this);
        btnLay.setOnClickListener(this);
        // Both branches set the button text. The branch without doubling also hides the guide and
        // the icon and stops any button animation.
        if (!canDouble) {
            guideFingerView.setVisibility(View.GONE);
            btnLay.clearAnimation();
            btnTv.setText(goldBean.getBtn_text());
            doubleIv.setVisibility(View.GONE);
        } else {
            guideFingerView.setVisibility(View.VISIBLE);
            btnTv.setText(goldBean.getBtn_text());
            doubleIv.setVisibility(View.VISIBLE);
            btnLay.setVisibility(View.VISIBLE);
            btnLay.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.dialog_double_btn_anim));
        }
        // reward_text is parsed as HTML. If it is empty or parsing throws, the dialog_random_gold
        // string formatted with goldText is shown instead.
        if (!TextUtils.isEmpty(goldBean.getReward_text())) {
            try {
                goldTv.setText(Html.fromHtml(goldBean.getReward_text()));
            } catch (Throwable e) {
                goldTv.setText(Html.fromHtml(getString(R.string.dialog_random_gold, "" + goldText)));
            }
        } else {
            goldTv.setText(Html.fromHtml(getString(R.string.dialog_random_gold, "" + goldText)));
        }
        // The stored total plus this reward, both parsed by MoneyUtils.toGold, is written back
        // before display, so the shown coin and money figures match the stored value.
        int currentGold = MoneyUtils.toGold(SpUtils.getString("KEY_USER_GOLD", "0")) + MoneyUtils.toGold(goldText);
        SpUtils.putString("KEY_USER_GOLD", String.valueOf(currentGold));
        userGoldTv.setText(String.valueOf(currentGold));
        userMoneyTv.setText(getString(R.string.dialog_user_money, MoneyUtils.formatMoney(currentGold)));
        // Posted 300 ms later, after the new total has been stored.
        HandlerUtils.postDelayed(new DelayedTask() {
            @Override
            public void run() {
                EventBus.getDefault().post(new GoldUpdateEvent());
            }
        }, 300);
        // detx_text is optional. An empty value, or an HTML parse failure, hides the title.
        try {
            if (TextUtils.isEmpty(goldBean.getDetx_text())) {
                titleTv.setVisibility(View.GONE);
            } else {
                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText(Html.fromHtml(goldBean.getDetx_text()));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            titleTv.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gold_random;
    }

    /**
     * 传入数据
     *
     * @param goldBean
     * @param refreshType
     * @param canDouble
     * @param pageName    统计页面名称
     */
    public void setData(GoldBean goldBean, int refreshType, boolean canDouble, String pageName) {
        // goldBean is dereferenced here at once, so it must not be null.
        this.goldText = "" + goldBean.getGold();
        this.refreshType = refreshType;
        this.goldBean = goldBean;
        this.canDouble = canDouble;
        this.pageName = pageName;
    }
}
