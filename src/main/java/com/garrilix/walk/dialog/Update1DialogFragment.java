/*
 * Shows an app update prompt built from an UpdateInfoBean, with a confirm area and an optional
 * close icon, and passes taps to an UpdateListener. showWithInfo shows the dialog and then stores
 * the info; initViews uses it for the close icon's visibility and onResume fills in the text. show
 * removes the fragment first and falls back to showFallback, which sets private DialogFragment
 * fields by reflection, when the normal show throws. showing becomes true when the views are built
 * and false on onDismiss or dismissSafely.
 */
package com.garrilix.walk.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garrilix.common.bean.UpdateInfoBean;
import com.garrilix.walk.R;

import java.lang.reflect.Field;

import unnamed.UpdateListener;

/**
 * @Description: app升级dialog
 */
public class Update1DialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Cached from getDialog in onCreateView.
     */
    private Dialog dialog;
    private UpdateListener listener;
    private UpdateInfoBean updateInfo;
    TextView exitAppTv;
    TextView exitAppTv2;
    LinearLayout okBtnLayout;
    private ImageView closeIv;
    private Activity activity;
    /**
     * Reported by isShowing; it is true from initViews until onDismiss or dismissSafely.
     */
    private boolean showing;

    public static Update1DialogFragment newInstance() {

        Update1DialogFragment fragment = new Update1DialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    private void initViews(View view) {

        clearState();
        showing = true;
        okBtnLayout = (LinearLayout) view.findViewById(R.id.ok_btn_layout);
        exitAppTv = (TextView) view.findViewById(R.id.exit_app_str);
        exitAppTv2 = (TextView) view.findViewById(R.id.exit_app_str2);
        okBtnLayout.setOnClickListener(this);
        closeIv = (ImageView) view.findViewById(R.id.closeIv);
        closeIv.setOnClickListener(this);
        // The close icon shows only when info is present and is_force is not 1. For example,
        // is_force 0 shows it, while is_force 1 or null info hides it.
        if (updateInfo != null && updateInfo.getIs_force() != 1) {
            closeIv.setVisibility(View.VISIBLE);

        } else {
            closeIv.setVisibility(View.GONE);

        }

    }

    @Override
    public void onClick(View view) {

        int viewId = view.getId();
        // The fragment does not dismiss itself on either tap; the listener decides what happens.
        if (viewId == R.id.ok_btn_layout) {
            if (null != listener) {
                listener.onConfirm();
            }
        }
        if (viewId == R.id.closeIv) {
            if (null != listener) {
                listener.onClose();
            }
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
        //点击弹窗外区域能取消弹窗
        if (null != dialog && null != activity) {
            //设置点击外部可以取消
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            // The window is used without a null check here.
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            //设置居中
            layoutParams.gravity = Gravity.CENTER;
            //设置背景窗口透明度
            window.setDimAmount(0.4f);
            //给弹窗设置背景，达到干掉上下左右4个边的原始边框的目的
            window.setAttributes(layoutParams);
            // Color 0 is fully transparent, so the window background adds no frame around the
            // layout.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        View view = inflater.inflate(R.layout.dialog_update_app, container, false);
        initViews(view);

        // A back key is consumed and routed to dismissSafely, returning true so the default back
        // handling does not run; the listener fires for both key-down and key-up. Other keys pass
        // through.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismissSafely();

                    return true;
                } else {
                    return false;
                }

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
        // showing is cleared on every dismissal path that reaches onDismiss.
        showing = false;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onResume() {
        super.onResume();

        // The text is applied on each resume and only when all three values are non-null;
        // otherwise the layout text stays.
        if (updateInfo != null && updateInfo.getVersionname() != null && updateInfo.getMessage() != null) {
            exitAppTv.setText("AI智能扫描新版" + updateInfo.getVersionname());
            exitAppTv2.setText("" + updateInfo.getMessage());
        }

    }

    private void clearState() {
    }

    /**
     * 显示Dialog，出现异常时改用备用方式显示
     *
     * @param manager
     * @param tag
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Any earlier add of this instance is removed before the normal show. An exception
            // from either call goes to showFallback.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            showFallback(manager, tag);
        }
    }

    /**
     * The listener is optional; while it is null, both taps do nothing.
     */
    public void setOnUpdateListener(UpdateListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return showing;
    }


    public void showFallback(FragmentManager manager, String tag) {
        try {
            // Sets the flags that show would normally set, then adds the fragment directly. If a
            // field is missing, the stack trace is printed and the add still goes ahead.
            Field mDismissField = DialogFragment.class.getDeclaredField("mDismissed");
            mDismissField.setAccessible(true);
            mDismissField.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field mShownByMeField = DialogFragment.class.getDeclaredField("mShownByMe");
            mShownByMeField.setAccessible(true);
            mShownByMeField.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Allows the commit even after the manager has saved its state.
        ft.commitAllowingStateLoss();
    }

    public void showWithInfo(FragmentManager manager, String tag, UpdateInfoBean updateInfo) {
        show(manager, tag);
        // Commits are scheduled rather than run at once, so onCreateView and onResume read the
        // info stored on this line.
        this.updateInfo = updateInfo;
    }


    public void dismissSafely() {
        // showing is cleared before the dismiss. Exceptions from the dismiss are printed, not
        // rethrown.
        showing = false;
        try {
            //解决Can not perform this action after onSaveInstanceState
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
