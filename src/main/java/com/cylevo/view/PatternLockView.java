/*
 * Draws a dotCount by dotCount grid of dots and turns one touch stroke into an ordered pattern of
 * distinct dots. onTouchEvent feeds touch points to addDotAt, which fills in dots jumped over on a
 * straight line and passes each new dot to selectDot to record, animate and report; onDraw renders
 * the path, dots and optional arrows from the shared pattern and selected arrays. Each ACTION_DOWN
 * resets the previous pattern, and viewMode and stealth mode only change colours and visibility.
 */
package com.cylevo.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A gesture lock: a square grid of dots (dotCount x dotCount) that the user joins with one stroke.
 * Listeners hear when a stroke starts, grows, ends and is cleared; the view mode colours the drawn
 * pattern as in progress, correct (0) or wrong (2).
 */
public class PatternLockView extends View {

    /**
     * Any other viewMode value draws like MODE_CORRECT, since only MODE_WRONG is tested.
     */
    public static final int MODE_CORRECT = 0;
    public static final int MODE_WRONG = 2;

    /** One dot of the grid; its id counts row by row from 0. */
    public static class Dot {
        private final int row;
        private final int column;
        private final int id;

        Dot(int row, int column, int dotCount) {
            this.row = row;
            this.column = column;
            // Example: in a 3 by 3 grid, row 1 column 2 gets id 5.
            this.id = row * dotCount + column;
        }

        public int getId() {
            return id;
        }
    }

    public interface OnPatternListener {
        void onStarted();

        void onProgress(List<Dot> pattern);

        void onComplete(List<Dot> pattern);

        void onCleared();
    }

    private int dotCount = 3;
    /**
     * Sizes below are pixels with dp defaults from the constructor; each is a diameter except
     * pathWidth, the stroke width.
     */
    private int dotNormalSize;
    private int dotSelectedSize;
    private int dotCircleNormalSize;
    private int pathWidth;
    private boolean dotNormalShow = true;
    private boolean enableBigCircleBg;
    private boolean lineDot;
    private boolean drawTriangle;
    private boolean aspectRatioEnabled;
    private int aspectRatio = 1;
    private int dotAnimationDuration = 190;
    private int pathEndAnimationDuration = 100;
    private int normalStateColor = 0xFFCCCCCC;
    private int normalStateBgColor = 0xFFCCCCCC;
    private int progressStateColor = 0xFFFF6600;
    private int progressStateBgColor = 0xFFFFEFE5;
    private int correctStateColor = 0xFFFF6600;
    private int correctStateBgColor = 0xFFFFEFE5;
    private int wrongStateColor = 0xFFFF0000;
    private int wrongStateBgColor = 0xFFFFE5E5;
    /**
     * In stealth mode the path and selected dots are hidden unless viewMode is MODE_WRONG.
     */
    private boolean inStealthMode;
    private boolean tactileFeedbackEnabled = true;
    private boolean inputEnabled = true;

    private int viewMode = MODE_CORRECT;
    private final List<OnPatternListener> listeners = new ArrayList<>();
    /**
     * Both indexed [row][column]; selected mirrors membership in pattern so each dot is added
     * once.
     */
    private Dot[][] dots;
    private boolean[][] selected;
    private final ArrayList<Dot> pattern = new ArrayList<>();
    private boolean drawing;
    /**
     * -1 means no touch point; onDraw draws the tail to the finger only when touchX is 0 or more.
     */
    private float touchX = -1;
    private float touchY = -1;
    /**
     * Fraction of the tail from the last dot to the touch point that is drawn, animated from 1 to
     * 0 after the finger lifts.
     */
    private float pathEndScale = 1f;
    /**
     * Only one dot is scaled at a time; the dot animation sets both it and its scale.
     */
    private Dot animatedDot;
    private float animatedDotScale = 1f;

    /**
     * Shared by dots and arrows, so a style change for one draw must be undone afterwards.
     */
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatternLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Example: at density 2 the selected dot is 48 px and the big circle 120 px.
        float density = context.getResources().getDisplayMetrics().density;
        dotNormalSize = (int) (10 * density);
        dotSelectedSize = (int) (24 * density);
        dotCircleNormalSize = (int) (60 * density);
        pathWidth = (int) (3 * density);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        dotPaint.setStyle(Paint.Style.FILL);
        buildDots();
    }

    private void buildDots() {
        dots = new Dot[dotCount][dotCount];
        selected = new boolean[dotCount][dotCount];
        for (int i = 0; i < dotCount; i++) {
            for (int j = 0; j < dotCount; j++) {
                dots[i][j] = new Dot(i, j, dotCount);
            }
        }
        pattern.clear();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default fits each big circle one and a half times over; e.g. a 120 px circle and 3
        // dots give 540 px, which resolveSize uses unless the parent fixes or caps the size.
        int defaultSize = dotCircleNormalSize * dotCount * 3 / 2;
        int width = resolveSize(defaultSize, widthMeasureSpec);
        int height = resolveSize(defaultSize, heightMeasureSpec);
        if (aspectRatioEnabled) {
            // The height is aspectRatio times the width: 1 gives a square.
            int wanted = width * Math.max(1, aspectRatio);
            // A bounded height that cannot hold the wanted height wins and the width shrinks to
            // fit. Example: width 300, aspectRatio 2 and an at-most height of 500 give 250 by 500.
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && wanted > MeasureSpec.getSize(heightMeasureSpec)) {
                height = MeasureSpec.getSize(heightMeasureSpec);
                width = height / Math.max(1, aspectRatio);
            } else {
                height = wanted;
            }
        }
        setMeasuredDimension(width, height);
    }

    private float cellWidth() {
        // Each dot owns an equal cell of the padded area, centred in it; e.g. width 300 with no
        // padding and 3 dots gives 100 px cells, with column 1 centred at x 150.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) dotCount;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) dotCount;
    }

    private float centerX(int column) {
        return getPaddingLeft() + column * cellWidth() + cellWidth() / 2f;
    }

    private float centerY(int row) {
        return getPaddingTop() + row * cellHeight() + cellHeight() / 2f;
    }

    private int stateColor() {
        if (viewMode == MODE_WRONG) {
            return wrongStateColor;
        }
        return drawing ? progressStateColor : correctStateColor;
    }

    private int stateBgColor() {
        if (viewMode == MODE_WRONG) {
            return wrongStateBgColor;
        }
        return drawing ? progressStateBgColor : correctStateBgColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean showSelection = !inStealthMode || viewMode == MODE_WRONG;
        // Path first, so the dots sit on top of it.
        if (showSelection && !pattern.isEmpty()) {
            pathPaint.setColor(stateColor());
            pathPaint.setStrokeWidth(pathWidth);
            // Dashed when lineDot is set: pathWidth on, twice pathWidth off; a new effect object
            // is made on each draw.
            pathPaint.setPathEffect(lineDot ? new DashPathEffect(new float[]{pathWidth, pathWidth * 2f}, 0) : null);
            // The path is rebuilt from scratch each frame through the dot centres in selection
            // order.
            path.rewind();
            for (int i = 0; i < pattern.size(); i++) {
                Dot dot = pattern.get(i);
                float x = centerX(dot.column);
                float y = centerY(dot.row);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            if (touchX >= 0) {
                Dot last = pattern.get(pattern.size() - 1);
                float lx = centerX(last.column);
                float ly = centerY(last.row);
                // The tail ends pathEndScale of the way to the finger, so at 0 it collapses onto
                // the last dot.
                path.lineTo(lx + (touchX - lx) * pathEndScale, ly + (touchY - ly) * pathEndScale);
            }
            canvas.drawPath(path, pathPaint);
        }
        for (int i = 0; i < dotCount; i++) {
            for (int j = 0; j < dotCount; j++) {
                float x = centerX(j);
                float y = centerY(i);
                Dot dot = dots[i][j];
                // The scale applies only to selected dots; unselected ones always draw at full
                // size.
                float scale = dot == animatedDot ? animatedDotScale : 1f;
                if (showSelection && selected[i][j]) {
                    if (enableBigCircleBg) {
                        dotPaint.setColor(stateBgColor());
                        canvas.drawCircle(x, y, dotCircleNormalSize / 2f * scale, dotPaint);
                    }
                    dotPaint.setColor(stateColor());
                    canvas.drawCircle(x, y, dotSelectedSize / 2f * scale, dotPaint);
                } else if (dotNormalShow) {
                    if (enableBigCircleBg) {
                        // An unselected dot shows its big circle as a thin ring.
                        dotPaint.setStyle(Paint.Style.STROKE);
                        dotPaint.setStrokeWidth(1f);
                        dotPaint.setColor(normalStateBgColor);
                        canvas.drawCircle(x, y, dotCircleNormalSize / 2f, dotPaint);
                        // Restores FILL, since the shared paint must be filled for the next dot
                        // and for arrows.
                        dotPaint.setStyle(Paint.Style.FILL);
                    }
                    dotPaint.setColor(normalStateColor);
                    canvas.drawCircle(x, y, dotNormalSize / 2f, dotPaint);
                }
            }
        }
        // Arrows come after the dots so they are drawn on top; one per consecutive pair, none for
        // a single dot.
        if (showSelection && drawTriangle && pattern.size() > 1) {
            dotPaint.setColor(stateColor());
            for (int i = 0; i < pattern.size() - 1; i++) {
                drawArrow(canvas, pattern.get(i), pattern.get(i + 1));
            }
        }
    }

    /** A small triangle beside a dot, pointing at the next dot of the pattern. */
    private void drawArrow(Canvas canvas, Dot from, Dot to) {
        float x = centerX(from.column);
        float y = centerY(from.row);
        double angle = Math.atan2(centerY(to.row) - y, centerX(to.column) - x);
        // The tip lies 3 path widths beyond the dot's edge and the base 1 width beyond, 4 widths
        // across; e.g. a 48 px dot and 6 px path give tip 42, base 30, half width 12.
        float tip = dotSelectedSize / 2f + pathWidth * 3f;
        float base = dotSelectedSize / 2f + pathWidth;
        float half = pathWidth * 2f;
        Path arrow = new Path();
        arrow.moveTo(x + (float) (Math.cos(angle) * tip), y + (float) (Math.sin(angle) * tip));
        // The base corners are the base point moved half the width either way along the
        // perpendicular, (-sin, cos) and (sin, -cos).
        arrow.lineTo(x + (float) (Math.cos(angle) * base - Math.sin(angle) * half),
                y + (float) (Math.sin(angle) * base + Math.cos(angle) * half));
        arrow.lineTo(x + (float) (Math.cos(angle) * base + Math.sin(angle) * half),
                y + (float) (Math.sin(angle) * base - Math.cos(angle) * half));
        arrow.close();
        canvas.drawPath(arrow, dotPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while input is off lets the touch go to other views.
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new stroke clears the last pattern and any wrong colouring before listeners
                // hear onStarted, so onStarted always comes before this stroke's first onProgress.
                resetPattern();
                viewMode = MODE_CORRECT;
                drawing = true;
                touchX = x;
                touchY = y;
                for (OnPatternListener listener : listeners) {
                    listener.onStarted();
                }
                addDotAt(x, y);
                invalidate();
                // Consuming ACTION_DOWN is what makes the view receive the following MOVE and UP
                // events.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    touchX = x;
                    touchY = y;
                    addDotAt(x, y);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    drawing = false;
                    // Without an end animation the tail is removed at once; otherwise touchX stays
                    // set and the tail shrinks to the last dot.
                    if (pathEndAnimationDuration <= 0) {
                        touchX = -1;
                        touchY = -1;
                    }
                    animatePathEnd();
                    if (!pattern.isEmpty()) {
                        // Listeners get a copy, and no onComplete fires for a stroke that touched
                        // no dot.
                        List<Dot> done = new ArrayList<>(pattern);
                        for (OnPatternListener listener : listeners) {
                            listener.onComplete(done);
                        }
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture wipes the pattern and reports onCleared instead of
                // onComplete.
                drawing = false;
                clearPattern();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Selects the dot under the point, with any dot skipped on the straight line to it. */
    private void addDotAt(float x, float y) {
        Dot hit = hitDot(x, y);
        // Points off any dot and dots already chosen are ignored, so no dot repeats.
        if (hit == null || selected[hit.row][hit.column]) {
            return;
        }
        if (!pattern.isEmpty()) {
            Dot last = pattern.get(pattern.size() - 1);
            int dRow = hit.row - last.row;
            int dCol = hit.column - last.column;
            // The gcd of the row and column steps counts grid steps on the straight line. Example:
            // from (0,0) to (2,2) gives 2, so (1,1) is added first; to (1,2) gives 1, nothing
            // between; to (0,2) gives 2 and adds (0,1).
            int steps = gcd(Math.abs(dRow), Math.abs(dCol));
            for (int s = 1; s < steps; s++) {
                // dRow / steps and dCol / steps are exact because steps divides both.
                Dot between = dots[last.row + dRow / steps * s][last.column + dCol / steps * s];
                if (!selected[between.row][between.column]) {
                    selectDot(between);
                }
            }
        }
        selectDot(hit);
    }

    private static int gcd(int a, int b) {
        // Returns at least 1, so the divisions above never divide by zero even when both steps are
        // 0.
        return b == 0 ? Math.max(a, 1) : gcd(b, a % b);
    }

    private void selectDot(Dot dot) {
        selected[dot.row][dot.column] = true;
        pattern.add(dot);
        animateDot(dot);
        if (tactileFeedbackEnabled) {
            // FLAG_IGNORE_GLOBAL_SETTING gives the feedback even if the system touch feedback
            // setting is off.
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
        // Each listener gets the same snapshot copy, so later selections do not change it.
        List<Dot> progress = new ArrayList<>(pattern);
        for (OnPatternListener listener : listeners) {
            listener.onProgress(progress);
        }
    }

    private Dot hitDot(float x, float y) {
        // Touch reach uses the larger of the big circle and the selected dot.
        float radius = Math.max(dotCircleNormalSize, dotSelectedSize) / 2f;
        float w = cellWidth();
        float h = cellHeight();
        if (w <= 0 || h <= 0) {
            return null;
        }
        // Truncation finds the cell; a point just outside the padding truncates toward 0 into the
        // edge cell, where the distance test below still applies.
        int column = (int) ((x - getPaddingLeft()) / w);
        int row = (int) ((y - getPaddingTop()) / h);
        if (row < 0 || row >= dotCount || column < 0 || column >= dotCount) {
            return null;
        }
        float dx = x - centerX(column);
        float dy = y - centerY(row);
        // Within the dot's circle, or within 35% of a cell when the circle is smaller.
        float reach = Math.max(radius, Math.min(w, h) * 0.35f);
        // Example: 100 px cells and a 120 px big circle give reach 60, so a point 40 px right of
        // and 40 px below a centre, about 57 px away, hits that dot.
        return dx * dx + dy * dy <= reach * reach ? dots[row][column] : null;
    }

    private void animateDot(final Dot dot) {
        if (dotAnimationDuration <= 0) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0.6f, 1f);
        animator.setDuration(dotAnimationDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame claims the shared animatedDot, growing the dot from 0.6 to 1 of its
                // size.
                animatedDot = dot;
                animatedDotScale = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private void animatePathEnd() {
        if (pathEndAnimationDuration <= 0) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(pathEndAnimationDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                pathEndScale = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private void resetPattern() {
        pattern.clear();
        for (int i = 0; i < dotCount; i++) {
            for (int j = 0; j < dotCount; j++) {
                selected[i][j] = false;
            }
        }
        // Resets the tail and dot scaling but neither notifies listeners nor changes viewMode.
        pathEndScale = 1f;
        animatedDot = null;
    }

    /** Removes the drawn pattern and goes back to the correct mode. */
    public void clearPattern() {
        // Unlike the ACTION_DOWN reset, this also tells listeners through onCleared, after
        // scheduling a redraw.
        resetPattern();
        viewMode = MODE_CORRECT;
        invalidate();
        for (OnPatternListener listener : listeners) {
            listener.onCleared();
        }
    }

    public void setViewMode(int viewMode) {
        // Any int is stored and kept until the next ACTION_DOWN or clearPattern sets MODE_CORRECT;
        // MODE_WRONG shows the path and selected dots in the wrong colours even in stealth mode.
        this.viewMode = viewMode;
        invalidate();
    }

    public void addPatternLockListener(OnPatternListener listener) {
        // Null and an already added listener are ignored; listeners are called in the order added.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setDotCount(int dotCount) {
        // Counts below 1 become 1; rebuilding empties the pattern without an onCleared call, and
        // the relayout is needed because the default size depends on the count.
        this.dotCount = Math.max(1, dotCount);
        buildDots();
        requestLayout();
        invalidate();
    }

    public void setDotNormalSize(int dotNormalSize) {
        this.dotNormalSize = dotNormalSize;
        invalidate();
    }

    public void setDotSelectedSize(int dotSelectedSize) {
        this.dotSelectedSize = dotSelectedSize;
        invalidate();
    }

    public void setDotCircleNormalSize(int dotCircleNormalSize) {
        this.dotCircleNormalSize = dotCircleNormalSize;
        requestLayout();
        invalidate();
    }

    public void setPathWidth(int pathWidth) {
        this.pathWidth = pathWidth;
        invalidate();
    }

    public void setDotNormalShow(boolean dotNormalShow) {
        this.dotNormalShow = dotNormalShow;
        invalidate();
    }

    public void setEnableBigCircleBg(boolean enableBigCircleBg) {
        this.enableBigCircleBg = enableBigCircleBg;
        invalidate();
    }

    public void setLineDot(boolean lineDot) {
        this.lineDot = lineDot;
        invalidate();
    }

    public void setDrawTriangle(boolean drawTriangle) {
        this.drawTriangle = drawTriangle;
        invalidate();
    }

    public void setAspectRatioEnabled(boolean aspectRatioEnabled) {
        this.aspectRatioEnabled = aspectRatioEnabled;
        requestLayout();
    }

    public void setAspectRatio(int aspectRatio) {
        // Values below 1 are measured as 1, and only whole-number ratios can be set.
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    public void setDotAnimationDuration(int dotAnimationDuration) {
        this.dotAnimationDuration = dotAnimationDuration;
    }

    public void setPathEndAnimationDuration(int pathEndAnimationDuration) {
        // Read when the finger next lifts; 0 or less removes the tail at once.
        this.pathEndAnimationDuration = pathEndAnimationDuration;
    }

    public void setNormalStateColor(int color) {
        this.normalStateColor = color;
        invalidate();
    }

    public void setNormalStateBgColor(int color) {
        this.normalStateBgColor = color;
        invalidate();
    }

    public void setProgressStateColor(int color) {
        this.progressStateColor = color;
        invalidate();
    }

    public void setProgressStateBgColor(int color) {
        this.progressStateBgColor = color;
        invalidate();
    }

    public void setCorrectStateColor(int color) {
        this.correctStateColor = color;
        invalidate();
    }

    public void setCorrectStateBgColor(int color) {
        this.correctStateBgColor = color;
        invalidate();
    }

    public void setWrongStateColor(int color) {
        this.wrongStateColor = color;
        invalidate();
    }

    public void setWrongStateBgColor(int color) {
        this.wrongStateBgColor = color;
        invalidate();
    }

    public void setInStealthMode(boolean inStealthMode) {
        this.inStealthMode = inStealthMode;
        invalidate();
    }

    public void setTactileFeedbackEnabled(boolean tactileFeedbackEnabled) {
        this.tactileFeedbackEnabled = tactileFeedbackEnabled;
    }

    public void setInputEnabled(boolean inputEnabled) {
        this.inputEnabled = inputEnabled;
    }
}
