/*
 * Shows a vertical list of tips as a popup beside an anchor view, then places and animates it once
 * its own size is known. The constructor inflates the layout, sizes the RecyclerView from the
 * requested width, and wires a TipAdapter whose rows are filled by the caller's TipBindListener.
 * It also registers a one-shot pre-draw listener. On that first pre-draw the tip body is measured,
 * a position is computed from the anchor's and parent's screen locations, and the tip animates
 * into place. A row tap forwards to the item listener and then dismisses the owning picker.
 */
package com.cylevo.view.pop;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.cylevo.lib.R;
import com.cylevo.util.DensityUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CommPopTipView<T> extends LinearLayout implements ViewTreeObserver.OnPreDrawListener {
    private TipAdapter adapter;
    private TipBindListener<T> bindListener;
    private CommPopTipPicker.OnItemClickListener itemClickListener;
    private View anchorView;
    /**
     * Set on the first pre-draw; until then sizes are zero, so positioning is deferred.
     */
    private boolean laidOut;
    private ViewGroup contentView;
    private int anchorX;
    private int anchorY;
    /**
     * Replaced on the first pre-draw by the measured width of the tip body, which keeps the tip
     * inside the visible frame.
     */
    private int tipWidth;
    private RecyclerView recyclerView;
    private Context context;
    private List<T> dataList;
    private CommPopTipPicker<T> pickerView;
    /**
     * Requested RecyclerView width in pixels, or the raw non-positive value that selects match
     * parent (-1) or wrap content.
     */
    private int width;

    public CommPopTipView(Context context, CommPopTipPicker<T> pickerView, int width, List<T> data, TipBindListener<T> bindListener) {
        super(context);
        this.context = context;
        this.pickerView = pickerView;
        // Only positive values are dp and need converting; e.g. 150 becomes 300 px at density 2,
        // while 0 or -1 stay as markers.
        this.width = width > 0 ? DensityUtil.dpToPx(this.context, width) : width;
        dataList = data;
        this.bindListener = bindListener;
        init();
    }

    private void init() {
        requestDisallowInterceptTouchEvent(false);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Attached to this view, so the tip body and the list become its children.
        LayoutInflater.from(getContext()).inflate(R.layout.com_pop_tipview, this, true);

        contentView = (ViewGroup) findViewById(R.id.tip_body);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        if (params != null) {
            if (width > 0) {
                params.width = width;
                recyclerView.setLayoutParams(params);
            } else {
                // -1 matches the list to the tip; any other non-positive value, including 0 from
                // an unset builder, wraps its content.
                if (width == -1) {
                    params.width = LayoutParams.MATCH_PARENT;
                    recyclerView.setLayoutParams(params);
                } else {
                    params.width = LayoutParams.WRAP_CONTENT;
                    recyclerView.setLayoutParams(params);
                }
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The cast requires an Activity context, which BaseRecyclerAdapter is built from.
        adapter = new TipAdapter((Activity) context);
        recyclerView.setAdapter(adapter);

        // Must follow the adapter creation, since setDatalist forwards the list to it.
        setDatalist(dataList);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<T>() {
            @Override
            public void onItemClick(View v, T data, int position) {
                // With no listener set, taps do nothing and the popup stays open.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(data, position);
                    pickerView.dismiss();
                }
            }
        });
        // Positioning needs real sizes, so it waits for the first pre-draw instead of running
        // here.
        getViewTreeObserver().addOnPreDrawListener(this);

    }

    public void setRootViewBackground(@DrawableRes int resId) {
        if (contentView != null) {
            contentView.setBackgroundResource(resId);
        }
    }

    @Override
    public boolean onPreDraw() {
        // Removed at once so placement and animation run only for the first frame.
        getViewTreeObserver().removeOnPreDrawListener(this);
        laidOut = true;
        tipWidth = contentView.getWidth();
        updatePosition();
        // Returning true lets this frame draw.
        return true;
    }

    public void setToolTip(View anchorView, CommPopTipPicker.OnItemClickListener itemClickListener) {
        this.anchorView = anchorView;
        this.itemClickListener = itemClickListener;
        // Normally false here, since createTip calls this right after construction; the first
        // pre-draw then does the placement.
        if (laidOut) updatePosition();
    }

    private void updatePosition() {

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);

        Rect displayFrame = new Rect();
        anchorView.getWindowVisibleDisplayFrame(displayFrame);

        int[] parentLocation = new int[2];
        ((View) this.getParent()).getLocationOnScreen(parentLocation);

        int anchorWidth = anchorView.getWidth();
        int anchorHeight = anchorView.getHeight();

        // Converts the anchor's screen position into the parent's coordinates, which the
        // translation values use.
        anchorX = location[0] - parentLocation[0];
        anchorY = location[1] - parentLocation[1];

        // The default puts the tip just above the anchor: the anchor's top minus the tip's height.
        int yTip = anchorY - getHeight();

        int yBelow = Math.max(0, anchorY + anchorHeight);
        // Starts at the parent's right edge on screen and is pulled left if the tip would overrun
        // the visible frame; e.g. a parent at 0 with width 1080, tipWidth 300 and frame right 1080
        // give 1380 > 1080, so xTip becomes 780.
        int xTip = Math.max(0, parentLocation[0] + ((View) this.getParent()).getWidth());
        if (xTip + tipWidth > displayFrame.right) {
            xTip = displayFrame.right - tipWidth;
        }
        setX(xTip);

        // no room above the anchor: show the tip below it
        if (yTip < 0) {
            // Places the tip at the anchor's bottom, lifted by 5 dp so it slightly overlaps the
            // anchor.
            yTip = yBelow - DensityUtil.dpToPx(context, 5);
        }
        startAnimation(xTip, yTip);
    }

    private void startAnimation(int xTip, int yTip) {
        Collection<Animator> animatorList = new ArrayList<>(5);
        // Slides vertically from where the tip is centred on the anchor's middle to its final top.
        animatorList.add(ObjectAnimator.ofFloat(this, "translationY", new float[]{(float) (anchorY + anchorView.getHeight() / 2 - this.getHeight() / 2), (float) yTip}));
        // The horizontal slide starts at the anchor's right edge.
        animatorList.add(ObjectAnimator.ofFloat(this, "translationX", new float[]{(float) (anchorX + anchorView.getWidth()), (float) xTip}));
        animatorList.add(ObjectAnimator.ofFloat(this, "translationX", new float[]{(float) xTip, (float) (xTip - DensityUtil.dpToPx(context, 5))}));
        // Scale and alpha grow from zero, so the tip appears to pop out of the anchor.
        animatorList.add(ObjectAnimator.ofFloat(this, "scaleX", new float[]{0f, 1f}));
        animatorList.add(ObjectAnimator.ofFloat(this, "scaleY", new float[]{0f, 1f}));
        animatorList.add(ObjectAnimator.ofFloat(this, "alpha", new float[]{0f, 1f}));

        AnimatorSet animatorSet = new AnimatorSet();
        // All animators start together with their default duration.
        animatorSet.playTogether(animatorList);
        animatorSet.start();
    }

    /**
     * 设置数据
     */
    public void setDatalist(List<T> dataList) {
        // Keeps the reference and hands it to the adapter; the picker passes its own list, so both
        // see the same contents.
        this.dataList = dataList;
        adapter.setData(dataList);
    }

    /**
     * Inner class so that rows can reach this view's bindListener.
     */
    public class TipAdapter extends BaseRecyclerAdapter<T> {

        public TipAdapter(Activity activity) {
            super(activity);
        }

        @Override
        public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            // Each row is inflated from the tip item layout, which holds a title and a divider
            // line.
            View view = LayoutInflater.from(activity).inflate(R.layout.item_comm_tips, parent, false);
            TipViewHolder holder = new TipViewHolder(view);
            return holder;
        }

        /*一句话描述：ViewHolder
         *****************************************************************/
        class TipViewHolder extends BaseViewHolder<T> {
            TextView titleView;
            View lineView;

            public TipViewHolder(View itemView) {
                super(itemView);
                titleView = findView(R.id.tv_title);
                lineView = findView(R.id.tip_line);
            }

            @Override
            protected void bindData(BaseViewHolder holder, T item, int position) {
                super.bindData(holder, item, position);
                // Null items get only the base binding; their title and divider keep whatever
                // state they were recycled with.
                if (item == null) {
                    return;
                }
                // The caller fills in the title; with no binder the row shows the layout's
                // defaults.
                if (bindListener != null)
                    bindListener.bindItem(CommPopTipView.this, titleView, item, position);
                // Hides the divider under the last row only; other rows must be reset to visible
                // because holders are recycled.
                if (position == getItemCount() - 1)
                    lineView.setVisibility(GONE);
                else
                    lineView.setVisibility(VISIBLE);
            }
        }
    }


    public interface TipBindListener<T> {
        /**
         * Called for every non-null row with the row's title view, its item and its position.
         */
        void bindItem(CommPopTipView commPopTipView, TextView titleView, T dataItem, int position);
    }

}
