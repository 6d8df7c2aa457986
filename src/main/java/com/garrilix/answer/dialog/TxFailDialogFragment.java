/*
 * Shows a centered dialog with a title and HTML rule text taken from a RuleBean passed to
 * showDialog, plus close and retry controls. showDialog stores the bean and shows the fragment;
 * onCreateView styles the window, and initViews binds the controls and dismisses at once when no
 * bean is set. The retry control calls OnRetryListener.onRetry and then dismisses, while the close
 * icon, close text and back key only dismiss. Dismissal inside the class goes through
 * dismissSafely, which clears the showing flag that isShowing reports, as onDismiss also does.
 */
package com.garrilix.answer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garrilix.answer.R;
import com.garrilix.common.bean.ccy.RuleBean;

import java.lang.reflect.Field;

import unnamed.OnRetryListener;

public class TxFailDialogFragment extends DialogFragment implements View.OnClickListener {

    private Dialog            dialog;
    private Activity          activity;
    private ImageView         closeView;
    /**
     * Supplies the title and content; read once in initViews.
     */
    private RuleBean          bean;
    private OnRetryListener   listener;
    /**
     * True from initViews until dismissSafely or onDismiss runs.
     */
    private boolean           showing;

    public static TxFailDialogFragment newInstance() {
        TxFailDialogFragment fragment = new TxFailDialogFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initViews(View v) {
        showing = true;

        closeView = v.findViewById(R.id.closeIv);
        TextView titleTv = v.findViewById(R.id.titleTv);
        TextView ruleContentTv = v.findViewById(R.id.ruleContentTv);
        TextView againTv = v.findViewById(R.id.againTv);
        TextView closeTv = v.findViewById(R.id.closeTv);
        closeView.setOnClickListener(this);
        closeTv.setOnClickListener(this);
        againTv.setOnClickListener(this);
        // bean is set through showDialog; a recreated fragment has none, so the dialog closes.
        if (bean == null) {
            dismissSafely();
            return;
        }
        titleTv.setText(bean.getTitle());
        // Appending an empty string turns a null content into the text "null" instead of passing
        // null to Html.fromHtml.
        ruleContentTv.setText(Html.fromHtml(bean.getContent()+""));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The close icon and close text share one path; retry notifies the listener first and then
        // dismisses.
        if (id == R.id.closeIv || id == R.id.closeTv) {
            dismissSafely();
        } else if (id == R.id.againTv) {
            if (listener != null) {
                listener.onRetry();
            }
            dismissSafely();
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

            dialog.setCanceledOnTouchOutside(false);
            // Outside touches and the standard back cancel are disabled; the key listener below
            // handles back itself.
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;

            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        View view = inflater.inflate(R.layout.dialog_tx_fail, container, false);
        initViews(view);

        // onKey is called for both the down and up event of a press, so dismissSafely can run
        // twice for one back press; returning false leaves the event unconsumed, but
        // setCancelable(false) keeps the dialog from cancelling on its own.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismissSafely();
                    return false;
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

    @Override
    public void show(FragmentManager manager, String tag) {
        // Queues a removal of this fragment before super.show adds it again; any exception falls
        // back to showWithReflection.
        try {
            final FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            showWithReflection(manager, tag);
        }
    }

    public void showDialog(FragmentManager fragmentManager, String tag, RuleBean bean) {
        // Stored before show so initViews can read it when the view is created; a null bean makes
        // the dialog close right after it opens.
        this.bean = bean;
        show(fragmentManager, tag);
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Marks the dialog as not dismissed and shown by this fragment through DialogFragment's
     * private fields, then adds it with commitAllowingStateLoss; a field that cannot be set is
     * printed and skipped.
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
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Exceptions from dismissAllowingStateLoss are printed and swallowed, so showing is cleared
     * even when dismissal fails.
     */
    public void dismissSafely() {
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        showing = false;
    }

    public void setListener(OnRetryListener listener) {
        this.listener = listener;
    }
}
