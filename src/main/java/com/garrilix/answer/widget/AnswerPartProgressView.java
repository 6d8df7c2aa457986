package com.garrilix.answer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal bar of the party-time progress on the thousand-yuan quiz page.
 */
public class AnswerPartProgressView extends ProgressBar {

    public AnswerPartProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
