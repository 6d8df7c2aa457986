/*
 * Draws four dots in a row over a TextView, painting the dot whose 1-based position equals
 * pointIndex in the highlight colour and the rest in the base colour. onSizeChanged records half
 * the view's width and height in dp. drawPoints spaces the dots from those values and converts
 * back to pixels, and setPointIndex triggers a redraw after changing the highlighted dot.
 */
package com.garrilix.answer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 指示器仿背景 展示小点
 */
public class IdiomGuidePointView extends AppCompatTextView {
    Paint basePaint, highlightPaint;

    /**
     * 当前高亮的点序号（从1开始）
     */
    float pointIndex = 1.0f;

    /**
     * Half the view's width and height in dp, not pixels; 200 until the first size change.
     */
    private float centerX = 200, centerY = 200;
    private int baseColor, highlightColor;

    private void initView() {
        //底色
        baseColor = Color.parseColor("#F1EFE8");
        basePaint = new Paint();
        basePaint.setAntiAlias(true);
        basePaint.setColor(baseColor);
        basePaint.setStyle(Paint.Style.STROKE);
        // Both paints use stroke style with a 9 dp width, and each dot is a stroked circle of 2 dp
        // radius.
        basePaint.setStrokeWidth(dpToPx(9));

        //高亮色
        highlightColor = Color.parseColor("#837348");
        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        highlightPaint.setColor(highlightColor);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeWidth(dpToPx(9));
    }

    private void drawPoints(Canvas canvas, Paint paint) {
        // The step is a fifth of the width, so the dots sit from 1/5 to 4/5 across; a 400 dp wide
        // view gives centerX 200, step 80 and dots at 80, 160, 240 and 320 dp, vertically centred.
        float eachPixel = this.centerX * 2 / 5;
        for (int i = 1; i <= 4; i++) {
            // pointIndex is a float compared exactly with i, so only whole values 1 to 4 highlight
            // a dot; any other value leaves every dot in the base colour.
            if (i == pointIndex)
                canvas.drawCircle(
                        dpToPx(eachPixel * i),
                        dpToPx(centerY),
                        dpToPx(2),
                        highlightPaint
                );
            else
                canvas.drawCircle(
                        dpToPx(eachPixel * i),
                        dpToPx(centerY),
                        dpToPx(2),
                        paint
                );
        }
    }

    /**
     * dp->px
     */
    public int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel; 2 dp at density 2.625 gives
        // 5.25 + 0.5, truncated to 5 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * px->dp
     */
    private int pxToDp(float px) {
        return (int) (px / getResources().getDisplayMetrics().density + 0.5f);
    }

    public IdiomGuidePointView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IdiomGuidePointView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        // A transparent background lets the parent show through behind the dots.
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super draws the TextView's own content first, so the dots are painted over it.
        super.onDraw(canvas);
        //圆点
        drawPoints(canvas, basePaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int px2dpWidth = pxToDp(getWidth() / 2);
        int px2dpHeight = pxToDp(getHeight() / 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // pxToDp rounds, then integer division halves; a width of 1001 px at density 2.5 gives 400
        // dp and centerX 200.
        this.centerX = pxToDp(w) / 2;
        this.centerY = pxToDp(h) / 2;
    }

    public void setPointIndex(float pointIndex) {
        this.pointIndex = pointIndex;
        // invalidate schedules onDraw, so the new highlight appears on the next frame.
        this.invalidate();
    }

}
