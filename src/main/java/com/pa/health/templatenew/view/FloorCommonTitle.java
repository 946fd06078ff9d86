/*
 * Floor header view that shows a title and, depending on the content bean, a live-style status
 * block, a plain tag or a "more" link. bindTitle takes one of three branches. With no content bean
 * it shows only the title and an optional more link. With contentFlag 1 or 2 it shows the live
 * block, with a status tag and a truncated main title, and hides the more link. With any other
 * flag it shows the tag and an optional more link. Click handlers read the contentBean and
 * moreBean fields at click time, so they navigate to the route of the latest bind. trackExposure
 * reports the content bean's tracking data only while the live block is visible on screen.
 */
package com.pa.health.templatenew.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.base.imagehelpernew.ImageLoader;
import com.base.widget.Navigator;
import com.base.widget.ResUtils;
import com.pa.health.R;
import com.pa.health.templatenew.bean.FloorTitleBean;
import com.pa.health.templatenew.bean.TitleBean;
import com.pa.health.templatenew.util.BuriedPointUtil;
import com.cylevo.util.ShapeUtils;

/**
 * 首页模板，楼层的title
 */
public class FloorCommonTitle extends ConstraintLayout {


    private TextView titleView;


    private TextView tagView; //非直播时的标签控件
    private ImageView moreIcon;
    private TextView moreView;
    private View titleContainer; //针对直播或者回看的大背景容器
    private View statusBg;  //对直播的状态背景进行单独控件，用来设置背景颜色
    private TextView statusText;  //直播状态文字
    private ImageView statusIcon; //直播状态icon，只有 contentFlag 为 1 时展示
    private View moreBg; //更多的背景，扩大点击范围
    private FrameLayout tagContainer; //非直播标签的容器

    private ImageView moreArrowView; //标题右侧的箭头

    private FloorTitleBean contentBean; //实际展示内容的 bean
    private FloorTitleBean moreBean; // 更多点击内容的 bean

    public FloorCommonTitle(Context context) {
        super(context);
    }

    public FloorCommonTitle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FloorCommonTitle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Every view found here is used by bindTitle without a null check, so each id must exist in
     * the inflated layout.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(R.id.tvTitle);
        tagView = findViewById(R.id.tvTag);
        moreView = findViewById(R.id.tvMore);
        moreIcon = findViewById(R.id.ivMore);
        moreArrowView = findViewById(R.id.ivMore2);
        titleContainer = findViewById(R.id.vStatusParentBg);
        statusBg = findViewById(R.id.vStatusBg);
        statusText = findViewById(R.id.tvStatus);
        statusIcon = findViewById(R.id.ivStatus);
        moreBg = findViewById(R.id.vMoreBg);
        tagContainer = findViewById(R.id.flTag);
    }

    /**
     * A null titleBean or an empty floor title hides the whole view and returns before the fields
     * are assigned, so contentBean and moreBean from the previous bind remain.
     */
    public void bindTitle(TitleBean titleBean, FloorTitleBean contentBean, FloorTitleBean moreBean) {
        if (titleBean == null || TextUtils.isEmpty(titleBean.getFloorTitle())) {
            setVisibility(GONE);
            return;
        }
        this.moreBean = moreBean;
        setVisibility(VISIBLE);
        titleView.setText(titleBean.getFloorTitle());
        //contentFlag 为 1 或 2 时为直播样式，其余为非直播样式
        this.contentBean = contentBean; //实际的content 数据
        if (this.contentBean == null) {
            tagContainer.setVisibility(INVISIBLE);
            statusBg.setVisibility(INVISIBLE);
            titleContainer.setVisibility(INVISIBLE);
            statusText.setVisibility(GONE);
            statusIcon.setVisibility(GONE);
            moreArrowView.setVisibility(INVISIBLE);
            // The more link appears only when moreBean has a main title. With a title but no
            // route, the text and icon stay visible while the click area moreBg is GONE and its
            // listener is cleared.
            if (this.moreBean != null && !TextUtils.isEmpty(this.moreBean.getMainTitle())) {
                moreView.setVisibility(VISIBLE);
                // Size 12 and grey are set on every bind because the live branch gives the same
                // moreView size 11 and orange.
                moreView.setTextSize(12);
                moreView.setTextColor(ResUtils.getColor2(R.color.color_ff999999));
                moreIcon.setVisibility(VISIBLE);
                moreBg.setVisibility(VISIBLE);
                moreView.setText(this.moreBean.getMainTitle());
                if (this.moreBean != null && !TextUtils.isEmpty(this.moreBean.getRouter())) {
                    moreBg.setOnClickListener(new FloorItemClickListener(this.moreBean) {
                        @Override
                        public void onFloorItemClicked(View view) {
                            if (FloorCommonTitle.this.moreBean != null && !TextUtils.isEmpty(FloorCommonTitle.this.moreBean.getRouter())) {
                                Navigator.navigate(FloorCommonTitle.this.moreBean.getRouter());
                            }
                        }
                    });
                } else {
                    moreBg.setVisibility(GONE);
                    moreBg.setOnClickListener(null);
                }
            } else {
                moreView.setVisibility(GONE);
                moreIcon.setVisibility(INVISIBLE);
                moreBg.setVisibility(GONE);
            }
            return;
        }
        //直播放在了单独的一块区域进行显示
        if (this.contentBean.getContentFlag() == 1 || this.contentBean.getContentFlag() == 2) {
            //不展示更多内容
            moreBg.setVisibility(GONE);
            moreBg.setOnClickListener(null);
            //聚合直播
            tagContainer.setVisibility(INVISIBLE);
            statusBg.setVisibility(VISIBLE);
            titleContainer.setVisibility(VISIBLE);
            moreIcon.setVisibility(INVISIBLE);
            // Only flag 1 shows the status icon, which gets a local drawable passed to ImageLoader
            // as its placeholder.
            if (this.contentBean.getContentFlag() != 1) {
                statusIcon.setVisibility(GONE); //只有正在直播样式有显示icon
            } else {
                statusIcon.setVisibility(VISIBLE);
                ImageLoader.newBuilder().build().placeholder(R.drawable.talvoro_icon_living_status).into(statusIcon);
            }
            //先设置直播信息
            if (TextUtils.isEmpty(this.contentBean.getContentTag())) {
                // With no content tag, both the status text and its gradient background are
                // hidden.
                statusText.setVisibility(GONE);
                statusBg.setVisibility(INVISIBLE); //状态tag的背景也进行隐藏
            } else {
                statusText.setVisibility(VISIBLE);
                statusText.setText(this.contentBean.getContentTag());
                statusBg.setVisibility(VISIBLE); //显示状态tag的背景
                //设置渐变背景
                ShapeUtils.newShapeBuilder().setCornerRadius(ResUtils.getDimension2(R.dimen.dimen_2)).setGradient(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{ResUtils.getColor2(R.color.talvoro_color_FE9219), ResUtils.getColor2(R.color.talvoro_color_F04D16)}).into(statusBg);
            }
            //设置直播标题
            if (TextUtils.isEmpty(this.contentBean.getMainTitle())) {
                moreView.setVisibility(GONE);
                moreArrowView.setVisibility(INVISIBLE);
            } else {
                moreView.setVisibility(VISIBLE);
                // The live style reuses moreView, the view the more link uses in the other
                // branches, with size 11 and orange text.
                moreView.setTextSize(11);
                moreView.setTextColor(ResUtils.getColor2(R.color.talvoro_color_FF6936));
                moreArrowView.setVisibility(VISIBLE);
                //标题超过12个字符时截取前11个字符并加省略号
                String moreTitle = this.contentBean.getMainTitle();
                // For example, a 15-character title becomes its first 11 characters plus "...", 14
                // in all, while a title of exactly 12 characters is kept whole.
                if (!TextUtils.isEmpty(moreTitle) && moreTitle.length() > 12) {
                    moreTitle = moreTitle.substring(0, 11) + "...";
                }
                moreView.setText(moreTitle);
            }
            //对直播容器进行设置点击事件
            if (TextUtils.isEmpty(this.contentBean.getMainTitle()) && TextUtils.isEmpty(this.contentBean.getContentTag())) {
                // With neither a title nor a tag, the whole live block is removed and made
                // unclickable.
                titleContainer.setVisibility(GONE);
                titleContainer.setOnClickListener(null);
            } else {
                titleContainer.setVisibility(VISIBLE);
                ShapeUtils.newShapeBuilder().setCornerRadius(ResUtils.getDimension2(R.dimen.dimen_2)).setSolidColor(ResUtils.getColor2(R.color.talvoro_color_1AFF6600)).into(titleContainer);
                // Without a route the block is hidden even when it has text, so a visible live
                // block always navigates on click; as a result, trackExposure reports only live
                // blocks that have a route.
                if (this.contentBean != null && !TextUtils.isEmpty(this.contentBean.getRouter())) {
                    titleContainer.setOnClickListener(new FloorItemClickListener(this.contentBean) {
                        @Override
                        public void onFloorItemClicked(View view) {
                            if (FloorCommonTitle.this.contentBean != null && !TextUtils.isEmpty(FloorCommonTitle.this.contentBean.getRouter())) {
                                Navigator.navigate(FloorCommonTitle.this.contentBean.getRouter());
                            }
                        }
                    });
                } else {
                    titleContainer.setVisibility(GONE);
                    titleContainer.setOnClickListener(null);
                }
            }
        } else {
            //非直播样式，单个
            tagContainer.setVisibility(VISIBLE);
            // Non-live flags hide the live block, so trackExposure reports nothing for these
            // floors.
            statusBg.setVisibility(INVISIBLE);
            titleContainer.setVisibility(INVISIBLE);
            statusText.setVisibility(GONE);
            statusIcon.setVisibility(GONE);
            moreArrowView.setVisibility(INVISIBLE);

            // The tag takes the content bean's main title even when it is empty. It is clickable
            // only with a route, and otherwise its listener is cleared so that one from an earlier
            // bind is not kept.
            tagView.setText(this.contentBean.getMainTitle());
            ShapeUtils.newShapeBuilder().setCornerRadius(ResUtils.getDimension2(R.dimen.dimen_2)).setSolidColor(ResUtils.getColor2(R.color.color_FFEFE4)).into(tagView);
            if (this.contentBean != null && !TextUtils.isEmpty(this.contentBean.getRouter())) {
                tagView.setOnClickListener(new FloorItemClickListener(this.contentBean) {
                    @Override
                    public void onFloorItemClicked(View view) {
                        if (FloorCommonTitle.this.contentBean != null && !TextUtils.isEmpty(FloorCommonTitle.this.contentBean.getRouter())) {
                            Navigator.navigate(FloorCommonTitle.this.contentBean.getRouter());
                        }
                    }
                });
            } else {
                tagView.setOnClickListener(null);
            }
            //如果是非直播样式，更多需要有标题才显示，路由为空就不显示
            if (this.moreBean != null && !TextUtils.isEmpty(this.moreBean.getMainTitle())) {
                moreBg.setVisibility(VISIBLE);
                moreView.setVisibility(VISIBLE);
                moreIcon.setVisibility(VISIBLE);
                moreView.setTextSize(12);
                moreView.setTextColor(ResUtils.getColor2(R.color.color_ff999999));
                // The more icon drawable is reset only in this branch; the no-content branch
                // leaves it as the layout or an earlier bind set it.
                moreIcon.setImageDrawable(ResUtils.getDrawable(R.drawable.talvoro_icon_more));
                moreView.setText(this.moreBean.getMainTitle());
                if (this.moreBean != null && !TextUtils.isEmpty(this.moreBean.getRouter())) {
                    moreBg.setOnClickListener(new FloorItemClickListener(this.moreBean) {
                        @Override
                        public void onFloorItemClicked(View view) {
                            if (FloorCommonTitle.this.moreBean != null && !TextUtils.isEmpty(FloorCommonTitle.this.moreBean.getRouter())) {
                                Navigator.navigate(FloorCommonTitle.this.moreBean.getRouter());
                            }
                        }
                    });
                } else {
                    moreBg.setVisibility(GONE);
                    moreBg.setOnClickListener(null);
                }
            } else {
                moreView.setVisibility(GONE);
                moreIcon.setVisibility(INVISIBLE);
                moreBg.setVisibility(GONE);

            }
        }

    }

    public void trackExposure() {
        // Exposure is reported only when the live block is VISIBLE and getGlobalVisibleRect finds
        // some part of it on screen; the rect is not used afterwards.
        Rect rect = new Rect();
        if (titleContainer.getVisibility() == VISIBLE && titleContainer.getGlobalVisibleRect(rect)) {
            // 直播的埋点参数
            if (this.contentBean != null) {
                BuriedPointUtil.trackExposure(this.contentBean.getSpmResponse(), this.contentBean.getBuriedPointResponse());
            }
        }
    }

}
