/*
 * Runs an idiom-question answering screen with two views built from the same activity: an answer
 * view and a reward view. View actions call into this presenter, which sends server requests, and
 * each request's callback pushes the result into one or both views. Most request objects are
 * created on first use and then reused. Their failures go through onError to the answer view. The
 * user id is read once in the constructor and sent with every request. setHidden decides which of
 * the two views is visible, and a question reply or a failed pass request changes it.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.garrilix.answer.view.AnswerDoneView;
import com.garrilix.answer.view.AnswerIdiomView;
import com.garrilix.common.bean.GuideBean;
import com.garrilix.common.bean.ccy.AnswerPageBean;
import com.garrilix.common.bean.ccy.AnswerResultBean;
import com.garrilix.common.bean.ccy.LiveBean;
import com.garrilix.common.bean.ccy.QuestionIdiomBean;
import com.garrilix.common.bean.ccy.RedListBean;
import com.garrilix.common.bean.ccy.RedPackageBean;
import com.garrilix.common.bean.qcjb.DailyTaskResultBean;

import com.garrilix.ad.msdk.presenter.AdPresenter;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.common.network.AnswerRequest;

import org.greenrobot.eventbus.EventBus;

/**
 * The presenter is itself the callback passed to the answer-log and answer-submit requests, so
 * their results arrive in the onSuccess and onError below.
 */
public class AnswerPresenter implements ResultCallback4<AnswerResultBean> {
    /**
     * Read once here, so every later request carries the id that was current when the presenter
     * was built.
     */
    private final String userId;
    private final AnswerIdiomView answerView;
    private final AnswerDoneView redPackageView;
    private final SendAnswerRequest sendAnswerRequest;
    /**
     * This field and the request fields after it that are not final stay null until their request
     * method first runs. The callback bound then handles every later response.
     */
    private OpenRedRequest openRedRequest;
    private PassRedRequest passRedRequest;
    private ConfigRequest configRequest;
    private AnswerPageRequest answerPageRequest;
    private LiveRequest liveRequest;
    private GuideRequest guideRequest;
    private DailyTaskModel dailyTaskRequest;
    private final AnswerLogRequest answerLogRequest;
    private final Activity activity;
    private RedListRequest redListRequest;


    /**
     * Both views get this presenter and the same listener, which lets either view call back into
     * the request methods here.
     */
    public AnswerPresenter(Activity activity, AnswerActionListener listener) {
        this.activity = activity;
        this.userId = UserManager.getInstance().getUid();
        this.answerView = new AnswerIdiomView(activity, this, listener);
        this.redPackageView = new AnswerDoneView(activity, this, listener);
        this.answerLogRequest = new AnswerLogRequest(this);
        this.sendAnswerRequest = new SendAnswerRequest(this);
    }

    /**
     * The two views are shown one at a time: true shows only the reward view and hides the answer
     * view, and false does the reverse.
     */
    public void setHidden(boolean isGuider) {
        if (answerView != null) {
            answerView.setViewVisible(!isGuider);
        }
        if (redPackageView != null) {
            redPackageView.setRootVisible(isGuider);
        }
    }

    /***
     * 加入生命
     */
    public void loadLive() {
        // The request and its callback are built only on the first call. Later calls reuse them
        // but still send a fresh request.
        if (liveRequest == null) {
            liveRequest = new LiveRequest(new ResultCallback4<LiveBean>() {
                @Override
                public void onError(String errMsg, int i) {
                    AnswerPresenter.this.onError(errMsg, i);
                }

                @Override
                public void onSuccess(LiveBean liveBean, int i) {
                    // The answer log with code "1" goes out only after a life has arrived, never
                    // when the life request fails.
                    if (redPackageView != null) {
                        redPackageView.addLife(liveBean);
                    }
                    sendAnswerLog();
                }
            });
        }
        liveRequest.request(userId);
    }

    public void onPause() {
        if (answerView != null) {
            answerView.onPause();
        }
        if (redPackageView != null) {
            redPackageView.onPause();
        }
    }

    public void onResume() {
        if (answerView != null) {
            answerView.onStop();
        }
        if (redPackageView != null) {
            redPackageView.onResume();
        }
    }

    public void sendAnswerLog() {
        if (answerLogRequest != null) {
            // Always sends the fixed code "1". submitCode sends the same request with a
            // caller-supplied code.
            answerLogRequest.request(userId, "1");
        }
    }

    public void requestRedList() {
        if (redListRequest == null) {
            redListRequest = new RedListRequest(new ResultCallback4<RedListBean>() {
                @Override
                public void onError(String errMsg, int i) {
                    AnswerPresenter.this.onError(errMsg, i);
                }

                @Override
                public void onSuccess(RedListBean redListBean, int i) {
                    // Only the reward view shows the list. A failure still reaches the answer view
                    // through onError.
                    if (redPackageView != null) {
                        redPackageView.showRedPackets(redListBean.getList());
                    }
                }
            });
        }
        redListRequest.request(userId);
    }


    public View getAnswerView() {
        if (answerView != null) {
            return answerView.getRootView();
        } else {
            return null;
        }
    }

    /**
     * Shared failure path for most requests. Errors reach only the answer view, with the status
     * passed before the message.
     */
    @Override
    public void onError(String errMsg, int i) {
        if (answerView != null) {
            answerView.onError(i, errMsg);
        }
    }

    public View getRedPackageView() {
        if (redPackageView != null) {
            return redPackageView.getRootView();
        } else {
            return null;
        }
    }

    /**
     * 打开答题红包
     */
    public void openAnswerRed(String activityLogId) {
        LogUtils2.debug("AnswerPresenter", "---openAnswerRed---");
        if (openRedRequest == null) {
            openRedRequest = new OpenRedRequest(new ResultCallback4<RedPackageBean>() {
                @Override
                public void onError(String errMsg, int i) {
                    AnswerPresenter.this.onError(errMsg, i);
                }

                @Override
                public void onSuccess(RedPackageBean redPackageBean, int i) {
                    // Each opened packet also asks again for page data, which updates both views
                    // when that response comes back.
                    requestAnswerPage();
                    if (redPackageView != null) {
                        redPackageView.showRedPackageReward(redPackageBean);
                    }
                }
            });
        }
        openRedRequest.request(userId, activityLogId);
    }

    @Override
    public void onSuccess(AnswerResultBean answerResultBean, int i) {
        // The answer view gets the result first, then the reward view gets the same object.
        if (answerView != null) {
            answerView.onAnswerResult(answerResultBean);
        }
        if (redPackageView != null) {
            redPackageView.showAnswerResult(answerResultBean);
        }
    }


    public void requestPassRed(String activityLogId) {
        LogUtils2.debug("AnswerPresenter", "---requestPassRed---");
        if (passRedRequest == null) {
            passRedRequest = new PassRedRequest(new ResultCallback4<RedPackageBean>() {
                @Override
                public void onError(String errMsg, int i) {
                    // Switches the screen to the reward view before passing the error on to the
                    // answer view, like the other failures.
                    setHidden(true);
                    AnswerPresenter.this.onError(errMsg, i);
                }

                @Override
                public void onSuccess(RedPackageBean redPackageBean, int i) {
                    if (answerView != null) {
                        answerView.onRedPackResult(redPackageBean, false);
                    }
                }
            });
        }
        passRedRequest.request(userId, activityLogId);
    }

    public void requestAnswerPage() {
        if (answerPageRequest == null) {
            answerPageRequest = new AnswerPageRequest(new ResultCallback4<AnswerPageBean>() {
                @Override
                public void onError(String errMsg, int i) {
                    // Unlike the other requests, a page-data failure is only logged and no view is
                    // told.
                    LogUtils2.info("AnswerPresenter", "status==" + i + ",errMsg==" + errMsg);
                }

                @Override
                public void onSuccess(AnswerPageBean answerPageBean, int i) {
                    if (answerView != null) {
                        answerView.updatePage(answerPageBean);
                    }
                    if (redPackageView != null) {
                        redPackageView.updatePageInfo(answerPageBean);
                    }
                }
            });
        }
        answerPageRequest.request(userId);
    }

    public void refreshAnswer() {
        // Reloads page data for both views, then has the answer view check its first red packet.
        this.requestAnswerPage();
        if (this.answerView != null) {
            this.answerView.checkFirstRed();
        }
    }

    public void onDestroy() {
        if (answerView != null) {
            answerView.resetAnimState();
        }
        if (redPackageView != null) {
            redPackageView.onDestroy();
        }
    }

    public void onSaveInstanceState(Bundle savedInstanceState) {
        if (answerView != null) {
            answerView.initView(savedInstanceState);
        }

        if (redPackageView != null) {
            redPackageView.createView(savedInstanceState);
        }
    }

    public void requestConfig() {
        if (configRequest == null) {
            configRequest = new ConfigRequest(new ResultCallback4<Object>() {
                @Override
                public void onSuccess(Object o, int i) {

                }

                @Override
                public void onError(String errMsg, int i) {

                }
            });
        }
        configRequest.request(userId);
    }

    public void requestDailyTask() {
        dailyTaskRequest = new DailyTaskModel(new ResultCallback4<DailyTaskResultBean.Result>() {
            @Override
            public void onSuccess(DailyTaskResultBean.Result result, int errCode) {
                // The reply can arrive after the activity is gone, so it returns early rather than
                // touch the answer view.
                if (activity.isDestroyed()) return;
                answerView.onDailyTask(result);
            }

            @Override
            public void onError(String errMsg, int errCode) {

            }
        });
        dailyTaskRequest.fetch();
    }

    public void checkGuide() {
        boolean isGetAnswerGuide = SpUtils.get("KEY_ANSWER_GUIDE_2", false);
        String is_guide = AppConfig.configBean.getIs_guide();
        // The guide is fetched only when the config's is_guide text contains "2" anywhere, for
        // example "1,2", and the stored guide flag is still false. Once a response stores that
        // flag, this check stops sending requests.
        if (!TextUtils.isEmpty(is_guide) && is_guide.contains("2") && !isGetAnswerGuide) {
            requestGuide("get");
        }
    }

    public void requestGuide(final String type) {
        if (guideRequest == null) {
            guideRequest = new GuideRequest(new ResultCallback4<GuideBean>() {
                @Override
                public void onError(String errMsg, int i) {
                    LogUtils2.info("AnswerPresenter", "status==" + i + ",errMsg==" + errMsg);
                    EventBus.getDefault().post(new RefreshEvent(false));
                }

                @Override
                public void onSuccess(GuideBean s, int i) {
                    // Only a "get" reply with is_guide 0 swaps the hint key and posts
                    // RefreshEvent(true), and only while the answer view exists. Any other reply
                    // stores the flag and posts RefreshEvent(false), and an error posts false
                    // without storing it.
                    if (s.getIs_guide() == 0 && TextUtils.equals("get", type)) {
                        if (answerView != null) {
                            answerView.swapHintKey();
                            EventBus.getDefault().post(new RefreshEvent(true));
                        }
                    } else {
                        SpUtils.put("KEY_ANSWER_GUIDE_2", true);
                        EventBus.getDefault().post(new RefreshEvent(false));
                    }
                }
            });
        }
        guideRequest.request(userId, type, "2");
    }

    public void showQuestionIdiom(QuestionIdiomBean idiomBean) {
        if (answerView != null) {
            // Both views get the same question object, the answer view first.
            answerView.bindQuestion(idiomBean);
        }
        if (redPackageView != null) {
            redPackageView.setQuestionData(idiomBean);
        }

    }

    /**
     * Loads the next idiom question and shows it on both views. A failure goes to the answer
     * view's error handling.
     */
    public void getQuestion(boolean refresh) {
        new AnswerRequest().getQuestionIdiom("0", new ApiRequestManager.ResultCallback<QuestionIdiomBean>() {
            @Override
            public void onSuccess(QuestionIdiomBean data, int status, String msg) {
                // A null question is ignored, so both views keep their current question and
                // visibility.
                if (data != null) {
                    // The answer view is made visible before binding, so each new question leaves
                    // the reward view hidden.
                    setHidden(false);
                    showQuestionIdiom(data);
                }
            }

            @Override
            public void onFailure2(boolean isBusinessExceptionOrIsNetWorkOrIsSystem, int status, String msg) {
                // The failure message and status go through the same error path as the other
                // requests.
                AnswerPresenter.this.onError(msg, status);
            }
        });
    }

    public void stopCountdown() {
        if (redPackageView != null) {
            // Only the reward view runs a countdown here, so only it is cancelled.
            redPackageView.cancelCountDown();
        }
    }

    /** Sends a received code with the answer log. */
    public void submitCode(String code) {
        if (answerLogRequest != null) {
            answerLogRequest.request(userId, code);
        }
    }

    public void preloadInterstitialAd() {
        // Starts loading an interstitial through the shared presenter instance obtained for this
        // activity.
        InterFullSinglePresenter.Companion.getInstance(activity).loadAd(1004, activity);
    }

    /**
     * Gets the next level ready while a question is on screen: its reward video is loaded ahead.
     * The question itself is fetched when this one is answered.
     */
    public void nextQuestion() {
        AdPresenter.Companion.getInstance(activity).preload();
    }

    /** Preloads the next level's reward ad, then moves on to the next question. */
    public void preloadRewardAd(boolean show) {
        AdPresenter.Companion.getInstance(activity).preload();
        getQuestion(show);
    }

    public void sendAnswer(String rightAnswer, String result, String questionId) {
        if (sendAnswerRequest != null) {
            // The result of this submission comes back to this class's own onSuccess, which
            // updates both views.
            sendAnswerRequest.request(userId, rightAnswer, result, questionId);
        }
    }
}
