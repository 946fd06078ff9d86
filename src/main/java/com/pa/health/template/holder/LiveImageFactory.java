/*
 * Binds one live-stream card: a 16:9 cover sized to the screen width less side margins, an
 * optional corner badge, a live status card, and title, subtitle and button text. The constructor
 * fixes the cover size and looks up every view once. bindContent reads a single DataBean and
 * updates each view from it. Because holders are reused, the cover, the corner badge and the
 * status card are each set in both the filled and the empty case, so an earlier item's state does
 * not linger.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.base.image.ImageLoader;
import com.pa.health.R;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.TemplateUtils;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;
import com.cylevo.util.DensityUtil;

/**
 * 直播
 */
public class LiveImageFactory extends TemplateViewHolderFactory {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_home_live_image_title;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View view) {
        return new LiveImageHolder(view);
    }
    private static final class LiveImageHolder extends BaseTemplateViewHolder<DataBean> {

        private ImageView coverImage;
        private ImageView cornerImage;
        private TextView actionButton;
        private TextView titleView;
        private TextView subtitleView;
        private LinearLayout liveCardLayout;
        private LinearLayout liveStatusLayout;
        private TextView liveStatusView;
        private TextView liveInfoView;
        private ImageView livingIcon;

        private int[] cellSize = new int[2];

        public LiveImageHolder(View view) {
            super(view);
            //图片比例 16:9 宽度屏幕宽-dimen_10*2
            cellSize = TemplateUtils.scaleDimension(
                    (int)(DensityUtil.getScreenSize(context)[0]-2*context.getResources().getDimension(R.dimen.dimen_10)),
                    16/9f);

            coverImage = findView(R.id.iv_image);
            // The cast requires iv_image to sit in a FrameLayout. The size set here stays fixed
            // for the holder's life and is not changed on bind.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) coverImage.getLayoutParams();
            params.width = cellSize[0];
            params.height = cellSize[1];
            coverImage.setLayoutParams(params);
            cornerImage = findView(R.id.iv_corner);
            actionButton = findView(R.id.tv_rightButton);
            titleView = findView(R.id.tv_title);
            subtitleView = findView(R.id.tv_subtitle);
            liveCardLayout = findView(R.id.ll_live_card_content);
            liveStatusView = findView(R.id.tv_live_status);
            liveInfoView = findView(R.id.tv_live_info);
            livingIcon = findView(R.id.iv_living_img);
            liveStatusLayout = findView(R.id.ll_live_status);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> floorModule) {
            if (null == floorModule || null == floorModule.getData()) {
                return;
            }
            DataBean data = floorModule.getData();
            if (!TextUtils.isEmpty(data.getImage())) {
                // The cover is loaded only for a non-empty URL. An empty URL shows the
                // placeholder image.
                ImageLoader.getInstance().loadImage(data.getImage(), coverImage, R.drawable.template_bg, true);
            } else {
                coverImage.setImageResource(R.drawable.template_bg);
            }

            // The badge is shown and loaded only when a corner image URL is present. Otherwise it
            // is set GONE, so a reused holder drops the earlier badge.
            if (!TextUtils.isEmpty(data.getCornerImage())) {
                if (cornerImage.getVisibility() != View.VISIBLE) {
                    cornerImage.setVisibility(View.VISIBLE);
                }
                ImageLoader.getInstance().loadImage(data.getCornerImage(), cornerImage, R.drawable.template_bg, false);
            } else {
                if (View.GONE != cornerImage.getVisibility()) {
                    cornerImage.setVisibility(View.GONE);
                }

            }

            //直播卡片内容展示，需要判断liveStatus   liveDesc是否为null，为null则不展示，根据liveStatus选择相应字符、背景、图片
            if (!TextUtils.isEmpty(data.getLiveStatus()) && !TextUtils.isEmpty(data.getLiveDesc())) {
                liveCardLayout.setVisibility(View.VISIBLE);
                // The status is a string code. "2", "1" and "5" each set their own label, card
                // background and living icon state. Any other code hides the whole card, while the
                // description text is still set below.
                switch (data.getLiveStatus()) {
                    //直播中
                    case "2":
                        liveStatusView.setText(R.string.live_status_living);
                        liveStatusLayout.setBackgroundResource(R.drawable.bg_radius12_yellow_fe9219);
                        // The living icon is made visible only in this case. The trailer and
                        // playback cases set it GONE, so a reused holder does not keep it.
                        livingIcon.setVisibility(View.VISIBLE);
                        //使用 Glide 加载直播状态图
                        Glide.with(livingIcon.getContext())
                                .load(R.drawable.ic_living_status)
                                .diskCacheStrategy(DiskCacheStrategy.ALL).into(livingIcon);
                        break;
                    //预告
                    case "1":
                        liveStatusView.setText(R.string.live_status_trailer);
                        liveStatusLayout.setBackgroundResource(R.drawable.bg_radius12_green_09c310);
                        livingIcon.setVisibility(View.GONE);
                        break;
                    //已直播
                    case "5":
                        liveStatusView.setText(R.string.live_status_playback);
                        liveStatusLayout.setBackgroundResource(R.drawable.bg_radius12_orange_fe9538);
                        livingIcon.setVisibility(View.GONE);
                        break;
                    //其他状态不显示
                    default:
                        liveCardLayout.setVisibility(View.GONE);
                        break;
                }
                liveInfoView.setText(data.getLiveDesc());
            } else {
                liveCardLayout.setVisibility(View.GONE);
            }
            cornerImage.setFocusable(false);
            // Button and title text come straight from the bean; a null value shows as empty text
            // in a TextView.
            actionButton.setText(data.getButtonText());
            titleView.setText(data.getTitle());
            // The subtitle's text, highlight text and colour all come from the same bean and are
            // applied by TemplateUtils.setHighlightText.
            TemplateUtils.setHighlightText(subtitleView, data.getSubTitle(),
                    data.getSubTitleHighlightText(), data.getSubTitleColor());
        }
    }
}
