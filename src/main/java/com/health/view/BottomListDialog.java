/*
 * Shows a list of text choices in a dialog pinned to the bottom of the screen, with a separate
 * cancel button under the list. A caller fills a DialogBuilder through createBuilder, setItems,
 * setRounded and setItemListener. build() then hands that builder to the dialog, which keeps it
 * and reads it in onCreate to set cancel behavior, list height, backgrounds and texts. ItemAdapter
 * shares the same builder to style each row. Tapping a row or the cancel button first cancels the
 * dialog and then calls onItemClick or onCancel on the ActionListener, and show() sizes and places
 * the window after the base show.
 */
package com.health.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.health.R;
import com.cylevo.util.DensityUtil;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

public class BottomListDialog extends Dialog {

    @Override
    public void show() {
        super.show();
        try {
            Window window = this.getWindow();
            WindowManager.LayoutParams parames = window.getAttributes();
            window.setWindowAnimations(R.style.dialog_anim_style);
            // The width is 330/360 of the screen width. For example, a 1080px wide screen gives
            // 990px, and the gravity then pins the dialog to the bottom edge.
            int dw = (int) (DensityUtil.getScreenSize(getContext())[0] * 330.0F / 360.0F);
            parames.width = dw;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(parames);
        } catch (Exception e) {
            // Any failure while restyling the window is printed and swallowed, which leaves the
            // dialog shown with its default size and position.
            e.printStackTrace();
        }
    }

    /**
     * One row of the list. text is what the row shows, and selected chooses the selected color and
     * optional bold in ItemAdapter. id is not read here; it reaches the listener only as part of
     * the item.
     */
    public static class ListItem {
        public int id;
        public String text;
        public boolean selected;
    }

    /**
     * Receives the outcome after the dialog has been cancelled: onItemClick gets the tapped item
     * and its adapter position, and onCancel runs only when the cancel button is tapped. A back
     * press or an outside touch calls neither method.
     */
    public interface ActionListener {
        void onItemClick(ListItem item, int index);

        void onCancel();
    }

    /**
     * Holds every option the dialog reads in onCreate. A value of -1 on cornerRadius,
     * cancelCornerRadius, textColor and selectedTextColor marks it unset, and a default replaces
     * it. cancelColor uses 0 for unset instead.
     */
    public static class DialogBuilder {

        /**
         * A null value leaves the Dialog's own cancelable setting alone; the field starts as true.
         */
        private Boolean cancelable = true;
        private boolean rounded;
        private List<ListItem> items;
        private ActionListener itemListener;
        private int textColor = -1;
        private int selectedTextColor = -1;
        /**
         * Null by default, so onCreate calls setCanceledOnTouchOutside only when a value has been
         * set.
         */
        private Boolean canceledOnTouchOutside;
        /**
         * Passed straight to roundedBackground, where -1 as an ARGB int is opaque white.
         * cancelBackgroundColor works the same way.
         */
        private int backgroundColor = -1;
        private int cornerRadius = -1;
        private int cancelBackgroundColor = -1;
        private int cancelCornerRadius = -1;
        private String cancelText;
        private int cancelColor;
        private boolean boldSelected;
        private boolean boldCancel;
        /**
         * Used as the dialog's context, and by ItemAdapter to build the row views.
         */
        private Activity activity;

        public DialogBuilder(Activity activity) {
            this.activity = activity;

        }

        public DialogBuilder setRounded(boolean rounded) {
            this.rounded = rounded;
            return this;
        }

        public DialogBuilder setItems(List<ListItem> items) {
            this.items = items;
            return this;
        }

        public DialogBuilder setItemListener(ActionListener listener) {
            this.itemListener = listener;
            return this;
        }

        /**
         * The returned dialog shares this builder, and onCreate writes the defaulted corner radii
         * back into it. A builder reused for a second dialog therefore carries those values.
         */
        public BottomListDialog build() {
            return new BottomListDialog(this);
        }
    }

    public static DialogBuilder createBuilder(Activity act) {
        return new DialogBuilder(act);
    }

    private RecyclerView recyclerView;
    private TextView cancelButton;
    private View topBody;
    /**
     * Null when the dialog is created through the Context constructors. In that case onCreate only
     * inflates the layout and finds the views, and sets nothing else up.
     */
    private DialogBuilder builder;
    private Activity activity;

    public BottomListDialog(@NonNull Context context) {
        this(context, 0);

    }

    /**
     * Every constructor path ends here and uses R.style.commonDialog as the theme; themeResId is
     * not passed on.
     */
    public BottomListDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.commonDialog);

    }

    /**
     * The builder's activity becomes the dialog's context, and the builder itself is only read
     * later, in onCreate.
     */
    public BottomListDialog(DialogBuilder builder) {
        this(builder.activity);
        this.builder = builder;
        this.activity = builder.activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_pop);
        topBody = findViewById(R.id.topbody);
        recyclerView = findViewById(R.id.recyclerView);
        cancelButton = (TextView) findViewById(R.id.tvCancel);
        if (builder != null) {
            if (builder.cancelable != null) {
                setCancelable(builder.cancelable);
            }
            if (builder.canceledOnTouchOutside != null) {
                setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
            }
            // With ten or more items, the top body gets a fixed height: nine 44dp rows plus their
            // 1px divider offsets, then 22dp more, so part of a tenth row shows and the list
            // scrolls. At density 3 that is (132+1)*9+66 = 1263px. With fewer items the layout
            // keeps its own height. builder.items must not be null at this point.
            if (builder.items.size() >= 10) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) topBody.getLayoutParams();
                lp.height = (DensityUtil.dip2px(getContext(), 44) + 1) * 9 + DensityUtil.dip2px(getContext(), 22);
                topBody.setLayoutParams(lp);
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // Reserves a 1px gap under every row except the last, and paints a #F1F1F1 line inside
            // that gap.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

                Paint dividerPaint;
                private final Rect bounds = new Rect();

                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // This uses the adapter position, not the on-screen index, so only the final
                    // list item loses its 1px bottom offset.
                    int position = parent.getChildAdapterPosition(view);
                    // 去掉最后一个分割线底
                    if (position == parent.getAdapter().getItemCount() - 1) {
                        outRect.set(0, 0, 0, 0);
                    } else {
                        outRect.set(0, 0, 0, 1);
                    }
                }

                @Override
                public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // The paint is created once, on the first draw, and reused for every later
                    // frame.
                    if (dividerPaint == null) {
                        dividerPaint = new Paint();
                        dividerPaint.setColor(Color.parseColor("#F1F1F1"));
                        dividerPaint.setStrokeWidth(1);
                    }
                    // save() and the matching restore() keep the padding clip from affecting
                    // anything drawn after this decoration.
                    c.save();
                    final int left;
                    final int right;
                    // When the list clips to its padding, the lines run between the paddings and
                    // the canvas is clipped to the padded area. Otherwise the lines span the full
                    // width.
                    if (parent.getClipToPadding()) {
                        left = parent.getPaddingLeft();
                        right = parent.getWidth() - parent.getPaddingRight();
                        c.clipRect(left, parent.getPaddingTop(), right,
                                parent.getHeight() - parent.getPaddingBottom());
                    } else {
                        left = 0;
                        right = parent.getWidth();
                    }
                    final int childCount = parent.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        final View child = parent.getChildAt(i);
                        parent.getDecoratedBoundsWithMargins(child, bounds);
                        // 去掉最后一个分割线底
                        if (i != childCount - 1) {
                            // The line sits on the last pixel row of the decorated bounds (top -
                            // 1), inside the reserved 1px. translationY is added so the line
                            // follows rows while they animate. The skip above uses the on-screen
                            // child index, so while the list is scrolled, the bottom visible row
                            // draws no line even though its gap is reserved.
                            final int top = bounds.bottom + Math.round(child.getTranslationY());
                            c.drawLine(left, top - 1, right, top - 1, dividerPaint);
                        }
                    }
                    c.restore();
                }

            });
            // The adapter gets the builder, so each row reads the rounded flag, colors and bold
            // flags from it.
            ItemAdapter adapter = new ItemAdapter(builder.activity, builder);
            recyclerView.setAdapter(adapter);
            adapter.setData(builder.items);
            // The 4dp default is stored back into the builder so that the rounded rows bound later
            // by ItemAdapter use the same radius.
            if (builder.cornerRadius == -1) {
                builder.cornerRadius = DensityUtil.dip2px(getContext(), 4);
            }
            // With backgroundColor left at -1 the top body is opaque white, with the corner radius
            // above.
            topBody.setBackgroundDrawable(roundedBackground(builder.backgroundColor,builder.cornerRadius));

            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ListItem>() {
                @Override
                public void onItemClick(View view, ListItem item, int position) {
                    // cancel() runs before the listener, so the dialog is already cancelled when
                    // onItemClick fires.
                    cancel();
                    if (builder.itemListener != null) {
                        builder.itemListener.onItemClick(item, position);
                    }
                }
            });
            String cancelClick = builder.cancelText;
            // A null or empty cancelText falls back to the Chinese word for Cancel.
            if (TextUtils.isEmpty(cancelClick)) {
                cancelClick = "取消";
            }
            cancelButton.setText(cancelClick);
            int cancelColor = builder.cancelColor;
            // The default cancelColor of 0 becomes orange #FF6600.
            if (cancelColor == 0) {
                cancelColor = Color.parseColor("#FF6600");
            }
            cancelButton.setTextColor(cancelColor);


            if (builder.cancelCornerRadius == -1) {
                builder.cancelCornerRadius = DensityUtil.dip2px(getContext(), 4);
            }

            // When rounded is on, the cancel button ignores cancelBackgroundColor and gets white
            // with a #C5C5C5 pressed state, with all corners at cancelCornerRadius. Otherwise it
            // gets a flat shape in cancelBackgroundColor with the same radius.
            if (builder.rounded) {
                if (builder.rounded) {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    StateListDrawable stateListDrawable = new StateListDrawable();
                    gradientDrawable.setColor(Color.WHITE);
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    GradientDrawable gradientDrawablePress = new GradientDrawable();
                    gradientDrawablePress.setColor(Color.parseColor("#C5C5C5"));
                    gradientDrawablePress.setShape(GradientDrawable.RECTANGLE);
                    int cornerRadius = builder.cancelCornerRadius;
                    gradientDrawable.setCornerRadii(new float[]{
                            builder.cancelCornerRadius,
                            builder.cancelCornerRadius,
                            builder.cancelCornerRadius,
                            builder.cancelCornerRadius,
                            builder.cancelCornerRadius,
                            builder.cancelCornerRadius,
                            builder.cancelCornerRadius,
                            builder.cancelCornerRadius
                    });
                    gradientDrawablePress.setCornerRadii(new float[]{
                            builder.cancelCornerRadius,
                            builder.cancelCornerRadius,
                            builder.cancelCornerRadius,
                            builder.cancelCornerRadius,
                            builder.cancelCornerRadius,
                            builder.cancelCornerRadius,
                            builder.cancelCornerRadius,
                            builder.cancelCornerRadius
                    });
                    // The pressed state is added before the empty state set because
                    // StateListDrawable uses the first entry that matches, and an empty set
                    // matches every state.
                    stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, gradientDrawablePress);
                    stateListDrawable.addState(new int[]{},  gradientDrawable);
                    cancelButton.setBackgroundDrawable(stateListDrawable);

                }
            } else {
                cancelButton.setBackgroundDrawable(roundedBackground(builder.cancelBackgroundColor, builder.cancelCornerRadius));
            }
            // Bold is only ever switched on here; leaving boldCancel false keeps the text weight
            // the layout gives.
            if (builder.boldCancel) {
                cancelButton.getPaint().setFakeBoldText(true);
            }
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, BottomListDialog.class);
                    // As with rows, the dialog is cancelled first and onCancel is called
                    // afterwards.
                    cancel();
                    if (builder.itemListener != null) {
                        builder.itemListener.onCancel();
                    }
                }
            });
        }
    }

    /**
     * Builds a solid shape of the given color with all eight radii equal. The array holds x and y
     * radius pairs for the top-left, top-right, bottom-right and bottom-left corners in turn, so a
     * corner of 8 gives eight 8f values.
     */
    protected GradientDrawable roundedBackground(int selectedColor, int corner) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(selectedColor);
        float cornerRadius = corner;
        gradientDrawable.setCornerRadii(new float[]{
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius});
        return gradientDrawable;
    }

    /**
     * Binds ListItems to plain TextViews and styles each row from the shared builder.
     */
    static class ItemAdapter extends BaseRecyclerAdapter<ListItem> {
        private DialogBuilder config;

        public ItemAdapter(Activity activity, DialogBuilder builder) {
            super(activity);
            this.config = builder;
        }

        @Override
        public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            TextView label = new TextView(activity);
            label.setGravity(Gravity.CENTER);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            label.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(activity, 44)));
            label.setPadding(DensityUtil.dip2px(activity, 10), 0, DensityUtil.dip2px(activity, 10), 0);
            label.setSingleLine(true);
            label.setEllipsize(TextUtils.TruncateAt.END);
            return new ItemViewHolder(label);
        }

        class ItemViewHolder extends BaseViewHolder<ListItem> {
            TextView label;

            public ItemViewHolder(View itemView) {
                super(itemView);
                this.label = (TextView) itemView;
            }

            @Override
            protected void bindData(BaseViewHolder holder, final ListItem item, final int position) {
                super.bindData(holder, item, position);
                    label.setText(item.text);

                // When rounded is on, each row gets its own white background with a grey pressed
                // state, and its corners depend on its place so the rows together read as one
                // rounded block. The first row rounds the top pair of corners (the first four
                // radii), the last row rounds the bottom pair, and middle rows stay square.
                if (config.rounded) {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    StateListDrawable stateListDrawable = new StateListDrawable();
                    gradientDrawable.setColor(Color.WHITE);
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    GradientDrawable gradientDrawablePress = new GradientDrawable();
                    gradientDrawablePress.setColor(Color.parseColor("#C5C5C5"));
                    gradientDrawablePress.setShape(GradientDrawable.RECTANGLE);
                    // The single-item case is checked first because that row is both position 0
                    // and the last row, and it needs all four corners rounded.
                    if (getItemCount() == 1) {
                        float cornerRadius = config.cornerRadius;
                        gradientDrawable.setCornerRadii(new float[]{
                                cornerRadius,
                                cornerRadius,
                                cornerRadius,
                                cornerRadius,
                                cornerRadius,
                                cornerRadius,
                                cornerRadius,
                                cornerRadius});
                        gradientDrawablePress.setCornerRadii(new float[]{
                                cornerRadius,
                                cornerRadius,
                                cornerRadius,
                                cornerRadius,
                                cornerRadius,
                                cornerRadius,
                                cornerRadius,
                                cornerRadius});

                    } else if (position == 0) {
                        float cornerRadius = config.cornerRadius;
                        gradientDrawable.setCornerRadii(new float[]{
                                cornerRadius,
                                cornerRadius,
                                cornerRadius,
                                cornerRadius,
                                0,
                                0,
                                0, 0});
                        gradientDrawablePress.setCornerRadii(new float[]{
                                cornerRadius,
                                cornerRadius,
                                cornerRadius,
                                cornerRadius,
                                0,
                                0,
                                0, 0});
                    } else if (position == getItemCount() - 1) {
                        float cornerRadius = config.cornerRadius;
                        gradientDrawable.setCornerRadii(new float[]{
                                0,
                                0,
                                0,
                                0,
                                cornerRadius,
                                cornerRadius,
                                cornerRadius, cornerRadius});
                        gradientDrawablePress.setCornerRadii(new float[]{
                                0,
                                0,
                                0,
                                0,
                                cornerRadius,
                                cornerRadius,
                                cornerRadius, cornerRadius});

                    } else {
                        gradientDrawable.setCornerRadii(new float[]{
                                0,
                                0,
                                0,
                                0,
                                0, 0, 0, 0});
                        gradientDrawablePress.setCornerRadii(new float[]{
                                0,
                                0,
                                0,
                                0,
                                0, 0, 0, 0});
                    }
                    stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, gradientDrawablePress);
                    stateListDrawable.addState(new int[]{},  gradientDrawable);
                    label.setBackgroundDrawable(stateListDrawable);
                }

                    // A textColor of -1 falls back to #1E1E1E. A selected row uses
                    // selectedTextColor when that is set, and that same fallback color otherwise.
                    int textColor = config.textColor;
                    if (textColor == -1) {
                        textColor = Color.parseColor("#1E1E1E");
                    }
                    if (item.selected) {
                        int selectedColor = config.selectedTextColor;
                        if (selectedColor != -1) {
                            label.setTextColor(selectedColor);
                        } else {
                            label.setTextColor(textColor);
                        }
                        if (config.boldSelected) {
                            label.getPaint().setFakeBoldText(true);
                        }
                    } else {
                        label.setTextColor(textColor);
                        // Bold is cleared for unselected rows because the holder's TextView may be
                        // reused from a row that was selected and bold.
                        label.getPaint().setFakeBoldText(false);
                    }
                }
            }
    }
}
