/*
 * Shows a dark, rounded, horizontal bar of text actions with a small downward triangle under it,
 * placed so the triangle points at the spot where the anchor view was long-pressed. attachTo
 * records each touch position and installs a long-press handler, either per item for list views or
 * for the whole view. That handler asks ItemActionListener.shouldShowMenu, remembers the pressed
 * view and position, and calls showPopup. showPopup builds the PopupWindow on first use (or on
 * every show for a FormattingActionListener), sizes it by measuring, and shows it above the touch
 * point. Tapping an entry reports the pressed view, its position and the entry index, then
 * dismisses the window.
 */
package com.pa.health.shortvedio.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

public class ActionPopup {
    private Context context;

    private int normalTextColor;
    private int pressedTextColor;
    private int menuColor;
    private int pressedItemColor;
    private int dividerColor;
    private int dividerWidth;
    private int dividerHeight;

    /**
     * Held in pixels and applied with COMPLEX_UNIT_PX, so no second dp scaling happens.
     */
    private float textSize;
    private int cornerRadius;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    /**
     * Set on every build; used both for the window size and to centre the window on the touch
     * point.
     */
    private int popupWidth;
    private int popupHeight;
    /**
     * Measured only while 0, so the first build fixes the arrow size for this instance's lifetime.
     */
    private int arrowWidth;
    private int arrowHeight;
    private ColorStateList textColors;

    /**
     * Shared by every build. The menu row is horizontal, so "top" styles the leftmost entry and
     * "bottom" the rightmost.
     */
    private StateListDrawable topBackground;
    private StateListDrawable bottomBackground;
    private StateListDrawable singleBackground;
    private GradientDrawable menuBackground;

    private View arrowView;
    /**
     * Null until the first long press; attachTo clears it so new items are rebuilt on the next
     * show.
     */
    private PopupWindow popupWindow;
    private View anchorView;
    /**
     * Set only on the list-view path; for a plain view it keeps its earlier value (null at first)
     * and is passed so to formatText.
     */
    private View itemParent;
    private View itemView;
    /**
     * The long-pressed list position, or 0 for a plain view.
     */
    private int position;

    private List<String> items;
    /**
     * Last touch point relative to the anchor, updated on every touch event so the long-press
     * handler can place the popup under the finger.
     */
    private float touchX;
    private float touchY;

    private ItemActionListener listener;

    /**
     * Sizes and colors must be set before initBackgrounds and initTextColors, which read them.
     */
    public ActionPopup(Context context) {
        this.context = context;

        this.normalTextColor = Color.WHITE;
        this.pressedTextColor = Color.WHITE;
        this.textSize = dpToPx(14);
        this.paddingLeft = dpToPx(10);
        this.paddingTop = dpToPx(5);
        this.paddingRight = dpToPx(10);
        this.paddingBottom = dpToPx(5);
        // The arrow is drawn in the same 0xCC000000, so it blends into the menu bar.
        this.menuColor = 0xCC000000;
        this.pressedItemColor = 0xE7777777;
        this.cornerRadius = dpToPx(8);
        this.dividerColor = 0x9AFFFFFF;
        // dpToPx truncates: 0.5dp gives 1px at density 2 but 0px at density 1.
        this.dividerWidth = dpToPx(0.5f);
        this.dividerHeight = dpToPx(16);

        this.arrowView = createArrowView(context);

        initBackgrounds();
        initTextColors(pressedTextColor, normalTextColor);
    }

    /**
     * Can be called again on the same instance; it replaces the touch and long-click listeners on
     * the anchor and forces a rebuild.
     */
    public void attachTo(View anchor, List<String> items, ItemActionListener listener) {
        this.anchorView = anchor;
        this.items = items;
        this.listener = listener;
        this.popupWindow = null;

        anchorView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touchX = event.getX();
                touchY = event.getY();
                // Returning false leaves the event unconsumed, so the view still gets its normal
                // click and long-click handling.
                return false;
            }
        });
        if (anchorView instanceof AbsListView) {
            ((AbsListView) anchorView).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // Returning false when the listener declines lets the list handle the long
                    // press as usual.
                    if (ActionPopup.this.listener != null && !ActionPopup.this.listener.shouldShowMenu(parent, view, position)) {
                        return false;
                    }
                    itemParent = parent;
                    itemView = view;
                    ActionPopup.this.position = position;
                    showPopup(touchX, touchY);
                    return true;
                }
            });
        } else {
            anchorView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A plain view is passed as both parent and item, with position 0.
                    if (ActionPopup.this.listener != null && !ActionPopup.this.listener.shouldShowMenu(v, v, 0)) {
                        return false;
                    }
                    itemView = v;
                    ActionPopup.this.position = 0;
                    showPopup(touchX, touchY);
                    return true;
                }
            });
        }
    }

    private void showPopup(float touchX, float touchY) {
        // Nothing is shown while the hosting Activity is finishing.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // A FormattingActionListener may give new texts per pressed item, so the window is rebuilt
        // on every show in that case.
        if (popupWindow == null || listener instanceof FormattingActionListener) {
            LinearLayout layout = new LinearLayout(context);
            layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.setOrientation(LinearLayout.VERTICAL);

            LinearLayout menuLayout = new LinearLayout(context);
            menuLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            menuLayout.setOrientation(LinearLayout.HORIZONTAL);
            menuLayout.setBackgroundDrawable(menuBackground);
            layout.addView(menuLayout);

            if (arrowView != null) {
                LinearLayout.LayoutParams params;
                if (arrowView.getLayoutParams() == null) {
                    params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    params = (LinearLayout.LayoutParams) arrowView.getLayoutParams();
                }
                params.gravity = Gravity.CENTER;
                arrowView.setLayoutParams(params);
                // The same arrow view is reused across rebuilds, and a view can have only one
                // parent, so it is detached from the previous layout first.
                ViewParent viewParent = arrowView.getParent();
                if (viewParent instanceof ViewGroup) {
                    ((ViewGroup) viewParent).removeView(arrowView);
                }

                layout.addView(arrowView);
            }

            for (int i = 0; i < items.size(); i++) {
                TextView textView = new TextView(context);
                textView.setTextColor(textColors);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                textView.setClickable(true);

                final int itemIndex = i;

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, ActionPopup.class);
                        if (listener != null) {
                            // Dismissal happens only when a listener exists.
                            listener.onItemClick(itemView, position, itemIndex);
                            dismiss();
                        }
                    }
                });

                if (listener instanceof FormattingActionListener) {
                    textView.setText(((FormattingActionListener) listener).formatText(itemParent, itemView, position, i, items.get(i)));
                } else {
                    textView.setText(items.get(i));
                }

                // Background by place: of three entries the first gets rounded left corners, the
                // last rounded right corners, the middle a flat one; a lone entry is rounded all
                // round.
                if (items.size() > 1 && i == 0) {
                    textView.setBackgroundDrawable(topBackground);
                } else if (items.size() > 1 && i == items.size() - 1) {
                    textView.setBackgroundDrawable(bottomBackground);
                } else if (items.size() == 1) {
                    textView.setBackgroundDrawable(singleBackground);
                } else {
                    textView.setBackgroundDrawable(createMiddleBackground());
                }
                menuLayout.addView(textView);

                // Dividers go between entries, never after the last one.
                if (items.size() > 1 && i != items.size() - 1) {
                    View divider = new View(context);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dividerWidth, dividerHeight);
                    lp.gravity = Gravity.CENTER;
                    divider.setLayoutParams(lp);
                    divider.setBackgroundColor(dividerColor);
                    menuLayout.addView(divider);
                }
            }

            // The menu is measured on every build, so a rebuild with other items or texts gets
            // its own size.
            popupWidth = measureWidth(menuLayout);
            if (arrowView != null && arrowWidth == 0) {
                if (arrowView.getLayoutParams().width > 0) {
                    arrowWidth = arrowView.getLayoutParams().width;
                } else {
                    arrowWidth = measureWidth(arrowView);
                }
            }

            if (arrowView != null && arrowHeight == 0) {
                if (arrowView.getLayoutParams().height > 0) {
                    arrowHeight = arrowView.getLayoutParams().height;
                } else {
                    arrowHeight = measureHeight(arrowView);
                }
            }

            // The window height covers the menu plus the arrow below it.
            popupHeight = measureHeight(menuLayout) + arrowHeight;

            // A focusable window takes key and touch focus while shown.
            popupWindow = new PopupWindow(layout, popupWidth, popupHeight, true);
            popupWindow.setTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // The window is centred on the touch point, and near a screen edge the arrow shifts toward
        // the finger, but never past the rounded corners. Example: popupWidth 200, arrowWidth 40,
        // cornerRadius 20 gives maxLeft -60 and maxRight 60; a touch at screen x 50 shifts the
        // arrow by max(50 - 100, -60) = -50.
        if (arrowView != null) {
            float maxLeft = arrowWidth / 2.0f + cornerRadius - popupWidth / 2.0f;
            float maxRight = popupWidth / 2.0f - arrowWidth / 2.0f - cornerRadius;
            float screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            if (location[0] + touchX < popupWidth / 2.0f) {
                arrowView.setTranslationX(Math.max(location[0] + touchX - popupWidth / 2.0f, maxLeft));
            } else if (location[0] + touchX + popupWidth / 2.0f > screenWidth) {
                arrowView.setTranslationX(Math.min(location[0] + touchX + popupWidth / 2.0f - screenWidth, maxRight));
            } else {
                arrowView.setTranslationX(0);
            }
        }
        // If the window is already showing, only the arrow moves; the window keeps its place.
        if (!popupWindow.isShowing()) {
            int x = (int) (location[0] + touchX - popupWidth / 2.0f + 0.5f);
            // The bottom of the window, the arrow tip, lands on the touch point; adding 0.5f
            // rounds to the nearest pixel.
            int y = (int) (location[1] + touchY - popupHeight + 0.5f);
            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
        }
    }

    /**
     * Corner radii go top-left, top-right, bottom-right, bottom-left, each as an x,y pair, so the
     * "top" drawables round the left end and the "bottom" drawables the right end.
     */
    private void initBackgrounds() {
        GradientDrawable topPressed = new GradientDrawable();
        topPressed.setColor(pressedItemColor);
        topPressed.setCornerRadii(new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius});
        GradientDrawable topNormal = new GradientDrawable();
        topNormal.setColor(Color.TRANSPARENT);
        topNormal.setCornerRadii(new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius});

        topBackground = new StateListDrawable();
        topBackground.addState(new int[]{android.R.attr.state_pressed}, topPressed);
        topBackground.addState(new int[]{}, topNormal);

        GradientDrawable bottomPressed = new GradientDrawable();
        bottomPressed.setColor(pressedItemColor);
        bottomPressed.setCornerRadii(new float[]{0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0});
        GradientDrawable bottomNormal = new GradientDrawable();
        bottomNormal.setColor(Color.TRANSPARENT);
        bottomNormal.setCornerRadii(new float[]{0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0});

        bottomBackground = new StateListDrawable();
        bottomBackground.addState(new int[]{android.R.attr.state_pressed}, bottomPressed);
        bottomBackground.addState(new int[]{}, bottomNormal);

        GradientDrawable singlePressed = new GradientDrawable();
        singlePressed.setColor(pressedItemColor);
        singlePressed.setCornerRadius(cornerRadius);
        GradientDrawable singleNormal = new GradientDrawable();
        singleNormal.setColor(Color.TRANSPARENT);
        singleNormal.setCornerRadius(cornerRadius);

        singleBackground = new StateListDrawable();
        singleBackground.addState(new int[]{android.R.attr.state_pressed}, singlePressed);
        singleBackground.addState(new int[]{}, singleNormal);

        menuBackground = new GradientDrawable();
        menuBackground.setColor(menuColor);
        menuBackground.setCornerRadius(cornerRadius);
    }

    /**
     * A new drawable for each middle entry, since one drawable should not back several views.
     */
    private StateListDrawable createMiddleBackground() {
        StateListDrawable background = new StateListDrawable();
        GradientDrawable pressed = new GradientDrawable();
        pressed.setColor(pressedItemColor);
        GradientDrawable normal = new GradientDrawable();
        normal.setColor(Color.TRANSPARENT);

        background.addState(new int[]{android.R.attr.state_pressed}, pressed);
        background.addState(new int[]{}, normal);

        return background;
    }

    /**
     * States are matched in order, so the pressed entry must come before the empty set, which
     * matches any state.
     */
    private void initTextColors(int pressed, int normal) {
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_pressed};
        states[1] = new int[]{};

        int[] colors = new int[]{pressed, normal};

        textColors = new ColorStateList(states, colors);
    }

    /**
     * 关闭正在显示的弹窗（所在Activity正在结束时不处理）
     */
    public void dismiss() {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Create a default arrow view
     */
    public View createArrowView(Context context) {
        // The default arrow is 16 by 8 dp.
        final float width = dpToPx(16);
        final float height = dpToPx(8);
        final int color = 0xCC000000;
        return createTriangleView(context, width, height, color);
    }

    /**
     * Draws a filled triangle pointing down, with its flat edge on top against the menu bar.
     */
    public View createTriangleView(Context context, final float width, final float height, final int color) {
        ImageView arrorView = new ImageView(context);
        Drawable drawable = new Drawable() {

            // setAlpha and setColorFilter are ignored, so the color passed in is always drawn as
            // given.
            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }

            @Override
            public void setColorFilter(ColorFilter cf) {

            }

            @Override
            public void setAlpha(int alpha) {

            }

            @Override
            public void draw(Canvas canvas) {
                Path path = new Path();
                Paint paint = new Paint();
                paint.setColor(color);
                paint.setStyle(Paint.Style.FILL);
                path.moveTo(0, 0);
                path.lineTo(width, 0);
                path.lineTo(width / 2, height);
                path.close();
                canvas.drawPath(path, paint);
            }

            @Override
            public int getIntrinsicWidth() {
                return (int) width;
            }

            @Override
            public int getIntrinsicHeight() {
                return (int) height;
            }
        };
        arrorView.setImageDrawable(drawable);
        return arrorView;
    }

    public Resources getResources() {
        // Falls back to system resources when no context was given, so dp conversion still works.
        if (context == null) {
            return Resources.getSystem();
        }
        return context.getResources();
    }

    private int measureWidth(View view) {
        // UNSPECIFIED lets the view take its natural size; each call measures the view again.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredWidth();
    }

    private int measureHeight(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    public int dpToPx(float dp) {
        // The cast truncates toward zero rather than rounding.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public interface ItemActionListener {
        /**
         * Returning false stops the menu and leaves the long press unconsumed.
         */
        boolean shouldShowMenu(View parent, View view, int position);

        void onItemClick(View view, int position, int index);
    }

    /**
     * Lets each entry's text be built per show from the pressed view and position; using it makes
     * every show rebuild the window.
     */
    public interface FormattingActionListener extends ItemActionListener {
        String formatText(View parent, View view, int position, int index, String text);
    }
}
