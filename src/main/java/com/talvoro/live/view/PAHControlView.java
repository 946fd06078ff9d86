/*
 * Inflates the live room control bar into this RelativeLayout and makes itself the click handler
 * for the chat, like, share and cart children, so onClick can route each tap by view id to a
 * single OnControlClickListener. Like and cart counts exist only as text in their TextViews.
 * setLikeCount and getCurrentLikeCount parse that text back into a number, including a "w"
 * suffixed form scaled by 10000, before adding to it or comparing with it. The remaining setters
 * show or hide single children. Until setOnControlClickListener is called, a tap only leaves the
 * crash trail record.
 */
package com.talvoro.live.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylevo.util.LogUtil;
import com.talvoro.live.R;
import com.talvoro.live.countdown.LiveTextUtils;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

/**
 * <p>描述：直播间的聊天发言互动等ControlView<br>
 */
@Instrumented
public class PAHControlView extends RelativeLayout implements View.OnClickListener {

    /**
     * All child references are assigned once in initViews from the inflated layout, and the
     * show/hide setters and setChatInputText use them without null checks.
     */
    private RelativeLayout toolBarView;
    private TextView chatView;
    private RelativeLayout likeView;
    private RelativeLayout shareView;
    private RelativeLayout cartView;
    private TextView likeCountView;
    private TextView cartCountView;
    /**
     * The single receiver for all four click callbacks; while it is null, every tap is dropped.
     */
    private OnControlClickListener controlClickListener;
    private TextView shareTipsView;

    public PAHControlView(Context context) {
        super(context);
        initViews();
    }

    public PAHControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PAHControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
    
    private void initViews() {
        // With attachToRoot true the layout's views become children of this view and the returned
        // View is this view itself, so the lookups below search its own children.
        View controlView = LayoutInflater.from(getContext()).inflate(R.layout.live_control_bar_view, this, true);
        toolBarView = (RelativeLayout) controlView.findViewById(R.id.tool_bar);
        chatView = (TextView) controlView.findViewById(R.id.tv_chat);
        likeView = (RelativeLayout) controlView.findViewById(R.id.rl_like_view);
        shareView = (RelativeLayout) controlView.findViewById(R.id.rl_share_view);
        shareTipsView = (TextView) controlView.findViewById(R.id.tv_share_huodong);
        cartView = (RelativeLayout) controlView.findViewById(R.id.rl_cart_view);
        likeCountView = (TextView) controlView.findViewById(R.id.tv_like_count);
        cartCountView = (TextView) controlView.findViewById(R.id.tv_cart_count);
        shareView.setOnClickListener(this);
        chatView.setOnClickListener(this);
        likeView.setOnClickListener(this);
        cartView.setOnClickListener(this);
        // Runs once at construction, so a count whose layout text is empty starts out hidden.
        refreshCountVisibility();
    }
    
    private void refreshCountVisibility() {
        if (likeCountView != null) {
            LogUtil.debug("当前的点赞数" , likeCountView.getText().toString());
            // INVISIBLE rather than GONE keeps the badge's space in the layout while no count is
            // shown.
            likeCountView.setVisibility(TextUtils.isEmpty(likeCountView.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
        }
        if (cartCountView != null){
            cartCountView.setVisibility(TextUtils.isEmpty(cartCountView.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
        }
    }

    public interface OnControlClickListener {
        void onChatClick();

        void onLikeClick(View likeView);

        void onShareClick();

        void onCartClick();
    }

    @Override
    public void onClick(View v) {
        // Records the click with the crash trail before dispatching, for every view, including ids
        // that none of the branches below match.
        CrashTrail.getInstance().onClickEventEnter(v, PAHControlView.class);
        int viewId = v.getId();
        // Only these four ids are routed, and each branch checks the listener on its own.
        if (viewId == R.id.tv_chat) {
            if (controlClickListener != null) {
                controlClickListener.onChatClick();
            }
        } else if (viewId == R.id.rl_like_view) {
            if (controlClickListener != null) {
                controlClickListener.onLikeClick(v);
            }
        } else if (viewId == R.id.rl_share_view) {
            if (controlClickListener != null) {
                controlClickListener.onShareClick();
            }
        } else if (viewId == R.id.rl_cart_view) {
            if (controlClickListener != null) {
                controlClickListener.onCartClick();
            }
        }
    }

    public void setOnControlClickListener(OnControlClickListener clickListener) {
        this.controlClickListener = clickListener;
    }

    public void setViewMarginTop(int heightBottom) {
        // Sets heightBottom as the toolbar's bottom margin and zeroes the left, top and right
        // margins; layout params without margin support leave the toolbar untouched.
        if (toolBarView != null && toolBarView.getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams layoutParams = (MarginLayoutParams) toolBarView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, heightBottom);
            toolBarView.setLayoutParams(layoutParams);
            toolBarView.requestLayout();
        }
    }

    /**
     * 用于设置当前房间的点赞数
     * @param likeCount 数量
     * @param appendLike 是否在当前点赞数上累加
     */
    public void setLikeCount(int likeCount, boolean appendLike) {
        if (likeCountView == null){
            return;
        }
        // The badge is made visible even when the parse below fails and the text stays unchanged.
        likeCountView.setVisibility(View.VISIBLE);
        String currentLikeNum = likeCountView.getText().toString();
        if (!TextUtils.isEmpty(currentLikeNum)) {
            try {
                long formatLikeNum = 0;
                // Text carrying the "w" suffix is the abbreviated form: the part before "w" is
                // read as a float and multiplied by 10000, so "1.5w" becomes 15000; plain text is
                // parsed as an integer.
                if (currentLikeNum.contains("w") || currentLikeNum.contains(".")){
                    float lastStr = Float.parseFloat(currentLikeNum.substring(0, currentLikeNum.indexOf("w")));
                    formatLikeNum = (int) (lastStr * 10000);
                } else {
                    formatLikeNum = Integer.parseInt(currentLikeNum);
                }
                // Append mode adds to the displayed value, so "120" plus 3 shows formatCount(123).
                // Otherwise the new value replaces the shown one only when it is larger: "120"
                // stays for 100 and becomes formatCount(150) for 150, so a count is never lowered.
                if (appendLike){
                    likeCountView.setText(LiveTextUtils.formatCount(formatLikeNum + likeCount));
                } else {
                    if (likeCount > formatLikeNum){
                        likeCountView.setText(LiveTextUtils.formatCount(likeCount));
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                LogUtil.error("PAHControlView", "数据转换异常");
            }
        } else {
            // Empty text means no count has been shown yet, so the value is shown as given in
            // either mode.
            likeCountView.setText(LiveTextUtils.formatCount(likeCount));
        }
    }

    public void setCartCount(int cartCount){
        if (cartCountView != null){
            cartCountView.setVisibility(View.VISIBLE);
            // Unlike setLikeCount, the cart count is always overwritten and never compared with
            // the current text.
            cartCountView.setText(LiveTextUtils.formatCount(cartCount));
        }
    }

    public void setChatInputText(String placeholder) {
        chatView.setText(placeholder);
    }

    public void setShareHuodongTips(String totalReward){
        // The reward tip shows only when the text is non-empty and LiveTextUtils.isDateChanged()
        // returns true; otherwise it is removed from the layout with GONE.
        if (TextUtils.isEmpty(totalReward) || !LiveTextUtils.isDateChanged()){
            shareTipsView.setVisibility(View.GONE);
        } else {
            shareTipsView.setVisibility(View.VISIBLE);
            shareTipsView.setText(totalReward);
        }

    }

    public void setChatInputVisibility(boolean visible) {
        chatView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setCartVisibility(boolean isCartView) {
        cartView.setVisibility(isCartView ? VISIBLE : GONE);
    }

    public View getCartView(){
        return cartView;
    }

    public void setShareVisibility(boolean visible) {
        shareView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLikeViewVisibility(boolean visible) {
        // Unlike the other toggles, hiding the like button uses INVISIBLE, so its space in the bar
        // is kept.
        likeView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }
    
    /**
     * Parses the displayed like text the same way setLikeCount does and returns 0 when the text is
     * empty or not a number; "1.5w" yields 15000 and "87" yields 87.
     */
    public int getCurrentLikeCount() {
        String currentLikeNum = likeCountView.getText().toString();
        int formatLikeNum = 0;
        if (!TextUtils.isEmpty(currentLikeNum)){
            try {
                if (currentLikeNum.contains("w") || currentLikeNum.contains(".")){
                    float lastStr = Float.parseFloat(currentLikeNum.substring(0, currentLikeNum.indexOf("w")));
                    formatLikeNum = (int) (lastStr * 10000);
                } else {
                    formatLikeNum = Integer.parseInt(currentLikeNum);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                LogUtil.error("PAHControlView", "数据转换异常");
            }
        }
        return formatLikeNum;
    }
}
