/*
 * Binds one live-stream search result into a card. It shows the anchor's name, description with
 * line breaks flattened and avatar, then a status badge, a thumbnail sized from the screen width
 * and the title rendered from HTML. The status code picks the badge text, its background drawable
 * and the time text. Unknown codes hide the badge and only load the thumbnail. Clicks on the
 * anchor block open the anchor's video home page, and clicks elsewhere open the live link; both
 * are tracked first.
 */
package com.pa.health.usercenter.search.viewholder;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.image.ImageLoader;
import com.base.mvp.BaseViewHolder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.bean.SearchLiveViewBean;
import com.pa.health.usercenter.bean.SearchTabBean;
import com.cylevo.app.BaseApplication;
import com.cylevo.util.DensityUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 直播
 */
public class SearchLiveViewHolder2 extends SearchBaseViewHolder<SearchLiveViewBean>
        implements BaseViewHolder.OnItemChildClickListener<SearchLiveViewBean> {

    /**
     * Used for getResources in bindData and as the image loader's context for the avatar.
     */
    private Activity activity;

    /**
     * Values of getLiveStatus that bindData handles; 3 and any other value fall through to the
     * default branch.
     */
    private final int STATUS_PREVIEW = 1;
    private final int STATUS_LIVING = 2;
    private final int STATUS_END = 4;
    private final int STATUS_REPLAY = 5;

    private TextView anchorNameView;
    private TextView anchorDescView;
    private ImageView anchorIconView;

    private TextView liveStatusView;
    private TextView liveStatusDescView;

    private TextView liveDescView;
    private ImageView liveThumbView;

    private View anchorInfoLayout;

    /**
     * Screen width minus 30 dp, computed once. For example, a 1080 px screen at 3x density gives
     * 1080 − 90 = 990 px.
     */
    private int contentWidth;

    public SearchLiveViewHolder2(Activity activity, View convertView, SearchTabBean tabBean) {
        super(convertView, tabBean);
        this.activity = activity;
        contentWidth = DensityUtil.getScreenSize(BaseApplication.getInstance())[0] - DensityUtil.dp2px(BaseApplication.getInstance(), 30);
        anchorNameView = (TextView) findView(R.id.tv_anchor_name);
        anchorDescView = (TextView) findView(R.id.tv_anchor_desc);
        anchorIconView = (ImageView) findView(R.id.iv_anchor_icon);

        liveStatusView = (TextView) findView(R.id.tv_status);
        liveStatusDescView = (TextView) findView(R.id.tv_live_status_desc);

        liveDescView = (TextView) findView(R.id.tv_live_desc);
        liveThumbView = (ImageView) findView(R.id.iv_live);

        anchorInfoLayout = findView(R.id.rl_anthor_info);
    }

    @Override
    protected void bindData(BaseViewHolder holder, final SearchLiveViewBean bean, int position) {
        // The superclass runs even for a null bean; the early return then leaves the views as they
        // were.
        super.bindData(holder, bean, position);
        if (bean == null) {
            return;
        }
        //主播简介
        anchorNameView.setText(bean.getNick());
        anchorDescView.setText(replaceLineBreaks(bean.getIntroduction()));
        ImageLoader.getInstance().loadImage(activity, bean.getAvatar(), anchorIconView, R.drawable.usercenter_bg_img_loading);
        //直播状态
        switch (bean.getLiveStatus()){
            // Preview shows the publish date, or an empty string when it is missing. Replay shows
            // the video time. Living and ended pass the time but hide it.
            case STATUS_PREVIEW: {
                setLiveStatus(holder, R.string.usercenter_search_live_status_previewinng, true, true, TextUtils.isEmpty(bean.getPubDate()) ? "" : bean.getPubDate(), activity.getResources().getDrawable(R.drawable.usercenter_bg_round_09c310), bean.getThumb());
                break;
            }
            case STATUS_LIVING: {
                setLiveStatus(holder, R.string.usercenter_search_live_status_living, false, true, bean.getVideoTime(), activity.getResources().getDrawable(R.drawable.usercenter_bg_round_pimary), bean.getThumb());
                break;
            }
            case STATUS_END: {
                setLiveStatus(holder, R.string.usercenter_search_live_status_end, false, true, bean.getVideoTime(), activity.getResources().getDrawable(R.drawable.usercenter_bg_round_ff999999), bean.getThumb());
                break;
            }
            case STATUS_REPLAY: {
                setLiveStatus(holder, R.string.usercenter_search_live_status_replay, true, true, bean.getVideoTime(), activity.getResources().getDrawable(R.drawable.usercenter_bg_round_fe9538), bean.getThumb());
                break;
            }
            default: {
                // INVISIBLE keeps the badge's space in the layout, unlike the GONE time text. The
                // thumbnail height is not set on this path.
                liveStatusView.setVisibility(View.INVISIBLE);
                liveStatusDescView.setVisibility(View.GONE);
                ImageLoader.getInstance().loadImage(bean.getThumb(), liveThumbView, R.drawable.usercenter_search_bg_round_4_d8d8d8, 4);
                break;
            }
        }
        //直播描述
        liveDescView.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : Html.fromHtml(bean.getTitle()));

        // Both the whole item and the anchor block go to onItemClick, which tells them apart by
        // view id.
        bindClickListeners(this, itemView, anchorInfoLayout);
    }

    @Override
    public void onItemClick(BaseViewHolder holder, View view, SearchLiveViewBean bean) {
        if (view.getId() == R.id.rl_anthor_info) {//打开作者的
            openAuthorPage(bean);
        } else {
            openLiveLink(bean);
        }
    }

    /**
     * Adds the anchor name as an extra tracking property, then routes with the bean's agentId and
     * op_from.
     */
    private void openAuthorPage(SearchLiveViewBean bean) {
        trackEvent(
                "Search_Result_Information_click",
                bean.getTitle()
        );

        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        builder.putString("author_name", bean.getNick());
        trackClick(bean, getAdapterPosition(), bean.getTitle(), "\u8d44\u8baf_\u76f4\u64ad", builder);

        ARouter.getInstance().build("/video/shortVideoHomePage")
                .withString("agentId", bean.getAgentId())
                .withString("op_from", bean.getOp_from())
                .navigation();
    }

    /**
     * The click is tracked even when the link is empty; only navigation is skipped in that case.
     */
    private void openLiveLink(SearchLiveViewBean bean) {
        trackEvent(
                "Search_Result_Information_click",
                bean.getTitle()
        );

        trackClick(bean, getAdapterPosition(), bean.getTitle(), "\u8d44\u8baf_\u76f4\u64ad");
        if (!TextUtils.isEmpty(bean.getLinkUrl())) {
            ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(bean.getLinkUrl()));
        }
    }

    /**
     * Every case in bindData passes true for showStatus. The background setter is chosen by API
     * level because setBackground exists only from Jelly Bean on.
     */
    private void setLiveStatus(BaseViewHolder holder, @StringRes int statusText, boolean showVideoTimeDesc, boolean showStatus, String data, Drawable drawable, String thumbUrl) {
        liveStatusView.setText(statusText);
        liveStatusDescView.setVisibility(showVideoTimeDesc ? View.VISIBLE : View.GONE);
        liveStatusView.setVisibility(showStatus ? View.VISIBLE : View.GONE);
        liveStatusDescView.setText(data);
            //设置状态背景
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            liveStatusView.setBackground(drawable);
        else
            liveStatusView.setBackgroundDrawable(drawable);
            //设置缩略图
        ViewGroup.LayoutParams layoutParams = liveThumbView.getLayoutParams();
        // For example, a contentWidth of 990 gives about 556.7, which the cast truncates to 556.
        layoutParams.height = (int) (contentWidth * 0.56231886f);
        liveThumbView.setLayoutParams(layoutParams);
        ImageLoader.getInstance().loadImage(thumbUrl, liveThumbView, R.drawable.usercenter_search_bg_round_4_d8d8d8, 4);
    }

    /**
     * Replaces each \r and each \n on its own with two spaces, so a\r\nb becomes a, four spaces,
     * b. Null or empty input yields an empty string.
     */
    public static String replaceLineBreaks(String str) {
        if(!TextUtils.isEmpty(str)){
            Pattern p = Pattern.compile("\n|\r");
            Matcher m = p.matcher(str);
            str = m.replaceAll("  ");
            return str;
        }
        return "";
    }
}
