/*
 * Sweeps a translucent diagonal light band across the view. On the first non-zero size it builds a
 * LinearGradient shader drawn in LIGHTEN mode; a two-second ValueAnimator moves the shader's local
 * matrix from (-width, 0) to (width, height) and invalidates each frame. onDraw fills the bounds
 * only while running is true. The animation starts once on the first global layout after
 * construction, and ends on completion, cancel, stopAnimation or detach.
 */
package com.pa.health.usercenter.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

public class LightningView extends View {

    private Shader gradientShader;
    private Matrix matrix;

    private int viewWidth = 0;
    private int viewHeight = 0;
    private Rect bounds;
    private Paint paint;
    private float translateX = 0;
    private float translateY = 0;

    private ValueAnimator animator;
    private boolean running = false;

    // 执行动画时是否重复
    private boolean autoRun = false;
    // 视图可见后自动展示动画
    private boolean runOnLayout = true;


    public LightningView(Context context) {
        super(context);
        init();
    }

    public LightningView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LightningView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        bounds = new Rect();
        paint = new Paint();
        setupAnimator();
    }

    /**
     * Only setupAnimator reads this, and it runs from the constructor, so a value set here later
     * does not change the repeat count.
     */
    public void setAutoRun(boolean autoRun) {
        this.autoRun = autoRun;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the drawn rectangle in step with later size changes, since the shader is not
        // rebuilt.
        bounds.set(0, 0, getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The shader is built once; a first size of zero leaves viewWidth at 0 so the next size
        // change tries again.
        if( viewWidth == 0 ){
            viewWidth = getWidth();
            viewHeight = getHeight();

            if( viewWidth > 0 ){

                // The gradient runs from the corner to half the width and the full height, so its
                // bands lie diagonally.
                gradientShader = new LinearGradient(
                        0, 0,
                        viewWidth / 2, viewHeight,
                        new int[]{0x00FFFFFF, 0x73FFFFFF, 0x00FFFFFF, 0x99FFFFFF, 0x00FFFFFF},
                        new float[]{0.2f, 0.35f, 0.5f, 0.7f, 1.0f},
                        Shader.TileMode.CLAMP);

                paint.setShader(gradientShader);
                // LIGHTEN keeps the lighter of the band and the content under it per channel, so
                // the sweep only brightens.
                paint.setXfermode( new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN) );

                matrix = new Matrix();
                // Starts the band one width to the left, outside the view.
                matrix.setTranslate( -1 * viewWidth , viewHeight );
                gradientShader.setLocalMatrix(matrix);

                bounds.set(0, 0, w, h);
            }
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before the shader exists or once the animation stops.
        if(running && matrix != null ){
            canvas.drawRect(bounds, paint);
        }
    }

    private void setupAnimator() {
        animator = ValueAnimator.ofFloat( 0 , 1 );
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                running = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                running = false;
            }
        });
        animator.setDuration(2000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // value : 0 - 1
                float value = (float) animation.getAnimatedValue();

                // 平移的X值    -viewWidth ~ viewWidth
                translateX = -viewWidth + ( viewWidth * 2 ) * value;
                // 平移的Y值    0 ~ viewHeight
                translateY = viewHeight * value;

                if( matrix != null ){
                    matrix.setTranslate( translateX , translateY );
                }
                if( gradientShader != null ){
                    gradientShader.setLocalMatrix( matrix );
                }

                invalidate();
            }
        });

        // runOnLayout is true here, so the one-shot start is always registered.
        if( runOnLayout || autoRun ){
            if( autoRun ){
                animator.setRepeatCount(  ValueAnimator.INFINITE );
            }
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed at once so later layout passes do not restart the sweep.
                    getViewTreeObserver().removeGlobalOnLayoutListener( this );
                    running = true;
                    if( animator != null ){
                        animator.start();
                    }
                }
            });
        }
    }

    public LightningView stopAnimation(){
        // Acts only while running; cancel also fires the cancel listener, and invalidate clears
        // the band. Returns this for chaining.
        if( running && animator != null ){
            running = false;
            animator.cancel();
            invalidate();
        }
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }
}
