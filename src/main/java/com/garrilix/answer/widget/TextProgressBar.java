/*
 * Draws a progress bar with a centered "progress/max" label, outlined in a dark stroke and filled
 * in white. setProgress and setMax rebuild the label string. onDraw measures the label with the
 * shared TextPaint and paints it twice at the same spot: first with the stroke color and a 1dp
 * stroke, then in white with zero stroke width, so the fill sits on top of the outline.
 */
package com.garrilix.answer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.garrilix.common.utils.DensityUtils;

public class TextProgressBar extends ProgressBar
{
    
    // 画笔
    private TextPaint textPaint;
    
    // 文本的bounds
    private Rect textBounds;
    
    // 文本
    private String progressText;
    
    // 描边线的宽度
    private int strokeWidth;
    
    // 填充色
    private int fillColor;
    
    // 描边颜色
    private int strokeColor;

    /**
     * Kept so initPaint can convert sp and dp sizes to pixels, which is why the constructor
     * assigns it before calling initPaint.
     */
    private Context context;

    public TextProgressBar(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }
    
    public TextProgressBar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }
    
    private void setText(int percent)
    {
        // Example: progress 3 with max 10 gives "3/10". getMax is read at call time, so the label
        // shows a new max only after setText runs again.
        progressText = percent + "/" + getMax();
    }
    
    /**
     *  初始化画笔
     */
    private void initPaint()
    {
        textBounds = new Rect();
        
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextSize(DensityUtils.sp2px(context, 11.0F));
        
        strokeWidth = DensityUtils.dp2px(context, 1.0F);
        strokeColor = Color.parseColor("#843219");
        fillColor = Color.WHITE;
    }
    
    @Override
    synchronized protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        textPaint.getTextBounds(progressText, 0, progressText.length(), textBounds);
        
        // Centers the measured bounds. For width 200 and bounds spanning x 2 to 38, centerX is 20
        // and textX is 80. Bounds are relative to the baseline, so centerY is negative: top -8 and
        // bottom 0 give -4, and for height 20 textY becomes 14.
        int textX = getWidth() / 2 - textBounds.centerX();
        int textY = getHeight() / 2 - textBounds.centerY();
        textPaint.setStrokeWidth(strokeWidth);
        textPaint.setColor(strokeColor);
        canvas.drawText(progressText, textX, textY, textPaint);
        
        textPaint.setColor(fillColor);
        textPaint.setStrokeWidth(0);
        canvas.drawText(progressText, textX, textY, textPaint);
        
    }
    
    /**
     * @see android.widget.ProgressBar#setProgress(int)
     */
    @Override
    public void setProgress(int progress)
    {
        // The label is rebuilt before super.setProgress, so a redraw that follows already uses the
        // new text.
        setText(progress);
        super.setProgress(progress);
    }
    
    /**
     * @see android.widget.ProgressBar#setMax(int)
     */
    @Override
    public synchronized void setMax(int max)
    {
        // super.setMax runs first so that getMax inside setText returns the new maximum.
        super.setMax(max);
        setText(getProgress());
    }
    
}
