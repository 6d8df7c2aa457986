/*
 * Shows a top-anchored red-pack dialog whose open button and close icon each report to an optional
 * OnRedPackListener and then dismiss it. Callers pass title and showVideo through showDialog
 * before the view exists. onCreateView styles the window and inflates the layout, then initViews
 * reads those fields, arms the close delay and starts one ad load, and loadAd shows a second ad in
 * the layout's container. The showing flag is raised in initViews and cleared by dismissDialog or
 * onDismiss, and dismissDialog cancels the countdown timer before it dismisses.
 */
package com.garrilix.answer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garrilix.ad.msdk.presenter.AdPresenter;
import com.garrilix.ad.msdk.presenter.AdPresenter2;
import com.garrilix.answer.R;
import com.garrilix.common.app.AppContext;

import java.lang.reflect.Field;

import unnamed.LogUtils2;

public class RandomRedPackDialogFragment extends DialogFragment implements View.OnClickListener {
    private Dialog dialog;
    private Activity activity;
    private View closeView;
    /**
     * Optional; each callback is skipped when null, and both clicks still dismiss the dialog.
     */
    private OnRedPackListener listener;
    /**
     * True from initViews until dismissDialog or onDismiss runs; isShowing reports it.
     */
    private boolean showing;
    private String title;
    private CountDownTimer countDownTimer;
    /**
     * Keeps startCountDown from starting a second timer while one is running; cancelTimerOut
     * clears it.
     */
    private boolean timerRunning;
    private String        logTag    = "RandomRedPackDialogFragment";
    /**
     * Defaults to true, so the video icon and text show unless showDialog passes false.
     */
    private boolean       showVideo = true;

    private void initViews(View v) {

        showing = true;

        closeView = v.findViewById(R.id.closeIv);
        TextView titleTv = v.findViewById(R.id.titleTv);
        View openLay = v.findViewById(R.id.openLay);
        ImageView dialogVideoIv = v.findViewById(R.id.dialogVideoIv);
        TextView videoDesTv = v.findViewById(R.id.videoDesTv);

        closeView.setOnClickListener(this);
        openLay.setOnClickListener(this);

        // A null or empty title keeps whatever text the layout gives titleTv.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }

        videoDesTv.setVisibility(showVideo ? View.VISIBLE : View.GONE);
        dialogVideoIv.setVisibility(showVideo ? View.VISIBLE : View.GONE);

        // With the delay enabled the close icon starts hidden and appears when the countdown ends;
        // otherwise it is visible at once.
        if (AppContext.config.isCloseDelayEnabled()) {
            startCountDown();
        } else {
            closeView.setVisibility(View.VISIBLE);
        }

        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.dialog_double_btn_anim);
        openLay.setAnimation(animation);

        // Depends on activity, so onCreateView must assign it before calling initViews; this
        // presenter is only loaded here, while loadAd shows a separate AdPresenter2.
        AdPresenter fragmentBaseAdPresenter = AdPresenter.of(activity);
        fragmentBaseAdPresenter.load();
    }

    /**
     * Can be called repeatedly: it always clears timerRunning and cancels and drops a timer only
     * if one exists.
     */
    private void cancelTimerOut() {
        LogUtils2.log(logTag, "cancelTimerOut");
        timerRunning = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void dismissDialog() {
        // Cancelling first keeps a pending onFinish from making closeView visible on a dismissed
        // dialog.
        cancelTimerOut();

        // Exceptions from dismissal are printed and swallowed, so showing is still cleared below.
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        showing = false;
    }

    private void startCountDown() {
        // Does nothing before initViews has found closeView or while a timer is already running.
        if (closeView == null || timerRunning) return;
        // cancelTimerOut resets timerRunning to false, so the flag is set to true only after it.
        cancelTimerOut();
        timerRunning = true;
        closeView.setVisibility(View.INVISIBLE);
        // Ticks every second with nothing to do; after 3500 ms onFinish reveals the close icon, so
        // the user waits 3.5 seconds before they can close the dialog.
        countDownTimer = new CountDownTimer(3500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                closeView.setVisibility(View.VISIBLE);
                // Clears timerRunning and the timer reference so a later startCountDown can start
                // again.
                cancelTimerOut();
            }
        }.start();
    }

    /**
     * The arguments Bundle is empty; title and showVideo travel in fields set by showDialog
     * instead.
     */
    public static RandomRedPackDialogFragment newInstance() {
        RandomRedPackDialogFragment fragment = new RandomRedPackDialogFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadAd(View view) {
        // When the config hides ads, the ad container stays empty.
        if (AppContext.config.isAdHidden()) return;
        FrameLayout mFlyContainer = view.findViewById(R.id.adContainerFly);
        AdPresenter2 adPresenter = AdPresenter2.of(activity);
        adPresenter.configure(true, "答题闯关红包", "");
        adPresenter.show(activity, mFlyContainer);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.openLay) {
            // Both branches call the listener before dismissal begins, so the callback runs while
            // the dialog is still up.
            OnRedPackListener listener = this.listener;
            if (listener != null) {
                listener.onOpen();
            }
            dismissDialog();
        } else if (id == R.id.closeIv) {
            OnRedPackListener listener = this.listener;
            if (listener != null) {
                listener.onClose();
            }
            dismissDialog();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dialog = getDialog();
        activity = getActivity();
        if (dialog != null && activity != null) {

            // Neither outside touches nor a standard cancel close the dialog; only the open button
            // and close icon do.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Anchors the window to the top of the screen; the width is changed to MATCH_PARENT
            // below and applied with a second setAttributes.
            layoutParams.gravity = Gravity.TOP;

            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 0 is fully transparent in ARGB, so the decor view adds no background behind the
            // layout.
            int color = 0;
            window.getDecorView().setBackgroundColor(color);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }

        View view = inflater.inflate(R.layout.dialog_random_red_pack_answer, container, false);
        initViews(view);

        // Runs after initViews, so the close delay and the first ad load start before the second
        // ad is shown.
        loadAd(view);

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming the back key keeps it from reaching the dialog at all.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        showing = false;
    }

    public interface OnRedPackListener {

        void onOpen();

        void onClose();

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Queues a removal of this fragment before super.show adds it again under tag.
            final FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            // If the transaction or show throws, such as after the activity's state is saved,
            // showWithReflection adds the fragment with commitAllowingStateLoss instead.
            showWithReflection(manager, tag);
        }
    }

    public void showDialog(FragmentManager fragmentManager, String tag, String title, boolean showVideo) {
        // Stored for initViews, so the values only take effect when set before the view is
        // created.
        this.title = title;
        this.showVideo = showVideo;
        show(fragmentManager, tag);
    }

    public void setListener(OnRedPackListener listener) {
        this.listener = listener;
    }

    /**
     * Sets DialogFragment's private mDismissed to false and mShownByMe to true, the flags
     * super.show would set, then adds the fragment; a field that cannot be set is printed and the
     * add still proceeds.
     */
    public void showWithReflection(FragmentManager manager, String tag) {
        // 获取 DialogFragment 类
        Class<?> clazz = DialogFragment.class;
        try {
            // 获取 mDismissed 字段
            Field mDismissedField = clazz.getDeclaredField("mDismissed");
            mDismissedField.setAccessible(true);
            mDismissedField.set(this, false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        // 获取 mShownByMe 字段
        try {
            Field mShownByMeField = clazz.getDeclaredField("mShownByMe");
            mShownByMeField.setAccessible(true);
            mShownByMeField.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        // commitAllowingStateLoss lets the add go through even after the activity's state is
        // saved.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public boolean isShowing() {
        return showing;
    }
}
