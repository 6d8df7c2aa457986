/*
 * Shows the user wallet: WithdrawPresenter builds the content view, and this fragment adds it to
 * the inflated layout and shows the dialogs the presenter requests through WalletActionListener.
 * BindWXEvent and UserVerityEvent arrive over EventBus on the main thread, and each is acted on
 * only when its position string equals EventCodes.WALLET. EventBus registration lasts from
 * onCreate to onDestroy, and the presenter is destroyed before unregistering.
 */
package com.garrilix.answer.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.answer.R;
import com.garrilix.answer.dialog.TxFailDialogFragment;
import com.garrilix.common.base.BaseFragment;
import com.garrilix.common.bean.ccy.RuleBean;
import com.garrilix.common.bean.walk.BindWXEvent;
import com.garrilix.common.bean.walk.UserVerityEvent;
import com.garrilix.common.dialog.RulesH5DialogFragment;
import com.garrilix.common.event.EventCodes;
import com.garrilix.common.utils.NetworkUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.WithdrawPresenter;
import unnamed.WalletActionListener;
import unnamed.OnRetryListener;

/**
 * 用户钱包页面
 */
public class UserWalletFragment extends BaseFragment implements WalletActionListener {

    private FragmentActivity activity;
    /**
     * Created in onCreateView and null until then.
     */
    private WithdrawPresenter walletPresenter;
    private String logTag = "UserWalletFragment";
    // 弹窗
    private TxFailDialogFragment txFailDialog;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindWxEvent(BindWXEvent event) {
        if (isFragmentInvalid()) {
            return;
        }
        // Events with an empty code, or meant for another position, are ignored.
        if (null != event && !TextUtils.isEmpty(event.getCode())) {
            String position = event.getPosition();
            // The int constant is turned into a string so it can be compared with the event's
            // position.
            if (TextUtils.equals(position, EventCodes.WALLET + "")) {
                walletPresenter.bindWx(event.getCode());
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getLifecycleActivity();
        // Inflates the same layout as the answer screen, used here only as a ViewGroup container.
        ViewGroup contentView = (ViewGroup) inflater.inflate(R.layout.fragment_answer_layout, container, false);
        getArguments();
        walletPresenter = new WithdrawPresenter(activity, this);
        // The saved state is handed over as-is and is null on a first creation.
        walletPresenter.init(savedInstanceState);
        View walletView = walletPresenter.getContentView();
        if (null != walletView) {
            contentView.addView(walletView);
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != walletPresenter) {
            walletPresenter.onDestroy();
        }
        // Unregistered after the presenter is destroyed, so events can still arrive during that
        // teardown and are then filtered out by isFragmentInvalid.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != walletPresenter) {
            walletPresenter.onResume();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserVerityEvent(UserVerityEvent event) {
        if (isFragmentInvalid()) {
            return;
        }
        if (null != event) {
            String position = event.getPosition();
            if (TextUtils.equals(position, EventCodes.WALLET + "") && null != walletPresenter) {
                // The wallet is refreshed with null and 211.
                walletPresenter.refreshWallet(null, 211);
            }
        }
    }

    @Override
    public void showInterstitialAd() {
        if (isFragmentInvalid()) {
            return;
        }
        // Slot 1003; the answer screen uses 1004.
        InterFullSinglePresenter.Companion.getInstance(activity).showAd(1003, activity);
    }

    public void initStatusBar() {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.statusBarDarkFont(true);
        bar.statusBarColor("#ffffff");
        bar.navigationBarColor("#ffffff");
        bar.navigationBarDarkIcon(true, 0.2f);
        bar.init();
    }

    @Override
    public void showRulesDialog(String ruleUrl) {
        if (!NetworkUtils.checkRules()) {
            return;
        }
        // A new dialog is created on every call, with no check for one already showing, so
        // repeated calls can open several.
        RulesH5DialogFragment dialog = RulesH5DialogFragment.newInstance();
        dialog.showWithUrl(getChildFragmentManager(), ruleUrl, logTag);
    }

    @Override
    public void showTxFailDialog(RuleBean ruleBean) {
        // This dialog uses the same checkRules gate as the rules dialog.
        if (!NetworkUtils.checkRules()) {
            return;
        }
        if (null == txFailDialog) {
            txFailDialog = TxFailDialogFragment.newInstance();
        }
        if (!txFailDialog.isShowing()) {
            txFailDialog.showDialog(getChildFragmentManager(), logTag, ruleBean);
        }
        // The listener is attached after showing and replaced on every call; confirming asks the
        // presenter to retry.
        txFailDialog.setListener(new OnRetryListener() {
            @Override
            public void onConfirm() {
                if (null != walletPresenter) {
                    walletPresenter.retry();
                }
            }
        });
    }

}
