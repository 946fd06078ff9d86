/*
 * Draws a circular step badge made of four layers: a gradient disc, a background ring, a progress
 * arc, and either the step count with a label or a single large character once the goal is
 * reached. setStepStr is the only input. It sets the target percentage, where 5000 steps equals
 * 100, sets the reached flag, and invalidates. onDraw then advances the arc one percent per frame
 * until it meets the target. onMeasure supplies the radius and arc rectangle, and onSizeChanged
 * supplies the size used to centre circles and text.
 */
package com.pa.health.insurance.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.pa.health.insurance.R;
import com.cylevo.app.BaseApplication;
import com.cylevo.util.DensityUtil;

/**
 * 描述       渲染出带步数的红包
 */
public class CircleRedPacketView extends View {
    private int viewWidth;//view的宽度
    private int viewHeight;//view的高度
    private Paint gradientPaint;//渐变画笔
    private Paint arcPaint;//进度弧画笔
    private Paint arcBgPaint;//背景画笔
    private Paint labelPaint;//顶部标签画笔
    private Paint stepPaint;//步数画笔

    /**
     * Set only in onMeasure under an exact width spec; otherwise it keeps its earlier value,
     * starting at 0.
     */
    private int radius;//弧半径

    /**
     * Bounds of the progress arc, set together with radius in onMeasure.
     */
    private int arcLeft;//弧左
    private int arcTop;//弧上
    private int arcRight;//弧右
    private int arcBottom;//弧下

    /**
     * Stored exactly as passed to setStepStr, even when it does not parse as a number.
     */
    private String stepStr="0";//步数

    private int padding= DensityUtil.dp2px(BaseApplication.getInstance(),2);//内边距
    private int labelOffsetTop=DensityUtil.dp2px(BaseApplication.getInstance(),15);//顶部标签的纵向偏移
    private int stepOffsetBottom=DensityUtil.dp2px(BaseApplication.getInstance(),10);//实际的步数调整

    /**
     * Milliseconds drawProgressArc sleeps between one-percent steps, so a full sweep from 0 to 100
     * takes at least about 100 × 10 ms = 1 s.
     */
    private int animDelay=10;//刷新view的时间（目的是处理进度时的动画效果）
    /**
     * Percent currently drawn. It only ever climbs toward target and is never lowered, so a later,
     * smaller target leaves the arc where it is.
     */
    private int progress=0;//进度值

    private int[] gradientColor=new int[]{getResources().getColor(R.color.insurance_red_packet_cirstart),getResources().getColor(R.color.insurance_red_packet_cirend)};

   private boolean isBroken=false;//步数达标，显示拆
    private int target=0;//应该的进度值

    public CircleRedPacketView(Context context) {
        this(context, null);
    }

    public CircleRedPacketView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleRedPacketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();

    }


    /**
     * 描述： 初始化画笔
     */
    private void initPaint() {
        gradientPaint=new Paint();
        gradientPaint.setAntiAlias(true);
        gradientPaint.setStyle(Paint.Style.FILL);

        arcPaint=new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(getResources().getColor(R.color.insurance_red_packet_arc));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(DensityUtil.dp2px(BaseApplication.getInstance(),3));

        arcBgPaint=new Paint();
        arcBgPaint.setAntiAlias(true);
        arcBgPaint.setColor(getResources().getColor(R.color.insurance_red_packet_arcbg));
        arcBgPaint.setStyle(Paint.Style.STROKE);
        arcBgPaint.setStrokeWidth(DensityUtil.dp2px(BaseApplication.getInstance(),3));

        labelPaint=new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(getResources().getColor(R.color.insurance_red_packet_top));


        stepPaint=new Paint();
        stepPaint.setAntiAlias(true);
        stepPaint.setColor(getResources().getColor(R.color.insurance_red_packet_step));
    }


    //只有宽为精确值（match_parent或者精确的值）时，才按宽高较小者测量为正方形
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        // Only an EXACTLY width squares the view to the smaller side. Example: width 200 px exact,
        // height 300 px, padding 4 px gives side 200, radius (200 - 8) / 2 = 96, and arc rectangle
        // 4..196. Other modes keep super's measurement and the old geometry.
        if (widthMode != MeasureSpec.AT_MOST && widthMode == MeasureSpec.EXACTLY) {
            heightSize=widthSize<=heightSize?widthSize:heightSize;
            radius=(heightSize-padding*2)/2;
            arcLeft=padding;
            arcTop=padding;
            arcRight=padding+heightSize-padding*2;
            arcBottom=padding+heightSize-padding*2;
            this.setMeasuredDimension(heightSize, heightSize);
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Actual size after layout, used to centre the disc, ring and text.
        this.viewWidth = w;
        this.viewHeight = h;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Later layers paint over earlier ones, so the ring and arc sit on the gradient disc and
        // the text sits on top of all.
        drawGradientCircle(canvas);
        drawBackgroundCircle(canvas);
        drawProgressArc(canvas);

        if(isBroken){
            drawBroken(canvas);
        }else{
            drawSteps(canvas);
        }
    }



    /**
     * 描述： 描绘步数
     */
    private void drawSteps(Canvas canvas) {
        Typeface from=Typeface.createFromAsset(getContext().getAssets(),
                "dincond-bold-webfont.ttf");//字体
        stepPaint.setTypeface(from);//使用自定义字体的文件
        labelPaint.setTextSize(DensityUtil.sp2px(BaseApplication.getInstance(),12));
        labelPaint.setFakeBoldText(true);
        stepPaint.setTextSize(DensityUtil.sp2px(BaseApplication.getInstance(),30));
        stepPaint.setFakeBoldText(true);


        Rect labelBounds=new Rect();
        labelPaint.getTextBounds("今日步数",0,"今日步数".length(),labelBounds);
        int labelWidth=labelBounds.width();
        int labelHeight=labelBounds.height();
        // Horizontally centred, less the padding. The baseline sits half the label height below
        // centre and is then lifted by labelOffsetTop so the label ends up above the count.
        canvas.drawText("今日步数",(viewWidth-labelWidth-padding*2)/2,(viewHeight+labelHeight-padding*2)/2-labelOffsetTop,labelPaint);

        Rect stepBound=new Rect();
        stepPaint.getTextBounds(stepStr,0,stepStr.length(),stepBound);
        int stepWidth=stepBound.width();
        int stepHeight=stepBound.height();
        // The count's baseline is pushed below centre by stepOffsetBottom, which keeps it clear of
        // the label.
        canvas.drawText(stepStr,(viewWidth-stepWidth-padding*2)/2,(viewHeight+stepHeight-padding*2)/2+stepOffsetBottom,stepPaint);

    }
    /**
     * 描述： 设置显示的步数，5000步为满进度
     */
    public void setStepStr(String stepStr){
        if(stepStr!=null){
            try{
                // Assigned before parsing. For "abc", the text is kept, but parseInt throws and
                // the empty catch skips both the target update and invalidate.
                this.stepStr=stepStr;
                if(Integer.parseInt(stepStr)<5000){
                    // Integer percent with truncation. "3000" gives 3000*100/5000 = 60, a 216°
                    // sweep, and "49" gives 0. Values of 5000 or more go to the else branch, so
                    // the multiplication cannot overflow.
                    target=Integer.parseInt(stepStr)*100/5000;
                }else{
                    target=100;
                    // From here on, onDraw shows the single character instead of the count;
                    // nothing in this class sets isBroken back to false.
                    isBroken=true;
                }
                invalidate();
            }catch (Exception ex){
            }
        }
    }

    /**
     * 描述： 画拆
     */
    private void drawBroken(Canvas canvas) {
        Typeface from=Typeface.createFromAsset(getContext().getAssets(), "dincond-bold-webfont.ttf");//字体
        stepPaint.setTypeface(from);//使用自定义字体的文件
        stepPaint.setTextSize(DensityUtil.sp2px(BaseApplication.getInstance(),50));
        stepPaint.setFakeBoldText(true);
        Rect stepBound=new Rect();
        stepPaint.getTextBounds("拆",0,"拆".length(),stepBound);
        int stepWidth=stepBound.width();
        int stepHeight=stepBound.height();
        // Drawn at 50 sp and centred both ways around the middle of the view.
        canvas.drawText("拆",(viewWidth-stepWidth-padding*2)/2,(viewHeight+stepHeight-padding*2)/2,stepPaint);
    }

    /**
     * 描述： 描背景弧
     */
    private void drawBackgroundCircle(Canvas canvas){
        // The ring is centred on the view size, while the arc uses the onMeasure rectangle; the
        // two coincide when the view has been squared.
        canvas.drawCircle(viewWidth/2, viewHeight/2,radius,arcBgPaint);
    }

    /**
     * 描述： 从90度开始画进度的弧
     */
    private void drawProgressArc(Canvas canvas) {

        RectF rf=new RectF(arcLeft,arcTop,arcRight,arcBottom);
        // While behind target, each frame adds one percent, draws, blocks the drawing thread for
        // animDelay ms, and then invalidates to schedule the next frame. The loop stops once
        // progress equals target.
        if(progress<target){
            //每次绘制进度加1，延时后重绘，形成动画
            progress=progress+1;

            canvas.drawArc(rf, 90, progress*3.6f,false,arcPaint);
            SystemClock.sleep(animDelay);
            invalidate();
        }
        // Starts at 90°, the bottom of the circle, and sweeps clockwise 3.6° per percent, so 100
        // closes the full circle.
        canvas.drawArc(rf, 90, progress*3.6f,false,arcPaint);
    }



    /**
     * 描述： 描渐变的圆
     */
    private void drawGradientCircle(Canvas canvas){
        // The shader line runs from 43 dp up-left to 43 dp down-right of the point (viewWidth,
        // viewHeight), and colours are clamped beyond its ends.
        LinearGradient lg=new LinearGradient(viewWidth-DensityUtil.dp2px(BaseApplication.getInstance(),43),viewHeight-DensityUtil.dp2px(BaseApplication.getInstance(),43),viewWidth+DensityUtil.dp2px(BaseApplication.getInstance(),43),viewHeight+DensityUtil.dp2px(BaseApplication.getInstance(),43),gradientColor,null, Shader.TileMode.CLAMP
        );
        gradientPaint.setShader(lg);
        // This local padding shadows the field and serves as a fixed 43 dp disc radius,
        // independent of the measured radius.
        int padding=DensityUtil.dp2px(BaseApplication.getInstance(),43);
        canvas.drawCircle(viewWidth/2, viewHeight/2,padding,gradientPaint);
    }
}
