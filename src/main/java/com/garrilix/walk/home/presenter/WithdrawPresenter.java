/*
 * Routes the withdraw screen's requests and results. The presenter is built either for an
 * AtmWithDrawFragment or for a plain ResultCallback4 listener, leaving the other null, so every
 * result path checks both before forwarding. The account, binding, login-info and record models
 * are created with this presenter as their callback and report to onSuccess and onError. The sign,
 * random reward and withdraw request models are built on first use with inline callbacks and then
 * reused, while activity-list and unlock requests build a new model each call. Verification
 * outcomes come in through onYiDunVerified and onYiDunError, which are public entry points rather
 * than model callbacks.
 */
package com.garrilix.walk.home.presenter;

import android.app.Activity;
import android.util.Log;

import com.garrilix.common.bean.BaseRequestModel;
import com.garrilix.common.bean.YiDunVerifyBean;
import com.garrilix.common.bean.YiDunVerifyErrorBean;
import com.garrilix.common.bean.qcjb.SignupActivityBean;
import com.garrilix.common.bean.walk.UserInfo;
import com.garrilix.common.bean.walk.WithdrawResult;
import com.garrilix.common.utils.ToastUtils2;
import com.garrilix.walk.home.fragment.AtmWithDrawFragment;
import com.garrilix.walk.home.model.ActivityListModel;
import com.garrilix.walk.home.model.AtmAccountModel;
import com.garrilix.walk.home.model.BaseRewardRequest;
import com.garrilix.walk.home.model.BindAccountModel;
import com.garrilix.walk.home.model.RandomRewardModel;
import com.garrilix.walk.home.model.SignRewardModel;
import com.garrilix.walk.home.model.WithdrawRecordModel;

import unnamed.LoginModel;
import unnamed.ResultCallback4;
import unnamed.UnlockModel;
import unnamed.UserManager;

public class WithdrawPresenter implements ResultCallback4<WithdrawResult> {

    private final AtmAccountModel accountModel;
    private final BindAccountModel bindModel;
    private final WithdrawRecordModel recordModel;
    private final LoginModel accountInfoModel;
    private AtmWithDrawFragment fragment;
    /**
     * Captured once by the constructor; every request that uses this field keeps that id even if
     * UserManager later returns another, whereas sign reads the id again.
     */
    private final String userId;
    private BaseRewardRequest rewardRequest;
    private SignRewardModel signModel;
    private RandomRewardModel randomModel;
    private ResultCallback4 listener;

    public WithdrawPresenter(Activity activity, AtmWithDrawFragment fragment) {
        // Fragment mode: listener stays null, so results reach only the fragment.
        this.fragment = fragment;
        accountModel = new AtmAccountModel(this);
        bindModel = new BindAccountModel(this);
        accountInfoModel = new LoginModel(this);
        recordModel = new WithdrawRecordModel(this);
        userId = UserManager.getInstance().getUserId();
    }

    public WithdrawPresenter(Activity activity, ResultCallback4 listener) {
        // Listener mode: fragment stays null, so fragment-only paths such as the activity list,
        // user info and page refresh do nothing.
        this.listener = listener;
        accountModel = new AtmAccountModel(this);
        bindModel = new BindAccountModel(this);
        accountInfoModel = new LoginModel(this);
        recordModel = new WithdrawRecordModel(this);
        userId = UserManager.getInstance().getUserId();
    }

    public void loadRecords(String pageNum, String pageSize) {
        if (recordModel != null) {
            recordModel.request(pageNum, pageSize);
        }
    }

    public void loadActivityList() {
        // A new model is built on each call; a failure shows the message, and the list goes only
        // to the fragment.
        new ActivityListModel(new ResultCallback4<SignupActivityBean.Result>() {
            @Override
            public void onError(String msg, int requestType) {
                ToastUtils2.showMessage(msg);
            }

            @Override
            public void onSuccess(SignupActivityBean.Result result, int requestType) {
                if (fragment != null) {
                    fragment.showActivityList(result);
                }
            }
        }).request();
    }

    public void bindAccount(String name, String account, String phone, String bankName, String bankNo) {
        if (bindModel != null) {
            bindModel.request(userId, name, account, phone, bankName, bankNo);
        }

    }

    public void refreshRecords() {
        if (recordModel != null) {
            recordModel.reload();
        }
    }

    public void onVerifySuccess(Object o, int requestType) {
        // Only request type 211 refreshes the page; any other type is ignored.
        if (requestType == 211) {
            if (fragment != null) {
                fragment.refreshPage();
            }
        }
    }

    public void loadAccountInfo() {
        if (accountModel != null) {
            accountModel.request(userId, "1");
        }
    }

    @Override
    public void onError(String msg, int requestType) {
        // Errors from the four models built in the constructor go to both the fragment and the
        // listener, whichever are set.
        if (fragment != null) {
            fragment.showError(requestType, msg);
        }
        if (listener != null) {
            listener.onError(msg, requestType);
        }
    }

    public void onNetError(String msg, int requestType) {
        // Unlike onError, this reports to the fragment only.
        if (fragment != null) {
            fragment.showError(requestType, msg);
        }
    }

    public void saveAccount(String phone, String weChatId) {
        if (accountInfoModel != null) {
            accountInfoModel.request(userId, phone, weChatId);
        }
    }

    public void unlock(String inviteCode) {
        new UnlockModel(new ResultCallback4() {
            @Override
            public void onSuccess(Object result, int requestType) {
                // When a fragment is set, account info is reloaded before it is told of the
                // unlock; the listener gets the tag "unlock" instead of the result object.
                if (fragment != null) {
                    loadAccountInfo();
                    fragment.onUnlockSuccess();
                }
                if (listener != null) {
                    listener.onSuccess("unlock",requestType);
                }
            }

            @Override
            public void onError(String msg, int requestType) {
                if (fragment != null) {
                    fragment.showError(requestType, msg);
                }
                if (listener != null) {
                    listener.onError(msg, requestType);
                }
            }
        }).request(userId, inviteCode);
    }

    public void onYiDunVerified(YiDunVerifyBean bean) {
        Log.e("devtrace","yiDunVerifySuccess---:"+bean);
        // The listener is told of success with code 200 before the result is checked, so for a
        // false result it receives this call and then the 101 error below. bean must be non-null,
        // since isResult is read on every path.
        if (listener != null) {
            listener.onSuccess(bean, 200);
        }
        // A false result reaches the listener and the fragment, whichever are set.
        if (fragment != null && bean.isResult()) {
            fragment.onVerifyPassed();
        } else if (!bean.isResult()) {
            if (listener != null) {
                listener.onError("\u9a8c\u8bc1\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u9a8c\u8bc1!", 101);
            }
            if (fragment != null) {
                fragment.showWarning("\u9a8c\u8bc1\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u9a8c\u8bc1!", 101);
            }
        }
    }

    public void onUserInfo(Object o, int requestType) {
        // Only request type 111 carrying a UserInfo reaches the fragment; anything else is dropped
        // silently.
        if (requestType == 111) {
            if (o instanceof UserInfo) {
                if (fragment != null) {
                    UserInfo userInfo = (UserInfo) o;
                    fragment.showUserInfo(userInfo);
                }
            }
        }
    }

    public void requestWithdraw(String walletType) {
        // Built once and reused; both outcomes reload account info, so the account data is
        // requested again whether the withdraw request succeeds or fails.
        if (rewardRequest == null) {
            rewardRequest = new BaseRewardRequest(new ResultCallback4<BaseRequestModel>() {
                @Override
                public void onError(String msg, int requestType) {
                    loadAccountInfo();
                }

                @Override
                public void onSuccess(BaseRequestModel result, int requestType) {
                    loadAccountInfo();
                }
            });
        }
        rewardRequest.request(walletType);
    }

    public void sign() {
        if (signModel == null) {
            // Built on the first call and reused; its callback forwards to the fragment and the
            // listener, which gets the tag "sign" rather than the result.
            signModel = new SignRewardModel(new ResultCallback4<Object>() {
                @Override
                public void onSuccess(Object result, int requestType) {
                    if (fragment != null) {
                        fragment.onSignSuccess();
                    }
                    if (listener != null) {
                        listener.onSuccess("sign",requestType);
                    }
                }

                @Override
                public void onError(String msg, int requestType) {
                    if (fragment != null) {
                        fragment.showError(requestType, msg);
                    }
                    if (listener != null) {
                        listener.onError(msg, requestType);
                    }
                }
            });
        }
        // The id is read fresh here instead of using the field captured at construction.
        String userId = UserManager.getInstance().getUserId();
        signModel.request(userId);
    }

    public void showFailure(String msg, int yiDun302) {
        if (fragment != null) {
            fragment.showWarning(msg, yiDun302);
        }
    }

    public void loadRandomReward() {
        if (randomModel == null) {
            // Built on the first call and reused; on success the listener gets the tag "random".
            randomModel = new RandomRewardModel(new ResultCallback4<Object>() {
                @Override
                public void onSuccess(Object result, int requestType) {
                    if (fragment != null) {
                        fragment.onRandomReward();
                    }
                    if (listener != null) {
                        listener.onSuccess("random",requestType);
                    }
                }

                @Override
                public void onError(String msg, int requestType) {
                    // Errors show a toast and clear the fragment's loading state; the listener is
                    // not called on this path.
                    ToastUtils2.showToast(msg);
                    if (fragment != null) {
                        fragment.setLoading(false);
                    }
                }
            });
        }
        randomModel.request();
    }

    public void onYiDunError(YiDunVerifyErrorBean bean) {
        if (fragment != null) {
            fragment.onYiDunError(bean);
        }
    }


    @Override
    public void onSuccess(WithdrawResult result, int requestType) {
        if (fragment != null) {
            fragment.onWithdrawResult(requestType, result);
        }
        if (listener != null) {
            listener.onSuccess(result, requestType);
        }
    }

    public void showWarning(String msg, int requestType) {
        // Calls the fragment's showTip, whereas showFailure calls its showWarning with the same
        // kind of arguments.
        if (fragment != null) {
            fragment.showTip(msg, requestType);
        }
    }
}
