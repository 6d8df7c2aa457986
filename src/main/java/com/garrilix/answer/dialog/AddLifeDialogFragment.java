/*
 * Builds the dialog view from a LiveBean that showWithBean stores just before showing.
 * onCreateView reads that bean for the lives count and the add-life label. A click on any of the
 * three wired views closes the dialog, and then the listener hears which one was chosen. The
 * showing flag goes up in showWithBean and down in onDismiss, so callers can ask isShowingDialog
 * before opening the dialog a second time.
 */
package com.garrilix.answer.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.garrilix.answer.R;
import com.garrilix.common.bean.ccy.LiveBean;

import unnamed.AddLifeListener;

/**
 * Energy-out dialog of the idiom quiz. The listener hears 0 for "add a life" (free while free
 * lives are left, else through a video), 1 for close and 2 for "win energy in the lottery"; each
 * button dismisses the dialog first.
 */
public class AddLifeDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * May be null. In that case a click still closes the dialog but reports nothing.
     */
    private AddLifeListener listener;
    /**
     * Set only by showWithBean and not saved in the arguments. When it is null, the dialog shows 0
     * lives and the video label.
     */
    private LiveBean liveBean;
    /**
     * True from showWithBean until onDismiss. It is not tied to the fragment lifecycle in any
     * other way.
     */
    private boolean showing;

    public static AddLifeDialogFragment newInstance() {
        // Puts an empty Bundle in place, so getArguments is non-null. The bean itself still
        // travels only through showWithBean.
        AddLifeDialogFragment fragment = new AddLifeDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // The window can be missing, so it is checked before touching outside-cancel or making the
        // background transparent.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.dialog_add_life, container, false);
        // Both counts fall back to 0 without a bean. With free lives at 0, the add-life button
        // asks for a video.
        int lives = liveBean != null ? liveBean.getLives() : 0;
        int freeNum = liveBean != null ? liveBean.getFree_power_num() : 0;
        ((TextView) view.findViewById(R.id.livesTv)).setText(getString(R.string.answer_lives, lives));
        TextView addLifeTv = view.findViewById(R.id.addLifeTv);
        // For example, a freeNum of 2 fills answer_add_life_free with 2, while 0 or less gives the
        // video text.
        addLifeTv.setText(freeNum > 0 ? getString(R.string.answer_add_life_free, freeNum) : getString(R.string.answer_add_life_video));
        addLifeTv.setOnClickListener(this);
        view.findViewById(R.id.closeIv).setOnClickListener(this);
        view.findViewById(R.id.lotteryTv).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // addLifeTv maps to 0 and lotteryTv to 2. Any other wired view, here only closeIv, maps to
        // 1.
        int type = id == R.id.addLifeTv ? 0 : id == R.id.lotteryTv ? 2 : 1;
        // Closes before calling the listener, so a listener that opens a new screen or dialog does
        // not find this one still on top. The state-loss variant avoids an exception when the
        // state is already saved.
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onClick(type);
        }
    }

    @Override
    public void onDismiss(@NonNull android.content.DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clears the flag on every dismissal, whether from a button or from the back key.
        showing = false;
    }

    public void showWithBean(FragmentManager manager, String tag, LiveBean liveBean) {
        // The bean must be stored before show, because onCreateView reads it when the view is
        // built.
        this.liveBean = liveBean;
        showing = true;
        show(manager, tag);
    }

    public boolean isShowingDialog() {
        // Reflects the flag, not whether a window is actually visible.
        return showing;
    }

    public void setListener(AddLifeListener listener) {
        // Can be set before or after showing. A click reads whichever listener is present at that
        // moment.
        this.listener = listener;
    }
}
