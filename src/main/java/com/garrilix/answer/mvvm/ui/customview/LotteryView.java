/*
 * Draws a 3×3 prize grid whose eight outer cells light up one after another around the ring, with
 * the centre cell acting as the start button. onDraw paints the cells and then drives the
 * animation: while running it advances frame every 50 ms until frame equals targetIndex, then 300
 * ms later a ResultRunnable resets frame and reads the label of the cell it stopped on. Tapping
 * the centre picks a new targetIndex and sets running. The fields frame, running, resultPending
 * and targetChosen carry the state between touches, draws and the delayed runnable. Hit-testing
 * relies on cellBounds, which is filled during the first draw.
 */
package com.garrilix.answer.mvvm.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

/**
 * 九宫格抽奖控件
 */
public class LotteryView extends View {

    /**
     * Drawable resource ids per cell in grid order; 0 means the cell has no image.
     */
    private int[] cellImages;
    /**
     * Labels in grid order, row by row from top-left (0) to bottom-right (8); cells 4 and 8 only
     * show their first four characters, split into two lines of two.
     */
    private String[] cellTexts;
    private int textColor;                   //标题颜色
    private int borderColor;
    private int highlightColor;            //高亮颜色
    private int padding;                   //内间距
    private float textSize;                   //大标文字大小
    private float smallTextSize;
    private int cellSize;                     //格子边长
    private int cellGap;                     //格子间距
    private Paint paint;
    private int normalColor;                   //背景颜色
    private Context context;

    /**
     * Counts steps since the spin began; frame % 8 picks which ring cell is lit, so one lap is
     * eight frames.
     */
    private int frame;                        //动画帧
    private boolean running;                  //是否转动
    /**
     * Set while the delayed ResultRunnable is queued; it halts frame advancing and blocks picking
     * a new target.
     */
    private boolean resultPending;
    /**
     * The frame at which the spin stops, in 8..79 once chosen; its value % 8 is the ring position
     * of the result.
     */
    private int targetIndex;                       //下一个转到的格子  小标
    private boolean targetChosen;                  //是否已随机停留格
    /**
     * Incremented once per lap while spinning and once per 800 ms idle redraw; reset only on
     * detach.
     */
    private int tickCount;                    //计数

    /**
     * Side of the square view in pixels, fixed in the constructor and reported by onMeasure.
     */
    private int gridSize;
    /**
     * Per-cell hit boxes in grid order as ((left, right), (top, bottom)), appended once on the
     * first draw.
     */
    private ArrayList<Pair<Pair<Integer, Integer>, Pair<Integer, Integer>>> cellBounds;
    private boolean boundsReady;
    /**
     * Scratch rectangle shared by both text measuring helpers, so each result must be read before
     * the next measurement.
     */
    private Rect textBounds;

    public LotteryView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        cellImages = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0,};
        cellTexts = new String[]{"印证星岚 \n（合成）", "奇点碎片\n  （合成）", "星岚名片\n（合成）", "印证星岚\n（合成）", "星岚虚拟形象", "奇点碎片\n（合成）", "心意点金手", "星岚名片\n（合成）", "奇点名片"};
        textColor = Color.parseColor("#55446a");
        highlightColor = Color.parseColor("#FDE1CC");
        normalColor = Color.parseColor("#F8EEDF");
        borderColor = Color.parseColor("#ffffff");
        padding = dpToPx(10);
        textSize = dpToPx(10f);
        smallTextSize = dpToPx(7f);
        cellSize = dpToPx(108);
        cellGap = dpToPx(10f);
        // Three cells, four gaps (before, between and after the cells) and padding on both sides;
        // at density 1 with no view padding this is 324 + 40 + 20 = 384 px.
        gridSize = cellSize * 3 + padding * 2 + cellGap * 4 + getPaddingLeft() + getPaddingRight();
        cellBounds = new ArrayList<>();
        boundsReady = false;
        textBounds = new Rect();

        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs, so the view is always a gridSize square.
        setMeasuredDimension(gridSize, gridSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Cells are drawn before the animation step, so each draw shows the cell lit for the
        // current frame before the step schedules the next redraw.
        drawBackground(canvas);
        drawGrid(canvas);
        tickCounter();
        advanceFrame();
    }

    //画背景
    private void drawBackground(Canvas canvas) {
        // Fills the area inside the padding with whatever colour the shared paint currently has;
        // no colour is set here.
        canvas.drawRect(
                padding + getPaddingLeft(),
                padding + getPaddingTop(),
                gridSize - padding - getPaddingRight(),
                gridSize - padding - getPaddingBottom(),
                paint
        );
    }

    //绘制网格元素  9个
    private void drawGrid(Canvas canvas) {
        int left, top, x2, y2;
        for (int i = 0; i < 9; i++) {
            // Column i % 3 and row i / 3 each add one gap before the first cell, so cell 2 starts
            // at padding + 2 * cellSize + 3 * cellGap from the left.
            left = padding + cellSize * (i % 3) + cellGap * (i % 3 + 1) + getPaddingLeft();
            top = padding + cellSize * (i / 3) + cellGap * (i / 3 + 1) + getPaddingTop();
            x2 = left + cellSize;
            y2 = top + cellSize;
            // Bounds are stored only on the first pass; later draws reuse them because the grid
            // size never changes.
            if (!boundsReady) {
                cellBounds.add(new Pair<>(new Pair<>(left, x2), new Pair<>(top, y2)));
            }
            drawCell(canvas, left, top, x2, y2, i);
        }
        boundsReady = true;
    }

    //确定点击的坐标点   返回格子的序号
    private int findCellAt(int x, int y) {
        if (cellBounds != null) {
            // Numbering starts at 1 so that 0 can mean no cell; the centre cell (grid index 4) is
            // reported as 5.
            int i = 1;
            for (Pair<Pair<Integer, Integer>, Pair<Integer, Integer>> cellBound : cellBounds) {
                // Strict comparisons leave cell edges out, so a tap exactly on a border or in a
                // gap returns 0.
                if (x > cellBound.first.first
                        && x < cellBound.first.second
                        && y > cellBound.second.first
                        && y < cellBound.second.second
                ) {
                    return i;
                }
                i++;
            }
        }
        return 0;
    }

    //绘制格子
    private void drawCell(Canvas canvas, int x1, int y1, int x2, int y2, int sequence) {
        boolean isHighlight = isHighlighted(sequence);
        paint.setColor(normalColor);
        // The highlight shows only while spinning; the centre cell then overrides it with its own
        // fixed colour.
        if (running && isHighlight) {
            paint.setColor(highlightColor);
        }

        if (sequence == 4) {
            paint.setColor(Color.parseColor("#73D7F8"));
        }

        canvas.drawRoundRect(x1, y1, x2, y2, 12, 12, paint);

        if (sequence == 4) {
            paint.setColor(borderColor);
            // The centre gets a white inner rounded rect inset by a ninth of the cell size on each
            // side.
            int maxSize = cellSize / 9;
            canvas.drawRoundRect(x1 + maxSize, y1 + maxSize, x2 - maxSize, y2 - maxSize, 12, 12, paint);
        }

        //绘制背景图片
        int imageHeight = 0;
        // A non-zero id draws the bitmap centred horizontally, a seventh of the cell down, and its
        // height pushes the label lower.
        if (cellImages != null && cellImages[sequence] != 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), cellImages[sequence]);
            imageHeight = bitmap.getHeight();
            int imageX = (cellSize - bitmap.getWidth()) / 2;
            canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), cellImages[sequence]), x1 + imageX, y1 + cellSize / 7, paint);
        }


        if (cellTexts != null && !TextUtils.isEmpty(cellTexts[sequence])) {
            //绘制标题
            if (sequence == 4 || sequence == 8) {
                paint.setColor(sequence == 4 ? Color.parseColor("#ffffff") : textColor);
                paint.setTextSize(smallTextSize);
                int offsetX = (cellSize - measureTextWidth(cellTexts[sequence].substring(0, 2), paint)) / 2;

                int offsetY = cellSize / 4 + measureTextHeight(cellTexts[sequence].substring(0, 2), paint) + y1 - 8;
                canvas.drawText(cellTexts[sequence], 0, 2, x1 + offsetX, offsetY, paint);
                offsetY = y1 + (cellSize / 4 + measureTextHeight(cellTexts[sequence].substring(0, 2), paint) * 2 + cellSize / 10) - 8;
                canvas.drawText(cellTexts[sequence], 2, 4, x1 + offsetX, offsetY, paint);

            } else {
                paint.setColor(textColor);
                paint.setTextSize(textSize);
                // The baseline sits a quarter of the cell plus the text height below the cell top,
                // shifted down by any image height.
                int offsetX = (cellSize - measureTextWidth(cellTexts[sequence], paint)) / 2;
                int offsetY = cellSize / 4 + measureTextHeight(cellTexts[sequence], paint) + y1 + imageHeight - 10;
                canvas.drawText(cellTexts[sequence], x1 + offsetX, offsetY, paint);
            }

        }
    }

    //当前格子是否高亮
    private boolean isHighlighted(int sequence) {
        // Maps frame % 8 to the outer cells clockwise from top-left: 0, 1, 2, 5, 8, 7, 6, 3; for
        // example frame 11 gives 3 and lights cell 5, the middle of the right column.
        int mod = frame % 8;

        if (mod == 0 && sequence == 0
                        || mod == 1 && sequence == 1
                        || mod == 2 && sequence == 2
                        || mod == 6 && sequence == 6
                        || mod == 3 && sequence == 5
                        || mod == 4 && sequence == 8
                        || mod == 5 && sequence == 7
                        || mod == 7 && sequence == 3) {
            return true;
        }
        return false;
    }

    private int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel; 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();

        // Only the release counts, and findCellAt's 1-based 5 is the centre cell.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            final int sequence = findCellAt(x, y);
            switch (sequence) {
                case 5:
                    //点击抽取
                    if ((targetChosen || targetIndex == 0) && frame == 0 && !resultPending) {
                        // One to nine full laps times 8 plus an offset of 0 to 7 gives 8..79; for
                        // example 3 laps and offset 5 give 29, stopping on ring position 5, cell
                        // 7.
                        targetIndex = (new Random().nextInt(9) + 1) * 8 + new Random().nextInt(8);
                        targetChosen = true;
                    }

                    // running is set even when no new target was picked, so a tap mid-spin only
                    // requests another redraw.
                    running = true;
                    invalidate();

                    break;
            }
        }

        // Every event is consumed, so the view keeps receiving the rest of each gesture after
        // ACTION_DOWN.
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // A reattached view starts idle at frame 0; resultPending and targetIndex keep their
        // values.
        running = false;
        tickCount = 0;
        frame = 0;
        targetChosen = false;
    }

    private void tickCounter() {
        // While spinning, advanceFrame drives the redraws; when idle, this keeps a redraw every
        // 800 ms going.
        if (running) {
            if (frame % 8 == 0) {
                tickCount++;
            }
        } else {
            tickCount++;
            postInvalidateDelayed(800);
        }
    }

    //滚动机制
    private void advanceFrame() {
        //转到指定位置
        if (running && !resultPending) {
            // On reaching the target, a draw is requested with the stopping cell still lit and the
            // result is read 300 ms later; until then resultPending stops further frames.
            if (frame == targetIndex) {
                resultPending = true;
                postInvalidate();
                postDelayed(new ResultRunnable(targetIndex), 300);
            } else {
                // Each step moves one cell and redraws 50 ms later, so a target of 29 takes about
                // 1.45 s.
                frame ++;
                postInvalidateDelayed(50);
            }
        }
    }

    /**
     * Carries the stopping frame, so the result comes from that value rather than whatever frame
     * holds when the runnable runs.
     */
    private class ResultRunnable implements Runnable {

        int index;

        public ResultRunnable(int index) {
            this.index = index;
        }

        @Override
        public void run() {
            // Puts the wheel back at rest so the next centre tap can pick a new target; running
            // stays true.
            frame = 0;
            resultPending = false;
            String str = null;

            // Uses the same ring mapping as isHighlighted, so str is the label of the cell lit
            // when the spin stopped.
            switch (index % 8) {
                case 0:
                    str = cellTexts[0];
                    break;
                case 1:
                    str = cellTexts[1];
                    break;
                case 2:
                    str = cellTexts[2];
                    break;
                case 3:
                    str = cellTexts[5];
                    break;
                case 4:
                    str = cellTexts[8];
                    break;
                case 5:
                    str = cellTexts[7];
                    break;
                case 6:
                    str = cellTexts[6];
                    break;
                case 7:
                    str = cellTexts[3];
                    break;
                case 8:
                    str = cellTexts[8];
                    break;
            }
        }
    }

    private int measureTextWidth(String text, Paint paint) {
        // Measures the tight bounds of the glyphs, not their advance width.
        paint.getTextBounds(text, 0, text.length(), textBounds);
        return textBounds.width();
    }

    private int measureTextHeight(String text, Paint paint) {
        paint.getTextBounds(text, 0, text.length(), textBounds);
        return textBounds.height();
    }
}
