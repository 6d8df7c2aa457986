/*
 * Draws a filled bottom shape whose top edge is a cubic curve across the screen width, and tests
 * whether a touch falls inside a triangle spanning it. The type attribute is read in the
 * constructor, but size and paint are set only in onAttachedToWindow, so onDraw and isTouchInArc
 * need the view attached first. A type of "light" picks the light height and a vertical gray
 * gradient; any other value, or no attribute, picks the dark height and solid dark gray.
 */
package com.garrilix.znsm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.garrilix.znsm.R;

import unnamed.ScreenUtils2;

/**
 * 自定义底部 圆弧结构
 */
public class WeChatVoiceBottomArc extends View {

    private String  arcType;                                                      //圆弧结构类型 light-浅色模式/其他-深色模式
    private int     arcHeight;                                                       //圆弧高
    private int     arcWidth;                                                         //圆弧宽，取屏幕尺寸数组的第一个值
    private Paint   paint;                                                                  //圆弧画笔
    private Path    arcPath;                                                              //路径
    private int[]   screenSize;                                                          //屏幕尺寸

    public WeChatVoiceBottomArc(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeChatVoiceBottomArc(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WeChatVoiceBottomArc);
        // Recycled in finally so the TypedArray is returned even if reading fails; an absent
        // attribute leaves arcType null, which isLightTheme treats as dark.
        try {
            arcType = typedArray.getString(R.styleable.WeChatVoiceBottomArc_type);//获取类型值
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * 判断点 C 是否在 abcPoints、A、B 三个点组成的三角形中：
     * 三角形的面积是否等于 内面积之和
     */
    public boolean isPointInTriangle(Point abcPoints, Point A, Point B, Point C) {
        double s1 = triangleArea(abcPoints, A, B);
        double s2 = triangleArea(abcPoints, A, C);
        double s3 = triangleArea(abcPoints, B, C);
        double s4 = triangleArea(A, B, C);
        // With abcPoints (2,0), A (0,4) and B (4,4) the whole area is 8. C (2,2) gives sub-areas
        // 2, 2 and 4, summing to 8 (inside), while C (2,6) gives 6, 6 and 4, summing to 16
        // (outside). Both sides are truncated to int before comparing, and a point on an edge also
        // passes.
        return (int) s1 == (int) (s2 + s3 + s4);
    }

    //计算三角形面积 0.5（ （x1y2+x2y3+x3y1） - (x2y1+x3y2+x1y3)）
    private double triangleArea(Point A, Point B, Point C) {
        double area = Math.abs( 0.5 * ((A.x * B.y + B.x * C.y + C.x * A.y) - (B.x * A.y + C.x * B.y + A.x * C.y)) );
        return area;
    }

    private void initArc(){
        boolean isLightTheme= isLightTheme();
        arcHeight = getContext().getResources().getDimensionPixelSize(isLightTheme ? R.dimen.arc_height_light : R.dimen.arc_height_dark);
        screenSize= ScreenUtils2.getScreenSize(getContext());
        arcWidth = screenSize[0];

        arcPath = new Path();
        if (isLightTheme) {
            initLightPaint();
        } else {
            initDarkPaint();
        }
    }

    private boolean isLightTheme(){
        return "light".equals(arcType);
    }

    private void initDarkPaint(){
        paint = new Paint();
        paint.setAntiAlias(true);//抗锯齿
        paint.setColor(0xFF4C4C4C);
        paint.setStyle(Paint.Style.FILL);
    }

    private void initLightPaint(){
        paint = new Paint();
        paint.setAntiAlias(true);//抗锯齿
        paint.setColor(0xFFCCC7CC);
        paint.setStyle(Paint.Style.FILL);
        // The gradient runs from darker gray at y=0 to lighter gray at the arc height; with a
        // shader set, the fill comes from it rather than from setColor.
        LinearGradient linearGradient = new LinearGradient(arcWidth / 2, 0, arcWidth / 2, arcHeight, 0xFF999999, 0xFFE6E6E6, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initArc();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For width 1080 and height 200, the curve runs from (0,100) to (1080,100) with controls
        // (270,0) and (810,0), reaching y=25 at its middle, so the top edge stays below y=0.
        arcPath.moveTo(0,  this.arcHeight/2);//设置路径的起点

        //三阶贝塞尔曲线，两个控制点分别位于 宽*1/4 和 宽*3/4
        arcPath.cubicTo(this.arcWidth / 4, 0, this.arcWidth * 3 / 4, 0,this.arcWidth, this.arcHeight / 2);
        //连到右下角
        arcPath.lineTo(this.arcWidth, this.arcHeight);
        //连到左下角
        arcPath.lineTo(0, this.arcHeight);
        arcPath.lineTo(0, this.arcHeight/2);
        //自动闭合曲线 起点和下一个终点 在起点和下一个终点之间 连一条直线
        arcPath.close();
        canvas.drawPath(arcPath, paint);
    }

    /**
     * 获取触点 是否在 绘制的底部主体三角形 中
     */
    public boolean isTouchInArc(float touchX, float touchY){
        // Only touch y is shifted by getY(), turning a parent y into the view's own; x is used
        // unchanged. Before attach, arcWidth and arcHeight are 0 and the triangle collapses to a
        // point.
        float y=getY();  //当前视图的 Y 坐标
        Point abcPoints = new Point((int) (arcWidth / 2), 0);
        // 左下角 和 右下角的坐标
        Point A = new Point(0, arcHeight);
        Point B = new Point(arcWidth, arcHeight);
        // 触点的原始坐标 - 视图Y的坐标 判断当前点是否在三角形中
        Point C = new Point((int) touchX, (int) (touchY-y));
        return isPointInTriangle(abcPoints, A, B, C);
    }
}
