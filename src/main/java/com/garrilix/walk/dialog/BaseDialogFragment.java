package com.garrilix.walk.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.garrilix.ad.msdk.presenter.AdPresenter;
import com.garrilix.common.bean.RewardVideoParam;

/**
 * 首页弹窗基类：按 getLayoutId 加载布局后交给 initView，透明背景、点外部不关闭
 *
 * The home screen shows these one after another: setDismissCallback hears when one closes, and
 * isShowing tells whether one is on screen.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public interface DialogCallback {
        void onDialogDismiss();
    }

    protected Activity activity;
    protected Context context;
    protected Context mContext;
    protected String logTag = "BaseDialogFragment";
    /** Names the dialog for the close events and logs of its subclasses. */
    protected String pageName = "";
    protected String dialogTitle = "";
    protected String source = "";
    /** The page that opened the dialog, passed on in its close event. */
    protected String module_type = "";
    /** The reward's id that a doubling video is played for. */
    protected String did = "";
    protected ImageView closeIv;
    /** True while the dialog's view is built and shown. */
    protected boolean isReady;
    /** Whether the calendar reminder answers are for this dialog; on while it is shown. */
    protected boolean remindEnabled;
    private boolean showing;
    private DialogCallback dismissCallback;

    protected int getLayoutId() {
        return getImplLayoutId();
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected abstract void initView(View view);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.mContext = context;
        this.activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(false);
        }
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        isReady = true;
        remindEnabled = true;
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Shows the dialog unless it is already added. */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        if (isAdded()) {
            return;
        }
        showing = true;
        super.show(manager, tag);
    }

    /** Shows the dialog even after the host's state was saved; it may then be lost on restore. */
    public void showAllowingStateLoss(@NonNull FragmentManager manager, @Nullable String tag) {
        if (isAdded()) {
            return;
        }
        showing = true;
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    public boolean isViewReady() {
        return isReady;
    }

    public void setDismissCallback(DialogCallback callback) {
        this.dismissCallback = callback;
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean isDialogShowing() {
        return isShowing();
    }

    /** Closes the dialog; allowStateLoss lets it close after the host's state was saved. */
    public void dismissDialog(boolean allowStateLoss) {
        if (!isAdded()) {
            showing = false;
            return;
        }
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    public void dismissInternal(boolean allowStateLoss) {
        dismissDialog(allowStateLoss);
    }

    public void internalDismiss(boolean allowStateLoss) {
        dismissDialog(allowStateLoss);
    }

    /** Plays the reward video that param describes. */
    protected void showRewardVideo(RewardVideoParam param) {
        if (activity == null) {
            return;
        }
        AdPresenter presenter = AdPresenter.getInstance(activity);
        presenter.setTaskInfo(param.getPosition(), param.getTaskId(), param.getDid());
        presenter.showRewardVideo(param.getType(), activity);
    }

    protected void startRewardVideo(RewardVideoParam param) {
        showRewardVideo(param);
    }

    protected void loadRewardVideo(RewardVideoParam param) {
        showRewardVideo(param);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        showing = false;
        isReady = false;
        remindEnabled = false;
        if (dismissCallback != null) {
            dismissCallback.onDialogDismiss();
        }
    }
}
