/*
 * Draws a floating voice-recording bubble: a rounded panel with a downward triangle pointer and a
 * row of vertical level bars that slide between three layouts. onMeasure builds the layout
 * rectangles and triangle stops once, and setShowType picks a target layout and splits each
 * distance into ten equal steps. Each onDraw moves the panel, triangle and bar slider one step
 * toward their targets, draws them and advances a simulated level animation, calling invalidate so
 * frames keep coming. setShowType has no effect until onMeasure has run, and onDraw relies on the
 * rectangles and path that onMeasure creates.
 */
package com.garrilix.znsm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.garrilix.znsm.R;

import java.util.Arrays;

/**
 * 开始录音的时候Float出来的气泡
 */
public class WeChatVoiceBubble extends View {

    /**
     * 以中间不上滑状态下的矩形及线段
     */
    private RectF fullRect;
    /**
     * leftRect and rightRect get identical bounds in onMeasure: a box 2*(roundHeight - arcHeight)
     * wide, centred horizontally, from topDividerHeight down to the bottom of fullRect.
     */
    private RectF leftRect;
    private RectF rightRect;


    /**
     * 24 px tall and centred in leftRect or rightRect, with widths leftTextWidth and
     * rightTextWidth; these are the slider targets for modes 102 and 101.
     */
    private RectF leftTextRect;
    private RectF rightTextRect;
    /**
     * Slider target for mode 103, placed in the lower right of fullRect.
     */
    private RectF lowerRect;


    /**
     * 气泡的形状
     */
    private RectF bubbleRect;//当前气泡范围
    /**
     * Stays null until the first setShowType with a known type; while null, isWidthClose reports
     * arrival and the panel does not move.
     */
    private RectF currentRect;//你想要变成的气泡范围

    /**
     * Only left and top are stepped; bottom stays where onMeasure put it, so the bar baseline (the
     * midpoint of top and bottom) moves half as far as top.
     */
    private RectF slider;
    /**
     * Null until setShowType; while null the slider counts as arrived.
     */
    private RectF targetRect;


    private Path trianglePath;
    private Paint linePaint;
    private TextPaint textPaint;

    /**
     * Points at greenPaint or grayPaint depending on the mode; the panel and the triangle both use
     * it, so they always share a colour.
     */
    private Paint fillPaint;
    private Paint greenPaint;
    private Paint grayPaint;

    /**
     * Set in initPaints to the height of an equilateral triangle with side triangleLineHeight,
     * s·√3/2; e.g. s = 20 px gives about 17.32 px. Panel bottoms sit this far above roundHeight so
     * the pointer tip lands on roundHeight.
     */
    private float arcHeight = 0;//三角形的高
    /**
     * Field initialisers run after the View super constructor, so getResources works here, and
     * before initPaints, which reads this value.
     */
    private final float triangleLineHeight = getResources().getDimensionPixelOffset(R.dimen.height_triangle_line);
    private final int topDividerHeight = getResources().getDimensionPixelOffset(R.dimen.height_top_divider);


    /**
     * These widths fit the bar rows: barOffset spaces bars 8 px apart, so the 24 right bars span
     * 184 px inside 188 and the 10 left bars span 72 px inside 76.
     */
    private float lowerWidth;//宽度
    private float leftTextWidth;
    private float rightTextWidth;


    /**
     * 上滑移动的点
     */
    private final PointF[] rightTrianglePoints = new PointF[3];
    /**
     * 左侧停靠的点
     */
    private final PointF[] leftTrianglePoints = new PointF[3];
    /**
     * 中间
     */
    private final PointF[] centerTrianglePoints = new PointF[3];
    /**
     * 切换动画过程中的点
     */
    private final PointF[] currentTrianglePoints = new PointF[3];
    /**
     * Starts as an array of nulls, which isTriangleAtTarget treats as arrived; setShowType
     * replaces it with one of the three stop arrays by reference.
     */
    private PointF[] targetTrianglePoints = new PointF[3];


    /**
     * bubble宽高运动的阈值
     */
    private float bubbleLeftStep = 0;//框左边距
    /**
     * Per-frame deltas, each a tenth of the distance measured when setShowType ran; they are not
     * recomputed during the move, so motion is linear.
     */
    private float bubbleRightStep = 0;
    private float bubbleTopStep = 0;//框上边距，运动的
    /**
     * 三角运动的阈值
     */
    private float triangleStep = 0;
    /**
     * 小slider的运动阈值
     */
    private float sliderXStep = 0;
    private float sliderYStep = 0;

    /**
     * 声音条的数据
     */
    private final int[] leftVoiceData = new int[10];
    /**
     * Bar heights in px; bars rest at 10 and the moving peak reaches 24.
     */
    private final int[] rightVoiceData = new int[24];
    /**
     * Index of the moving peak, decremented before use and reset to 20 (left) or 34 (right) after
     * it reaches 0; both resets lie past the row's end, so the row stays flat for a few updates
     * before the peak re-enters.
     */
    private int leftPhase = 20;//模拟了一个声音跳动
    private int rightPhase = 24;
    /**
     * True only in mode 101; selects which row is animated and drawn.
     */
    private boolean isRightMode = true;//左右文字的切换

    /**
     * Frames since the last level update; see operateVoiceData.
     */
    private int counter = 0;


    public WeChatVoiceBubble(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeChatVoiceBubble(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    private void initPaints() {

        textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(50);

        greenPaint = new Paint();
        greenPaint.setAntiAlias(true);
        greenPaint.setColor(0xFF00CB32);
        greenPaint.setStyle(Paint.Style.FILL);

        grayPaint = new Paint();
        grayPaint.setAntiAlias(true);
        grayPaint.setColor(0xFFCB3A35);
        grayPaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(4);

        fillPaint = greenPaint;

        //勾股定理
        arcHeight = (float) Math.sqrt(Math.pow(triangleLineHeight, 2) - Math.pow(triangleLineHeight / 2, 2));

        // All bars start at the resting height 10.
        for (int i = 0; i < leftVoiceData.length; i++) {
            leftVoiceData[i] = 10;
        }
        for (int i = 0; i < rightVoiceData.length; i++) {
            rightVoiceData[i] = 10;
        }
        lowerWidth = 76.0f;
        leftTextWidth = 76.0f;
        rightTextWidth = 188.0f;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //计算bubble移动后的矩形
        operateBubbleRect();

        //绘制圆角矩形（背景面板）
        canvas.drawRoundRect(bubbleRect, 50, 50, fillPaint);

        //计算三角形移动
        operateTriangle();

        //绘制三角形
        trianglePath.reset();
        trianglePath.setFillType(Path.FillType.EVEN_ODD);
        // Base at y = roundHeight - arcHeight - 1, one px above the panel bottom so the shapes
        // overlap without a seam; the apex points down to roundHeight.
        trianglePath.moveTo(currentTrianglePoints[0].x, currentTrianglePoints[0].y);
        trianglePath.lineTo(currentTrianglePoints[1].x, currentTrianglePoints[1].y);
        trianglePath.lineTo(currentTrianglePoints[2].x, currentTrianglePoints[2].y);
        trianglePath.close();

        canvas.drawPath(trianglePath, fillPaint);

        // Panel and triangle are drawn first so the bars paint over them; the level data and
        // slider are updated before drawVoice reads them.
        operateVoiceData();
        operateSlider();
        drawVoice(canvas);
    }

    /**
     * Compares only left edges with a 10 px tolerance; since the remaining distance shrinks by a
     * tenth of the original each frame, arrival comes by the tenth step, and a target under 10 px
     * away is not moved to at all.
     */
    private boolean isSliderAtTarget() {
        if (targetRect == null) {
            return true;
        }
        return Math.abs(slider.left - targetRect.left) < 10;//加个阈
    }

    /**
     * Compares only widths, so a switch between leftRect and rightRect (equal widths) leaves the
     * panel in place; e.g. going from a 300 px rightRect to a 1080 px fullRect changes the width
     * by 78 px per frame.
     */
    private boolean isWidthClose(RectF rect) {
        if (rect == null) {
            return true;
        }
        return Math.abs((bubbleRect.right - bubbleRect.left) - (rect.right - rect.left)) < 10;
    }

    /**
     * Only point 0's x is checked; all three points move by the same triangleStep, and y never
     * changes.
     */
    private boolean isTriangleAtTarget() {
        if (targetTrianglePoints == null || targetTrianglePoints[0] == null) {//如果为空就不需要移动triangle了
            return true;
        }
        return Math.abs(targetTrianglePoints[0].x - currentTrianglePoints[0].x) < 10;
    }

    /**
     * bottom is not stepped because fullRect, leftRect and rightRect share the bottom roundHeight
     * - arcHeight.
     */
    private void operateBubbleRect() {
        if (!isWidthClose(currentRect)) {//和当前距离不是很近
            bubbleRect.top += bubbleTopStep;
            bubbleRect.left += bubbleLeftStep;
            bubbleRect.right += bubbleRightStep;
            invalidate();
        }
    }

    /**
     * 按每次运动阈值移动三角形
     */
    private void operateTriangle() {
        if (!isTriangleAtTarget()) {//没到目标位置就继续移动
            currentTrianglePoints[0].x += triangleStep;//三角形的运动
            currentTrianglePoints[1].x += triangleStep;
            currentTrianglePoints[2].x += triangleStep;
            invalidate();
        }
    }

    /**
     * slider移动
     */
    private void operateSlider() {
        if (!isSliderAtTarget()) {
            slider.left += sliderXStep;
            slider.top += sliderYStep;
            invalidate();
        }
    }

    /**
     * 声音条运算
     */
    private void operateVoiceData() {
        // Post-increment: calls that see counter 0 to 5 return early, so the bars change on every
        // seventh frame while invalidate keeps frames coming.
        if (counter++ < 6) {//6次才变化
            invalidate();
            return;
        }
        counter = 0;
        // The reset happens on the next update after the phase reaches 0.
        if (leftPhase <= 0) {
            leftPhase = 20;
        }
        if (rightPhase <= 0) {
            rightPhase = 34;
        }

        final int mid = 10;
        final int range = 5;
        if (isRightMode) {
            rightPhase--;
            Arrays.fill(rightVoiceData, mid);
            // Bars within 5 of the phase get 10 + 14·(1 - distance/5), truncated; e.g. phase 23
            // gives index 23 → 24, 22 → 21, 21 → 18, 18 → 10. Indices past the end are skipped,
            // and so is index 0, which stays at 10.
            for (int i = rightPhase - range; i < rightPhase + range; i++) {
                if (i <= 0 || i >= rightVoiceData.length) {
                    continue;
                }
                float percent = 1.0f - Math.abs(i - rightPhase) * 1.f / range;
                rightVoiceData[i] = (int) (mid + mid * 1.4f * percent);
            }
        } else {
            leftPhase--;
            Arrays.fill(leftVoiceData, mid);
            for (int i = leftPhase - range; i < leftPhase + range; i++) {
                if (i <= 0 || i >= leftVoiceData.length) {
                    continue;
                }
                float percent = 1.0f - Math.abs(i - leftPhase) * 1.f / range;
                leftVoiceData[i] = (int) (mid + mid * 1.4f * percent);
            }
        }
        invalidate();
    }


    private void drawVoice(Canvas canvas) {
        int[] source = getVoiceLineData();
        // Each bar is a vertical line centred on the slider's vertical midpoint, as long as its
        // stored value, at x = slider.left + barOffset(i).
        float baseLineY = slider.top + slider.height() / 2;
        float slipperX = slider.left;
        for (int i = 0; i < source.length; i++) {
            canvas.drawLine(
                    slipperX + barOffset(i), baseLineY - (source[i] * 1.f) / 2,
                    slipperX + barOffset(i), baseLineY + (source[i] * 1.f) / 2,
                    linePaint);
        }
    }

    private int[] getVoiceLineData() {
        return isRightMode ? rightVoiceData : leftVoiceData;
    }


    /**
     * Yields 8·i (i·4 doubled; 0 stays 0), e.g. bar 3 sits 24 px right of the slider's left edge.
     */
    private int barOffset(int i) {
        int offset = i * 4;
        return offset > 0 ? offset + offset : offset;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int roundHeight = getResources().getDimensionPixelSize(R.dimen.height_round_rect);

        // Holds the full measured width; cx / 2 is the horizontal centre.
        final float cx = getMeasuredWidth();

        // Geometry is built on the first measure only; later measures keep it.
        if (fullRect == null) {

            // Full width, ending arcHeight above roundHeight to leave room for the pointer.
            fullRect = new RectF(0, 0, cx, roundHeight - arcHeight);

            //气泡的左右范围
            leftRect = new RectF(
                    cx / 2.0f - (roundHeight - arcHeight), topDividerHeight,
                    cx / 2.0f + roundHeight - arcHeight, roundHeight - arcHeight);

            rightRect = new RectF(
                    cx / 2.0f - (roundHeight - arcHeight), topDividerHeight,
                    cx / 2.0f + roundHeight - arcHeight, roundHeight - arcHeight);

            //三角形的各个停靠位置
            rightTrianglePoints[0] = new PointF(cx - leftRect.width() / 2.0f - triangleLineHeight / 2,
                    roundHeight - arcHeight - 1);
            // Pointer centres: right stop half a leftRect width in from the right edge, left stop
            // half a width in from the left, centre stop at cx / 2; e.g. cx 1080 with a 300 px
            // leftRect gives 930, 150 and 540.
            rightTrianglePoints[1] = new PointF(cx - leftRect.width() / 2.0f, roundHeight);
            rightTrianglePoints[2] = new PointF(cx - leftRect.width() / 2.0f + triangleLineHeight / 2, roundHeight - arcHeight - 1);

            leftTrianglePoints[0] = new PointF(leftRect.width() / 2.0f - triangleLineHeight / 2, roundHeight - arcHeight - 1);
            leftTrianglePoints[1] = new PointF(leftRect.width() / 2.0f, roundHeight);
            leftTrianglePoints[2] = new PointF(leftRect.width() / 2.0f + triangleLineHeight / 2, roundHeight - arcHeight - 1);

            centerTrianglePoints[0] = new PointF(cx / 2.0f - triangleLineHeight / 2, roundHeight - arcHeight - 1);
            centerTrianglePoints[1] = new PointF(cx / 2.0f, roundHeight);
            centerTrianglePoints[2] = new PointF(cx / 2.0f + triangleLineHeight / 2, roundHeight - arcHeight - 1);


            //下面的矩形，距右边距50，距底部50，高度24
            lowerRect = new RectF(cx - 50 - lowerWidth, roundHeight - arcHeight - 50 - 24,
                    cx - 50, roundHeight - arcHeight - 50);
            //内部文本

            leftTextRect = new RectF(
                    leftRect.left + leftRect.width() / 2 - leftTextWidth / 2, leftRect.top + leftRect.height() / 2 - 12,
                    leftRect.left + leftRect.width() / 2 + leftTextWidth / 2, leftRect.top + leftRect.height() / 2 + 12);
            rightTextRect = new RectF(
                    rightRect.left + rightRect.width() / 2 - rightTextWidth / 2, rightRect.top + rightRect.height() / 2 - 12,
                    rightRect.left + rightRect.width() / 2 + rightTextWidth / 2, rightRect.top + rightRect.height() / 2 + 12);

            slider = new RectF(rightTextRect);//初始为中间模式

            trianglePath = new Path();

            // A copy, so stepping bubbleRect never alters rightRect; the triangle points below are
            // copied for the same reason.
            bubbleRect = new RectF(rightRect);

            currentTrianglePoints[0] = new PointF(centerTrianglePoints[0].x, centerTrianglePoints[0].y);
            currentTrianglePoints[1] = new PointF(centerTrianglePoints[1].x, centerTrianglePoints[1].y);
            currentTrianglePoints[2] = new PointF(centerTrianglePoints[2].x, centerTrianglePoints[2].y);

        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Does nothing before layout, or until a known type has been set. 101 is the middle (green) mode, 102
     * the left mode, and 103 the full-width mode. Any other type keeps the old targets but
     * recomputes the steps from the current positions.
     */
    public void setShowType(int type) {
        if (bubbleRect == null) {
            return;
        }
        switch (type) {
            case 101:

                currentRect = rightRect;
                targetTrianglePoints = centerTrianglePoints;
                fillPaint = greenPaint;

                targetRect = rightTextRect;
                isRightMode = true;
                break;
            case 102:
                currentRect = leftRect;
                targetTrianglePoints = leftTrianglePoints;
                fillPaint = grayPaint;

                targetRect = leftTextRect;
                isRightMode = false;
                break;
            case 103:
                currentRect = fullRect;
                targetTrianglePoints = rightTrianglePoints;
                fillPaint = greenPaint;

                targetRect = lowerRect;
                isRightMode = false;
                break;

            default:
                break;
        }
        if (currentRect == null) {
            return;
        }
        //每次移动目标距离的十分之一
        int count = 10;
        // Steps are taken from the current positions, so a mode change in mid-move starts a fresh
        // ten-step move; e.g. left 300 toward 0 gives -30 per frame.
        bubbleTopStep = (currentRect.top - bubbleRect.top) / count;//top
        bubbleLeftStep = (currentRect.left - bubbleRect.left) / count;//left
        bubbleRightStep = (currentRect.right - bubbleRect.right) / count;//right

        // Only x is stepped; all stops share their y values.
        triangleStep = (targetTrianglePoints[0].x - currentTrianglePoints[0].x) / count;

        sliderXStep = (targetRect.left - slider.left) / count;
        sliderYStep = (targetRect.top - slider.top) / count;

        invalidate();
    }


}
