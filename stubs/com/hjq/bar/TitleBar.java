// Stand-in for TitleBar (com.hjq.bar): TitleBar, a bar with a left view, a centred title and a right view
// (set from its XML attributes or in code) that reports clicks on them to an OnTitleBarListener.
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout implements View.OnClickListener {

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private OnTitleBarListener mListener;

    /**
     * Only the inflation constructor exists in this stub; the library's TitleBar also offers
     * TitleBar(Context) and style-taking constructors for building the bar in code.
     */
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (48 * density));
        mLeftView = addChild(context, Gravity.START | Gravity.CENTER_VERTICAL, density);
        mTitleView = addChild(context, Gravity.CENTER, density);
        mRightView = addChild(context, Gravity.END | Gravity.CENTER_VERTICAL, density);

        // Only the title, its colour and size, and the left and right text and icons are read
        // here; the library's TitleBar also takes styling attributes, such as its bar style and
        // bottom line, which this stub ignores.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        mTitleView.setText(a.getText(R.styleable.TitleBar_title));
        mTitleView.setTextColor(a.getColor(R.styleable.TitleBar_titleColor, 0xFF222222));
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                a.getDimension(R.styleable.TitleBar_titleSize, 17 * getResources().getDisplayMetrics().scaledDensity));
        mLeftView.setText(a.getText(R.styleable.TitleBar_leftTitle));
        mLeftView.setCompoundDrawablesRelativeWithIntrinsicBounds(a.getResourceId(R.styleable.TitleBar_leftIcon, 0), 0, 0, 0);
        mRightView.setText(a.getText(R.styleable.TitleBar_rightTitle));
        mRightView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, a.getResourceId(R.styleable.TitleBar_rightIcon, 0), 0);
        a.recycle();
    }

    private TextView addChild(Context context, int gravity, float density) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine();
        view.setTextColor(0xFF666666);
        view.setPadding((int) (12 * density), 0, (int) (12 * density), 0);
        view.setOnClickListener(this);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    public TitleBar setTitle(CharSequence title) {
        mTitleView.setText(title);
        return this;
    }

    public TitleBar setLeftIcon(int id) {
        mLeftView.setCompoundDrawablesRelativeWithIntrinsicBounds(id, 0, 0, 0);
        return this;
    }

    public TextView getLeftView() {
        return mLeftView;
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void onClick(View view) {
        if (mListener == null) {
            return;
        }
        if (view == mLeftView) {
            mListener.onLeftClick(this);
        } else if (view == mTitleView) {
            mListener.onTitleClick(this);
        } else if (view == mRightView) {
            mListener.onRightClick(this);
        }
    }
}
