package com.garrilix.answer.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.garrilix.answer.R;

/**
 * "How to play" of the idiom quiz: the guide pages in a banner, closed by its close button.
 */
public class IdiomGuideDialogFragment extends DialogFragment {

    private boolean ready;

    public static IdiomGuideDialogFragment newInstance() {
        IdiomGuideDialogFragment fragment = new IdiomGuideDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.dialog_idiom_guide, container, false);
        view.findViewById(R.id.closeIv).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }

    /**
     * True from show until the dialog is dismissed, so a second tap does not add it twice.
     */
    public boolean isReady() {
        return ready;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        ready = true;
        super.show(manager, tag);
    }

    @Override
    public void onDismiss(@NonNull android.content.DialogInterface dialog) {
        super.onDismiss(dialog);
        ready = false;
    }
}
