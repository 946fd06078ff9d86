/*
 * Maps each search result bean to a RecyclerView row. getItemViewType reads the integer type code
 * stored on the bean, and onCreateItemViewHolder turns that code into an inflated layout plus the
 * matching view holder. Several codes share one layout and holder, so the switch is the one place
 * where a new result type must be registered. The optional tab bean given at construction is
 * handed to most holders, and it stays null when the one-argument constructor is used. Unlisted
 * codes, including the 0 returned for a null bean, fall through to a bare blank row instead of
 * failing.
 */
package com.pa.health.usercenter.search.result;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.bean.SearchBaseViewBean;
import com.pa.health.usercenter.bean.SearchTabBean;
import com.pa.health.usercenter.search.viewholder.AladdinLabelViewHolder;
import com.pa.health.usercenter.search.viewholder.AladdinProductViewHolder;
import com.pa.health.usercenter.search.viewholder.ArticleThreePicViewHolder;
import com.pa.health.usercenter.search.viewholder.ArticleViewHolder;
import com.pa.health.usercenter.search.viewholder.VideoViewHolder;
import com.pa.health.usercenter.search.viewholder.SearchItemViewHolder;
import com.pa.health.usercenter.search.viewholder.SearchCustomerServiceViewHolder;
import com.pa.health.usercenter.search.viewholder.SearchBlankViewHolder;
import com.pa.health.usercenter.search.viewholder.SearchAladdinFlowViewHolder;
import com.pa.health.usercenter.search.viewholder.SearchHotWordViewHolder;
import com.pa.health.usercenter.search.viewholder.SearchIntegratedServicesViewHolder;
import com.pa.health.usercenter.search.viewholder.SearchLiveViewHolder;
import com.pa.health.usercenter.search.viewholder.SearchAladdinTextViewHolder;
import com.pa.health.usercenter.search.viewholder.SearchNoResultViewHolder;
import com.pa.health.usercenter.search.viewholder.SearchProductViewHolder;
import com.pa.health.usercenter.search.viewholder.IntegratedServicesHolder;
import com.pa.health.usercenter.search.viewholder.ShortVideoListHolder;
import com.pa.health.usercenter.search.viewholder.VideoCardHolder;
import com.pa.health.usercenter.search.viewholder.ShortVideoMetaHolder;
import com.pa.health.usercenter.search.viewholder.SinglePicHolder;
import com.pa.health.usercenter.search.viewholder.SpecialTopicHolder;
import com.pa.health.usercenter.search.viewholder.SearchLiveViewHolder2;
import com.pa.health.usercenter.search.viewholder.SearchTitleViewHolder;
import com.pa.health.usercenter.search.viewholder.SearchTopicViewHolder;

/**
 * Only view-type selection and holder creation are added on top of BaseRecyclerAdapter.
 */
public class SearchResultAdapter extends BaseRecyclerAdapter<SearchBaseViewBean> {
    /**
     * The search tab these results belong to, passed unchanged to every holder constructor that
     * takes one. It is null when the Activity-only constructor was used.
     */
    private SearchTabBean tabBean;

    /**
     * Leaves tabBean null, so holders built by this adapter receive null for it.
     */
    public SearchResultAdapter(Activity activity) {
        super(activity);
    }

    public SearchResultAdapter(Activity activity, SearchTabBean tabBean) {
        super(activity);
        this.tabBean = tabBean;
    }

    @Override
    public int getItemViewType(int position) {
        // Looks up the bean at the adapter position; the code it returns is exactly what
        // onCreateItemViewHolder switches on.
        SearchBaseViewBean bean = getData().get(position);
        // A null slot yields type 0, which matches no case below and so becomes a blank row.
        if (bean == null) {
            return 0;
        }
        return bean.getSearchItemType();
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        // Each case inflates with attachToRoot false, so the parent's layout params are applied
        // while RecyclerView attaches the row itself. A type code with no case here is not an
        // error: its beans render as blank rows through the default branch.
        switch (viewType) {
            // Four codes share the plain article layout and SearchItemViewHolder, so that holder
            // is built for all of them.
            case 1:
            case 208:
            case 301:
            case 304:
                View article = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.usercenter_item_search_article, parent, false);
                baseViewHolder = new SearchItemViewHolder(activity, article, tabBean);
                break;
            case 8:
                View liveView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.usercenter_item_search_live, parent, false);
                baseViewHolder = new SearchLiveViewHolder(activity, liveView, tabBean);
                break;
            case 303:
                View articleView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.usercenter_item_search_article_threepics, parent, false);
                baseViewHolder = new ArticleThreePicViewHolder(activity, articleView, tabBean);
                break;
            case 2:
                View topic = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.usercenter_item_search_topic, parent, false);
                baseViewHolder = new SearchTopicViewHolder(activity, topic, tabBean);
                break;
            case 4:
                View specialTopic = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.usercenter_item_search_special_topic, parent, false);
                baseViewHolder = new SpecialTopicHolder(activity, specialTopic, tabBean);
                break;
            case 7:
                View shortVideoMeta = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.usercenter_item_search_short_video, parent, false);
                baseViewHolder = new ShortVideoMetaHolder(activity, shortVideoMeta, tabBean);
                break;

            // Codes 99 and 201 inflate the same layout into the same holder class. The only
            // difference between the two cases is the code passed as the third constructor
            // argument, e.g. 201 builds SinglePicHolder(activity, view, 201).
            case 99:
                View singlePicView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.usercenter_item_search_single_pic, parent, false);
                baseViewHolder = new SinglePicHolder<>(activity, singlePicView, 99);
                break;
            case 201:
                View singleNoPic = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.usercenter_item_search_single_pic, parent, false);
                baseViewHolder = new SinglePicHolder<>(activity, singleNoPic, 201);
                break;
            // Codes 202 and 206 (below) build the same layout and AladdinProductViewHolder. Like
            // the other Aladdin holders for 203 to 205, neither receives tabBean.
            case 202:
                View singlePic = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.usercenter_activity_aladdin_product_item, parent, false);
                baseViewHolder = new AladdinProductViewHolder(activity, singlePic);
                break;
            case 203:
                View labelAndGridView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.usercenter_activity_aladdin_label, parent, false);
                baseViewHolder = new AladdinLabelViewHolder(activity, labelAndGridView);
                break;
            case 204:
                View multilineTextView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.usercenter_activity_multiline_text, parent, false);
                baseViewHolder = new SearchAladdinTextViewHolder(activity, multilineTextView);
                break;
            case 205:
                View gridView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.usercenter_item_search_gridview, parent, false);
                baseViewHolder = new SearchAladdinFlowViewHolder(activity, gridView);
                break;
            case 206:
                View multiPic = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.usercenter_activity_aladdin_product_item, parent, false);
                baseViewHolder = new AladdinProductViewHolder(activity, multiPic);
                break;

            // Codes 101 and 207 share the product row and holder.
            case 101:
            case 207:
                View product = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.usercenter_item_search_product, parent, false);
                baseViewHolder = new SearchProductViewHolder(activity, product, tabBean);
                break;
            // Codes 302 and 305 share the big-picture article row.
            case 302:
            case 305:
                View articleBigLeft = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.usercenter_item_search_article_bigpic, parent, false);
                baseViewHolder = new ArticleViewHolder(activity, articleBigLeft, tabBean);
                break;
            // Codes 402 and 403 build the same IntegratedServicesHolder on the same server tab
            // layout; only the local variable name differs.
            case 402:
                View clinic = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.usercenter_item_search_server_tab, parent, false);
                baseViewHolder = new IntegratedServicesHolder(activity, clinic, tabBean);
                break;
            case 403:
                View hospital = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.usercenter_item_search_server_tab, parent, false);
                baseViewHolder = new IntegratedServicesHolder(activity, hospital, tabBean);
                break;

            case 306:
                View tabLive = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.usercenter_item_search_tab_live, parent, false);
                baseViewHolder = new SearchLiveViewHolder2(activity, tabLive, tabBean);
                break;


            // Code 401 uses its own service layout and holder, separate from the 402/403 pair.
            case 401:
                View serviceDetail = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.usercenter_item_search_service, parent, false);
                baseViewHolder = new SearchIntegratedServicesViewHolder(activity, serviceDetail, tabBean);
                break;
            case 307:
                View shortVideoList = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.usercenter_activity_search_shortvideo_list, parent, false);
                // Unlike most cases, no activity is passed here; the holder gets only the view and
                // tabBean.
                baseViewHolder = new ShortVideoListHolder(shortVideoList, tabBean);
                break;
            case 308:
                View card = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.usercenter_item_search_video_tab, parent, false);
                baseViewHolder = new VideoCardHolder(activity, card, tabBean);
                break;

            case 3:
                View video = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.usercenter_item_search_video, parent, false);
                baseViewHolder = new VideoViewHolder(activity, video, tabBean);
                break;
            case 1001:
                View newTitleView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.usercenter_item_search_new_title, parent, false);
                // The title and hot-word holders receive the parent's context instead of the
                // activity field, and the hot-word holder gets no tabBean.
                baseViewHolder = new SearchTitleViewHolder(parent.getContext(), newTitleView,tabBean);
                break;
            case 1002:
                View hotWordView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.usercenter_item_search_hot_word, parent, false);
                baseViewHolder = new SearchHotWordViewHolder(parent.getContext(), hotWordView);
                break;
            case 1003:
                View customerServiceView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.usercenter_item_search_customer_service, parent, false);
                baseViewHolder = new SearchCustomerServiceViewHolder(activity, customerServiceView,tabBean);
                break;
            // Code 2001 is the no-result row; its holder takes only the inflated view.
            case 2001:
                View noDataView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.usercenter_item_search_no_result, parent, false);
                baseViewHolder = new SearchNoResultViewHolder(noDataView);
                break;
            default:
                // Fallback for 0 and any unknown code: a new View with no layout or content,
                // wrapped in SearchBlankViewHolder.
                View blankView = new View(parent.getContext());
                baseViewHolder = new SearchBlankViewHolder(blankView);
                break;
        }
        // Every branch, including default, assigns a holder before this return.
        return baseViewHolder;
    }
}
