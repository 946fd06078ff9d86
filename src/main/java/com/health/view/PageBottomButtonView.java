/*
 * Shows a horizontal row of caption buttons separated by thin vertical lines, with a red dot on
 * any button whose bean asks for one. setData passes the bean list to the inner adapter, which
 * inserts null entries between buttons; each null is rendered as a LineView and each bean as a
 * TextViewDot. The adapter also computes one shared flag that is true when any bean shows a dot.
 * It passes that flag to every cell, so dotted buttons, undotted buttons and lines all grow by the
 * same amount and stay aligned. Clicks on a button reach the listener given to setData after a
 * fast-click check.
 */
package com.health.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.health.R;
import com.health.bean.AwardButtonBean;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DensityUtil2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.Collections;
import java.util.List;

public class PageBottomButtonView extends LinearLayout {
    private Context context;
    private AwardButtonAdapter adapter;
    private OnButtonClickListener listener;

    public PageBottomButtonView(Context context) {
        this(context, null);
    }

    public PageBottomButtonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageBottomButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = getContext();
        setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_page_button_bg2));
        // 20dp of horizontal padding on each side and none vertically, so the row's height comes
        // from the list content alone.
        setPadding(DensityUtil2.dp2px(getContext(), 20), 0, DensityUtil2.dp2px(getContext(), 20), 0);
        initViews();
    }

    private void initViews() {
        // Clearing first guarantees the layout holds only the single RecyclerView built here.
        removeAllViews();
        setGravity(Gravity.CENTER);
        RecyclerView rvBtns = new RecyclerView(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // A horizontal LinearLayoutManager lays buttons and separators out in one row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvBtns.setLayoutManager(layoutManager);
        adapter = new AwardButtonAdapter(context);
        rvBtns.setAdapter(adapter);
        addView(rvBtns);
    }

    /**
     * Items are applied before the listener is stored, which is harmless because the click
     * handlers read listener when a click happens, not when they are bound. A null list leaves the
     * current items shown, but the listener is still replaced.
     */
    public void setData(List<AwardButtonBean> data, OnButtonClickListener listener) {
        if (adapter != null) {
            adapter.setItems(data);
        }
        this.listener = listener;
    }

    class AwardButtonAdapter extends RecyclerView.Adapter {
        /**
         * View-type codes: a bean cell is typeDot and a null separator is typeLine.
         */
        private final int typeDot = 0;
        private final int typeLine = 1;
        private List<AwardButtonBean> items;
        /**
         * True when at least one bean in items has isShowDot; it is shared by every cell so all
         * buttons reserve dot space and all lines shift together.
         */
        private boolean hasDot;
        private Context context;

        private AwardButtonAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The only nulls in items are the separators inserted by setItems, because it strips
            // any nulls from the caller's list first.
            if (items.get(position) == null) {
                return typeLine;
            }
            return typeDot;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == typeDot) {
                TextViewDot atvDot = new TextViewDot(context);
                return new DotViewHolder(atvDot);
            } else {
                LineView lineView = new LineView(context);
                return new LineViewHolder(lineView);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            if (getItemViewType(position) == typeDot) {
                DotViewHolder dotViewHolder = (DotViewHolder) holder;
                // The shared hasDot decides the extra measured size, while the bean's own flag
                // decides whether a dot is actually drawn.
                dotViewHolder.bind(items.get(position), hasDot);
                dotViewHolder.dotView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each click is first reported to CrashTrail and then dropped if
                        // ClickGuard judges it too soon after the previous one.
                        CrashTrail.getInstance().onClickEventEnter(v, PageBottomButtonView.class);
                        if (ClickGuard.isFastClick()) return;
                        if (listener != null) {
                            // position is the one captured at bind time; only dot cells get this
                            // handler, so the lookup yields a bean rather than a separator.
                            listener.onButtonClick(items.get(position));
                        }
                    }
                });
            } else if (getItemViewType(position) == typeLine) {
                ((LineViewHolder) holder).setExtended(hasDot);
            }
        }


        /**
         * Works on the caller's list itself: nulls are removed from it, separators are inserted
         * into it, and it becomes items. A null list, or one that is empty once nulls are gone,
         * returns early and leaves the previous items and hasDot on screen.
         */
        public void setItems(List<AwardButtonBean> items) {
            if (items == null) return;
            items.removeAll(Collections.singleton(null));
            if (items.size() == 0) return;
            // Insert a null separator between neighbouring buttons
            for (int i = 1; i < items.size(); i += 2) {
                // Trace for [A, B, C]: i=1 inserts to give [A, null, B, C]; i=3 inserts to give
                // [A, null, B, null, C], i now equals size-2, and the loop stops. A single bean
                // never enters the loop, so no separator is added.
                items.add(i, null);
                if (i == items.size() - 2) {
                    break;
                }
            }
            this.items = items;
            // Reset before the scan so a flag from an earlier list does not carry over.
            hasDot = false;
            for (AwardButtonBean item : this.items) {
                if (item != null && item.isShowDot()) {
                    hasDot = true;
                    break;
                }
            }

            // A full refresh is used because the inserted separators shift every position after
            // the first.
            notifyDataSetChanged();
        }
    }


    static class DotViewHolder extends RecyclerView.ViewHolder {

        TextViewDot dotView;

        DotViewHolder(View itemView) {
            super(itemView);
            // At construction the new TextViewDot has no parent and is not attached, so
            // getRootView returns that same view.
            dotView = (TextViewDot) itemView.getRootView();
        }

        public void bind(AwardButtonBean bean, boolean hasTipsDot) {
            dotView.bind(bean, hasTipsDot);
        }
    }

    static class LineViewHolder extends RecyclerView.ViewHolder {
        LineView lineView;

        public LineViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Only stores the shared hasDot flag on the LineView, which applies it at its next measure
         * and draw.
         */
        public void setExtended(boolean extended) {
            lineView = (LineView) itemView.getRootView();
            if (lineView != null) {
                lineView.setExtended(extended);
            }
        }
    }

    public interface OnButtonClickListener {
        void onButtonClick(AwardButtonBean bean);
    }

    /**
     * Separator drawn as a 1dp black vertical line. It is a text view holding two spaces at 13sp,
     * so its natural height equals one line of button text.
     */
    static class LineView extends AppCompatTextView {
        private float textSize = 13;
        private Paint paint;
        private float strokeWidth = 1;
        private float bottomMargin = 2;
        private float extendedTop = 3;
        private boolean extended;


        public LineView(Context context) {
            this(context, null);
        }

        public LineView(Context context, @Nullable AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public LineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init();
        }

        public void setExtended(boolean extended) {
            this.extended = extended;
        }

        private void init() {
            setIncludeFontPadding(false);
            // Converts the dp defaults to pixels once; at density 3, extendedTop becomes 9px,
            // strokeWidth 3px and bottomMargin 6px.
            extendedTop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, extendedTop, getResources().getDisplayMetrics());
            strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth, getResources().getDisplayMetrics());
            bottomMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomMargin, getResources().getDisplayMetrics());
            paint = new Paint();
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(Color.BLACK);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            // The blank text gives the view its width and text-line height; the line is drawn over
            // it in onDraw.
            setText("  ");
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int measureHeight = getMeasuredHeight();
            // Adds the same 3dp that TextViewDot adds as its dot radius when any button has a dot,
            // so both cell types stay equally tall. The compound += truncates the float, so 7.5px
            // adds 7.
            if (extended) {
                measureHeight += extendedTop;
            }
            setMeasuredDimension(getMeasuredWidth(), measureHeight);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Integer division of the width, so a 5px-wide view draws at x=2.
            float x = getWidth() / 2;
            float start = bottomMargin;
            if (extended) {
                // The start moves down by the same amount the height grew, so the segment keeps
                // its length and stays level with the bottom-aligned button text.
                start += extendedTop;
            }
            float stop = getHeight() - bottomMargin;
            canvas.drawLine(x, start, x, stop, paint);
        }
    }

    /**
     * Button cell showing a bottom-aligned #333333 caption at 13sp, with a red dot near its
     * top-right corner when the bound bean's isShowDot is true.
     */
    static class TextViewDot extends AppCompatTextView {
        private float textSize = 13;
        private float dotRadius = 3;
        private Paint paint;
        private int textColor = Color.parseColor("#333333");
        private AwardButtonBean bean;
        private boolean tipsDotVisible;

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int measureHeight = getMeasuredHeight();
            int measureWidth = getMeasuredWidth();
            // Room is reserved whenever any item in the row has a dot, so buttons without one are
            // sized like those with one. The += truncates, so a 7.5px radius adds 7.
            if (bean != null && tipsDotVisible) {
                measureWidth += dotRadius;
                measureHeight += dotRadius;
            }
            setMeasuredDimension(measureWidth, measureHeight);
        }

        public TextViewDot(Context context) {
            this(context, null);
        }

        public TextViewDot(Context context, @Nullable AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public TextViewDot(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init();
        }

        private void init() {
            setIncludeFontPadding(false);
            setGravity(Gravity.BOTTOM);
            this.dotRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dotRadius, getResources().getDisplayMetrics());
            paint = new Paint();
            paint.setAntiAlias(true);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            setTextColor(textColor);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (bean != null) {
                if (bean.isShowDot()) {
                    paint.setColor(Color.WHITE);
                    // A white disc 2px larger than the red dot is drawn first, leaving a 2px white
                    // ring. For example, dotRadius 6px gives centre (width-8, 12), ring radius 8
                    // and dot radius 6.
                    canvas.drawCircle(getWidth() - (dotRadius + 2), dotRadius + 6, dotRadius + 2, paint);
                    paint.setColor(Color.parseColor("#F1413D"));
                    canvas.drawCircle(getWidth() - (dotRadius + 2), dotRadius + 6, dotRadius, paint);
                }
            }
        }

        public void bind(AwardButtonBean bean, boolean ifContainDots) {
            this.bean = bean;
            this.tipsDotVisible = ifContainDots;
            // bean must be non-null here because getButtonCaption is called on it directly;
            // invalidate then redraws the dot state.
            setText(bean.getButtonCaption());
            invalidate();
        }

    }
}
