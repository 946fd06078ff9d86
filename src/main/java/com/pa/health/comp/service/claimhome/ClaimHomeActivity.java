/*
 * Runs the claims home screen. initView sets up the service grid and the wiki list, then asks the
 * presenter for page data for the cached city. setClaimHomeInfo fills each section and stores
 * routers, titles and button codes in fields that the click handlers read later. An apply tap
 * checks permission with code 8 and loads identity info, and setCheckIdentityInfo then chooses
 * between opening the apply form and binding an identity; a bind started with 1207 returns through
 * onEventMainThread. onLoginCompleted handles start type ids 501, 8 and 2, the same codes given to
 * checkPermission, and then reloads the page.
 */
package com.pa.health.comp.service.claimhome;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.image.ImageLoader;
import com.base.mvp.BaseActivity;
import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.Presenter;
import com.base.widget.DebounceClickListener;
import com.pa.city.CityDataCache;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.R2;
import com.pa.health.comp.service.banner.BannerHomeFragment;
import com.pa.health.comp.service.bean.ClaimHomePageInfo;
import com.pa.health.comp.service.util.SensorsClaimTracker;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.lib.common.bean.BannerListModel;
import com.pa.health.lib.common.bean.BannerModel;
import com.pa.health.lib.common.bean.IdentityInfo;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.component.bean.SensorsClaimHomeBean;
import com.pa.health.lib.photo.utils.PhotoAppFacade;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.bean.ClaimListButtonBean;
import com.cylevo.event.ResultEvent;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.ListUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 理赔服务入口 - 我的理赔主页
 */
@Route(name = "理赔主页", path = "/services/claimsHome")
public class ClaimHomeActivity extends BaseActivity<ClaimHomeContract.ClaimHomePresenter>
        implements ClaimHomeContract.ClaimHomeView {
    @BindView(R2.id.layout_claim_home)//我的理赔
            ConstraintLayout mLayoutClaimHome;
    @BindView(R2.id.tv_claims_apply)//申请理赔
            TextView mTvClaimsApply;
    @BindView(R2.id.tv_claims_apply_content)//申请理赔
            TextView mTvClaimsApplyContent;
    @BindView(R2.id.layout_claim_service)//服务模块
            RelativeLayout mLayoutClaimService;
    @BindView(R2.id.tv_claims_list)//理赔记录
            TextView mTvClaimsList;
    @BindView(R2.id.tv_claims_list_content)//理赔记录
            TextView mTvClaimsListContent;
    @BindView(R2.id.layout_claim_guide)//理赔指引
            RelativeLayout mLayoutClaimGuide;
    @BindView(R2.id.tv_claims_guide_title)//理赔指引
            TextView mTvClaimsGuideTitle;
    @BindView(R2.id.tv_claims_guide_title_more)//更多
            TextView mTvClaimsGuideTitleMore;
    @BindView(R2.id.iv_claim_guide_video)//理赔指引视频
            ImageView mIvClaimGuideVideo;
    @BindView(R2.id.layout_explain)//理赔材料说明
            LinearLayout mLayoutExplain;
    @BindView(R2.id.layout_claim_info)// 理赔百科
            RelativeLayout mLayoutClaimInfo;
    @BindView(R2.id.tv_claims_service_title)// 服务模块
            TextView mTvClaimsServiceTitle;
    @BindView(R2.id.recycler_view_service)// 服务模块
            RecyclerView mRecyclerViewService;
    @BindView(R2.id.tv_claims_info_title)//理赔百科
            TextView mTvClaimsInfoTitle;
    @BindView(R2.id.tv_claims_info_title_more)//理赔百科更多
            TextView mTvClaimsInfoTitleMore;
    @BindView(R2.id.recycler_view_info)// 理赔百科
            RecyclerView mRecyclerViewInfo;
    @BindView(R2.id.layout_claims_banner)//理赔banner广告位
            LinearLayout mLayoutClaimsBanner;
    @BindView(R2.id.layout_claim_case)//理赔案例
            RelativeLayout mLayoutClaimCase;
    @BindView(R2.id.tv_claims_case_title)//理赔案例
            TextView mTvClaimsCaseTitle;
    @BindView(R2.id.tv_claims_case_title_more)//更多
            TextView mTvClaimsCaseTitleMore;
    @BindView(R2.id.layout_claim_article)
            ConstraintLayout mLayoutClaimArticle;
    @BindView(R2.id.iv_claim_article)//文章图片
            ImageView mIvClaimArticle;
    @BindView(R2.id.tv_claims_article_title)//文章标题
            TextView mTvClaimsArticleTitle;
    @BindView(R2.id.tv_claims_article_content)//文章内容
            TextView mTvClaimsArticleContent;
    @BindView(R2.id.layout_claim_video)
            ConstraintLayout mLayoutClaimVideo;
    @BindView(R2.id.iv_claim_video)//视频上面的图片
            ImageView mIvClaimVideo;
    @BindView(R2.id.tv_claims_video_title)//视频标题
            TextView mTvClaimsVideoTitle;
    @BindView(R2.id.tv_claims_video_content)//视频内容
            TextView mTvClaimsVideoContent;
    /**
     * These are dividers. setClaimHomeInfo changes only mSplit2 and mSplit3, based on
     * hasServiceModule and hasAdvertModule, and nothing in this class touches mSplit1.
     */
    @BindView(R2.id.split1)
    View mSplit1;
    @BindView(R2.id.split2)
    View mSplit2;
    @BindView(R2.id.split3)
    View mSplit3;
    /**
     * This is shown only when the loaded page carries a non-empty customer service URL.
     */
    @BindView(R2.id.tv_claim_help)
    TextView mTvClaimHelp;

    /**
     * The ARouter injector fills this from the "resource" extra, and initData reads the same extra
     * again. The sensors helpers match substrings of it to pick an origin page label.
     */
    @Autowired(name = "resource", desc = "理赔入口来源")
    protected String sourceResource;

    /**
     * Both adapters are created in initView and filled in setClaimHomeInfo, so page data must not
     * arrive before initView has run.
     */
    private ClaimInfoAdapter wikiAdapter;
    private ClaimServiceAdapter serviceAdapter;
    /**
     * This comes from the "insurance_order" serializable extra and is null when that extra is
     * missing. It is passed unchanged to trackEnterClaimsApplyButton.
     */
    private SensorsClaimHomeBean sensorsBean;//上个页面传递的参数
    /**
     * Together with hasAdvertModule, this decides which dividers setClaimHomeInfo hides.
     */
    private boolean hasServiceModule = false;
    private boolean hasAdvertModule = false;

    /**
     * Routers start as "", so openRouter, openUri and playVideo ignore taps that happen before any
     * page data has loaded. Afterwards they hold the values from the latest setClaimHomeInfo call.
     */
    private String caseRouter = "";//理赔案例路由
    private String caseMoreRouter = "";//理赔案例更多路由
    private String wikiMoreRouter = "";//理赔百科更多路由
    private String cusServiceUrl = "";//客服地址
    private String caseArticleTitle = "";//理赔案例文章标题
    private String caseButtonCode = "";//更多按钮埋点code
    private String wikiButtonCode = "";//理赔百科更多按钮埋点code
    /**
     * The service item tap stores this router and serviceButtonCode before its permission check,
     * so onLoginCompleted case 501 can open the same item once login finishes.
     */
    private String serviceRouter = "";//服务模块入口路由
    private String serviceButtonCode = "";//服务模块入口code
    /**
     * These titles fall back to "理赔案例" and "理赔百科" at click time when the page data left them
     * empty, and the fallback is written back into the field.
     */
    private String caseModuleTitle = "";
    private String wikiModuleTitle = "";
    private String caseNotice = "";
    /**
     * Only "2" makes the guide video tap play the video through the video route; any other value
     * opens guideVideoRouter in a web view.
     */
    private String guideVideoType = "";
    private String guideVideoRouter = "";
    private String guideRouter = "";
    @Override
    protected int getlayoutId() {
        return R.layout.service_activity_claim_home;
    }

    @Override
    protected Presenter createPresenter() {
        // The presenter gets a new model and this activity as its view, and it calls back
        // setClaimHomeInfo, setCheckIdentityInfo and setHttpException.
        return new ClaimHomePresenterImpl(new ClaimHomeModelImpl(), this);
    }

    @Override
    public void initData() {
        super.initData();
        ///上个页面传递的参数
        if (getIntent() != null) {
            // getSerializableExtra returns null when the key is absent, so sensorsBean may stay
            // null.
            sensorsBean = (SensorsClaimHomeBean) getIntent().getSerializableExtra("insurance_order");
            sourceResource = getIntent().getStringExtra("resource");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView() {
        super.initView();

        //服务模块
        mRecyclerViewService.setHasFixedSize(true);
        mRecyclerViewService.setFocusable(false);
        // With three columns, seven service buttons lay out as rows of 3, 3 and 1.
        int iColumn = 3;
        GridLayoutManager layoutManager = new GridLayoutManager(this, iColumn);
        mRecyclerViewService.setLayoutManager(layoutManager);
        // Nested scrolling and focus are turned off so that this list neither scrolls on its own
        // nor takes focus.
        mRecyclerViewService.setNestedScrollingEnabled(false);
        serviceAdapter = new ClaimServiceAdapter(this);
        mRecyclerViewService.setAdapter(serviceAdapter);

        serviceAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ClaimListButtonBean>() {
            @Override
            public void onItemClick(View view, ClaimListButtonBean data, int position) {
                if (data == null) {
                    return;
                }
                serviceRouter = data.getRouter();
                serviceButtonCode = data.getButtonCode();
                // When checkPermission returns false, nothing opens here; the stored serviceRouter
                // is opened later from onLoginCompleted with start type 501.
                if (PhotoAppFacade.checkPermission(ClaimHomeActivity.this, 501)) {
                    trackEvent("My_Service_claim_home_service", data.getButtonCode());
                    openUri(data.getRouter());
                }
            }
        });
        //理赔百科adapter
        mRecyclerViewInfo.setHasFixedSize(true);
        mRecyclerViewInfo.setFocusable(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerViewInfo.setLayoutManager(linearLayoutManager);
        mRecyclerViewInfo.setNestedScrollingEnabled(false);

        wikiAdapter = new ClaimInfoAdapter(this);
        mRecyclerViewInfo.setAdapter(wikiAdapter);

        wikiAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ClaimListButtonBean>() {
            @Override
            public void onItemClick(View view, ClaimListButtonBean data, int position) {
                if (data == null) {
                    return;
                }
                // Unlike trackEvent, this map sends the title under content and pad_title and the
                // router under pad_url.
                Map<String, String> map = new HashMap<>();
                map.put("content", data.getTitle());
                map.put("pad_title", data.getTitle());
                map.put("pad_url", data.getRouter());
                StatisticsInitializer.trackClickWithParams("My_Service_claim_home_wiki", "My_Service_claim_home_wiki",map);
                openRouter(data.getRouter());
                //wikiModuleTitle 为空时默认为理赔百科
                wikiModuleTitle = TextUtils.isEmpty(wikiModuleTitle)?"理赔百科" : wikiModuleTitle;

                // The item's notice is passed as the insuranceName parameter of the sensors bean.
                setClaimsInfoSensors(wikiModuleTitle,data.getRouter(),data.getTitle(),data.getNotice());
            }
        });

        //请求数据
        String city = CityDataCache.getInstance().getCounProvCity(this) == null ?
                "" : CityDataCache.getInstance().getCounProvCity(this).getCityName();
        // An empty city is sent when the cache has no city. The same "A01" literal is also passed
        // to the banner fragment as param_type.
        mPresenter.loadClaimHomePage(city, "A01");
    }

    @Override
    public void initTitle() {
        super.initTitle();
        decodeSystemTitle(R.string.service_claim, backClickListener);
    }

    /**
     * 设置理赔主页面数据
     *
     * @param info
     */
    @Override
    public void setClaimHomeInfo(ClaimHomePageInfo info) {
        // A null result returns early and leaves every section as it was.
        if (info == null) {
            return;
        }
        //客服地址
        cusServiceUrl = info.getCusServiceUrl();
        if (TextUtils.isEmpty(cusServiceUrl)) {
            mTvClaimHelp.setVisibility(View.GONE);
        } else {
            mTvClaimHelp.setVisibility(View.VISIBLE);
        }
        //服务模块
        if (info.getServiceModule() != null &&
                ListUtil.isNotEmpty(info.getServiceModule().getMainButtonList())) {
            mLayoutClaimService.setVisibility(View.VISIBLE);
            mRecyclerViewService.setVisibility(View.VISIBLE);
            hasServiceModule = true;
            mTvClaimsServiceTitle.setText(info.getServiceModule().getTitle());
            serviceAdapter.setData(info.getServiceModule().getMainButtonList());
        } else {
            hasServiceModule = false;
            mRecyclerViewService.setVisibility(View.GONE);
            mLayoutClaimService.setVisibility(View.GONE);
        }
        //广告位
        if (ListUtil.isNotEmpty(info.getAdverts())) {
            mLayoutClaimsBanner.setVisibility(View.VISIBLE);
            hasAdvertModule = true;
            setClaimsAdvertList(info.getAdverts());
        } else {
            hasAdvertModule = false;
            mLayoutClaimsBanner.setVisibility(View.GONE);
        }

        // There are three cases. Without a service module, mSplit2 and mSplit3 are hidden. With a
        // service module and adverts, only mSplit3 is hidden. With a service module and no
        // adverts, mSplit3 is shown. mSplit2 is only ever set to GONE here.
        if (!hasServiceModule) {
            mSplit2.setVisibility(View.GONE);
            mSplit3.setVisibility(View.GONE);
        } else if (hasAdvertModule) {
            mSplit3.setVisibility(View.GONE);
        } else {
            mSplit3.setVisibility(View.VISIBLE);
        }
        //理赔指引
        if (info.guideModule != null && ListUtil.isNotEmpty(info.guideModule.guideDocumentList)) {
            ClaimHomePageInfo.ClaimHomeItemBean guideModel = info.guideModule;
            mLayoutClaimGuide.setVisibility(View.VISIBLE);
            mTvClaimsGuideTitle.setText(guideModel.getTitle());
            mTvClaimsGuideTitleMore.setText(guideModel.getButtonName());
            // An empty button name also clears guideRouter, so tapping "more" then opens nothing,
            // and the arrow drawable and its padding are removed.
            if (!TextUtils.isEmpty(guideModel.getButtonName())) {
                guideRouter = guideModel.getRouter();
                mTvClaimsGuideTitleMore.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.mipmap.service_claims_home_go, 0);
                // setCompoundDrawablePadding takes pixels, so the arrow sits 8 px from the text.
                mTvClaimsGuideTitleMore.setCompoundDrawablePadding(8);
            } else {
                guideRouter = "";
                mTvClaimsGuideTitleMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                mTvClaimsGuideTitleMore.setCompoundDrawablePadding(0);
            }

            // The video tile appears only when a picture URL is present, and its router and type
            // are stored for onViewClicked.
            if (guideModel.guideVideo != null &&
                    !TextUtils.isEmpty(guideModel.guideVideo.getPictureUrl())) {
                mIvClaimGuideVideo.setVisibility(View.VISIBLE);
                guideVideoRouter = guideModel.guideVideo.getRouter();
                guideVideoType = guideModel.guideVideo.getType();

                ImageLoader.getInstance().loadRoundedImage(guideModel.guideVideo.getPictureUrl(),
                        mIvClaimGuideVideo, R.drawable.service_claims_home_shadow_bg, 6);
            } else {
                guideVideoRouter = "";
                guideVideoType = "";
                mIvClaimGuideVideo.setVisibility(View.GONE);
            }

            // Rows inflated by an earlier call are cleared first, so a reload does not add
            // duplicate rows.
            mLayoutExplain.removeAllViews();
            for (int i = 0; i < guideModel.guideDocumentList.size(); i++) {
                ClaimListButtonBean listButtonBean = guideModel.guideDocumentList.get(i);
                String indexText;
                // The sensors index counts the video as the first entry only when guideVideoRouter
                // is non-empty. With a video, three documents get "2", "3" and "4"; without one
                // they get "1", "2" and "3".
                if (TextUtils.isEmpty(guideVideoRouter)) {
                     indexText = String.valueOf(i + 1);
                } else {
                     indexText = String.valueOf(i + 2);
                }

            //材料说明
                View view = LayoutInflater.from(this).inflate(R.layout.service_claim_home_guide_item, null);
                // Each row's listener captures its own listButtonBean and indexText. The debounce
                // base class sends the tap to onNoDoubleClick.
                view.findViewById(R.id.layout_guide_item).setOnClickListener(new DebounceClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                            setClaimsFloorSensors(1 , "理赔指引",indexText,listButtonBean.getRouter(),listButtonBean.getDocument());
                        openRouter(listButtonBean.getRouter());
                    }
                });
                ((TextView)(view.findViewById(R.id.tv_claim_guide))).setText(listButtonBean.getDocument());
                // The divider line is hidden on the last row only; for three documents, the row
                // with i == 2 has no line.
                view.findViewById(R.id.line)
                        .setVisibility(i == guideModel.guideDocumentList.size() - 1 ? View.GONE : View.VISIBLE);
                mLayoutExplain.addView(view);
            }

        } else {
            // Clearing both routers makes stale taps on the hidden guide views do nothing.
            guideRouter = "";
            guideVideoRouter = "";
            mLayoutClaimGuide.setVisibility(View.GONE);
        }

        //理赔案例
        if (info.getCaseModule() != null && info.getCaseModule().getInstructionsInfoList() != null &&
                info.getCaseModule().getInstructionsInfoList().size() > 0) {
            if (info.getCaseModule().getInstructionsInfoList().get(0) != null) {
                mLayoutClaimCase.setVisibility(View.VISIBLE);
                mTvClaimsCaseTitle.setText(info.getCaseModule().getTitle());
                caseModuleTitle = info.getCaseModule().getTitle();
                mTvClaimsCaseTitleMore.setText(info.getCaseModule().getButtonName());
                if (!TextUtils.isEmpty(info.getCaseModule().getButtonName())) {
                    mTvClaimsCaseTitleMore.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.mipmap.service_claims_home_go, 0);
                    mTvClaimsCaseTitleMore.setCompoundDrawablePadding(8);
                } else {
                    mTvClaimsCaseTitleMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    mTvClaimsCaseTitleMore.setCompoundDrawablePadding(0);
                }
                caseButtonCode = info.getCaseModule().getButtonCode();

                ClaimListButtonBean instructionsInfo = info.getCaseModule().getInstructionsInfoList().get(0);
                // caseMoreRouter serves the "more" link, while caseRouter, caseArticleTitle and
                // caseNotice belong to the single shown item and are read by gotoHomeCase.
                caseMoreRouter = info.getCaseModule().getRouter();
                caseRouter = instructionsInfo.getRouter();
                caseArticleTitle = instructionsInfo.getTitle();
                caseNotice = instructionsInfo.getNotice();
                // Type "2" shows the video card and any other type, null included, shows the
                // article card. Their click handlers call gotoHomeCase with "2" and "1".
                if ("2".equals(instructionsInfo.getType())) {
                    mLayoutClaimVideo.setVisibility(View.VISIBLE);
                    mLayoutClaimArticle.setVisibility(View.GONE);
                    ImageLoader.getInstance().loadRoundedImage(instructionsInfo.getPictureUrl(),
                            mIvClaimVideo, R.drawable.service_claims_home_shadow_bg, 6);
                    mTvClaimsVideoTitle.setText(instructionsInfo.getTitle());
                    mTvClaimsVideoContent.setText(instructionsInfo.getNotice());
                } else {
                    mLayoutClaimVideo.setVisibility(View.GONE);
                    mLayoutClaimArticle.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadRoundedImage(instructionsInfo.getPictureUrl(),
                            mIvClaimArticle, R.drawable.service_claims_home_shadow_bg, 6);
                    mTvClaimsArticleTitle.setText(instructionsInfo.getTitle());
                    mTvClaimsArticleContent.setText(instructionsInfo.getNotice());
                }
            } else {
                mLayoutClaimCase.setVisibility(View.GONE);
            }
        } else {
            mLayoutClaimCase.setVisibility(View.GONE);
        }
        //理赔百科
        if (info.getWikipediaModule() != null && info.getWikipediaModule().getInstructionsInfoList() != null &&
                info.getWikipediaModule().getInstructionsInfoList().size() > 0) {
            mLayoutClaimInfo.setVisibility(View.VISIBLE);
            mRecyclerViewInfo.setVisibility(View.VISIBLE);
            wikiMoreRouter = info.getWikipediaModule().getRouter();
            mTvClaimsInfoTitle.setText(info.getWikipediaModule().getTitle());
            wikiModuleTitle = info.getWikipediaModule().getTitle();
            mTvClaimsInfoTitleMore.setText(info.getWikipediaModule().getButtonName());
            if (!TextUtils.isEmpty(info.getWikipediaModule().getButtonName())) {
                mTvClaimsInfoTitleMore.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.mipmap.service_claims_home_go, 0);
                mTvClaimsInfoTitleMore.setCompoundDrawablePadding(8);
            } else {
                mTvClaimsInfoTitleMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                mTvClaimsInfoTitleMore.setCompoundDrawablePadding(0);
            }
            wikiButtonCode = info.getWikipediaModule().getButtonCode();
            wikiAdapter.setData(info.getWikipediaModule().getInstructionsInfoList());
        } else {
            mLayoutClaimInfo.setVisibility(View.GONE);
        }
    }
    //进入申请理赔
    public void gotoApplyClaims(){
        ServiceNavigator.startApplyClaim(this);
    }
    /**
     * 查询绑定状态 返回数据
     *
     * @param info 绑定状态对象，内部有各种状态标识
     */
    @Override
    public void setCheckIdentityInfo(IdentityInfo info) {
        // When no identity info came back, the choice falls back to the cached user's bound state
        // in promptBindOrApply.
        if (info == null) {
            promptBindOrApply();
            return;
        }
        // There are four cases. Apply open and bound opens the apply form. Apply open and not
        // bound opens the authentication page. Apply closed and bound opens the apply form. Apply
        // closed and not bound opens the identity prompt with request code 1207.
        if ("Y".equals(info.getClaimsApplyIsOpen())) {//‘理赔申请是否开启’ 开启
            if ("Y".equals(info.getIsBound())) {//1.已绑定 直接进入理赔申请界面
                gotoApplyClaims();
            }else{
                //        2. 未绑定 跳转绑定页面
                ServiceNavigator.startAuthentication(this);
            }
        } else {//未开启
            if("Y".equals(info.getIsBound())){//2.已绑定 直接进入理赔申请界面
                gotoApplyClaims();
            }else{
                //        3. 未绑定 弹窗提示绑定
                ServiceNavigator.openIdentity(getString(R.string.service_prompt_need_bind_id_first),
                        1207);
            }
        }

    }

    @Override
    public void onEventMainThread(Object o) {
        // A ResultEvent with code 1207 means the bind prompt finished, so the apply form opens.
        // Other ResultEvent codes are dropped here, and only non-ResultEvent objects reach super.
        if (o instanceof ResultEvent) {
            int internalCode = ((ResultEvent) o).requestCode;
            switch (internalCode) {
                case 1207://绑定完身份证绑定回调-》直接跳转理赔申请界面
                    gotoApplyClaims();
                    break;
                default:
                    break;
            }
        } else {
            super.onEventMainThread(o);
        }
    }
    @Override
    protected void onLoginCompleted(Object o) {
        super.onLoginCompleted(o);

        // A completion object that is not a Login is ignored, and the page is not reloaded in that
        // case.
        if (!(o instanceof Login)){
            return;
        }
        String city = CityDataCache.getInstance().getCounProvCity(this) == null ?
                "" : CityDataCache.getInstance().getCounProvCity(this).getCityName();

        // Case 501 opens the service item stored before login. Case 8 uses the cached user in
        // promptBindOrApply rather than loading identity info again. Case 2 opens the claim list.
        switch (((Login) o).getStartTypeID()) {
            case 501://服务模块入口
                trackEvent("My_Service_claim_home_service", serviceButtonCode);
                openUri(serviceRouter);
                break;
            case 8://理赔申请
                trackEvent("My_Service_claim_home_apply", "");
                promptBindOrApply();
                break;
            case 2://理赔记录列表
                trackEvent("My_Service_claim_home_list", "");
                ServiceNavigator.startClaimList(this);
                break;
            default:
                break;
        }

        // The page reloads after every Login, including start types that matched no case.
        mPresenter.loadClaimHomePage(city, "A01");
    }

    @Override
    public void setHttpException(int code, String msg) {
        // Results that arrive after the activity stopped being valid are dropped.
        if (!ActivityUtils.isActivityValid(this)) {
            return;
        }
        // Only error codes of 2 or more open the bind-or-apply choice; a code of 1, 0 or below
        // does nothing.
        if (1 < code) {
            promptBindOrApply();
        }
    }

    /**
     * 主页面交互点击事件
     *
     * @param view
     */
    @OnClick({R2.id.tv_claims_apply, R2.id.tv_claims_list, R2.id.tv_claims_apply_content, R2.id.tv_claims_list_content,
            R2.id.iv_claim_guide_video, R2.id.tv_claims_guide_title_more, R2.id.tv_claims_case_title_more, R2.id.layout_claim_video,
            R2.id.layout_claim_article, R2.id.tv_claims_info_title_more, R2.id.tv_claim_help})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_claims_apply || view.getId() == R.id.tv_claims_apply_content) {
            //点击申请理赔按钮
            trackEvent("My_Service_claim_home_apply", "");
            getClaimsApplySensors();//神策

            if (PhotoAppFacade.checkPermission(this, 8)) {
                String city = CityDataCache.getInstance().getCounProvCity(this) == null ? "" : CityDataCache.getInstance().getCounProvCity(this).getCityName();
                // The presenter answers with setCheckIdentityInfo on success or setHttpException
                // on failure.
                mPresenter.loadIdentityInfo(city);
            }

        } else if (view.getId() == R.id.tv_claims_list || view.getId() == R.id.tv_claims_list_content) {
            //事件跟踪
            trackEvent("My_Service_claim_home_list", "");
            trackEvent("public_wodelipeiye_clicklipeijilu","");
            setClaimsListSensors();//神策

            //跳转记录列表
            if (PhotoAppFacade.checkPermission(this, 2)) {
                ServiceNavigator.startClaimList(this);
            }


        } else if (view.getId() == R.id.iv_claim_guide_video) {
            //理赔指引视频
            setClaimsFloorSensors(1, "理赔指引", "1", guideVideoRouter, "");
            // Type "2" plays guideVideoRouter through the video route; any other type opens it in
            // a web view.
            if(TextUtils.equals("2",guideVideoType)){
                playVideo(guideVideoRouter);
            }else{
                openRouter(guideVideoRouter);
            }

        } else if (view.getId() == R.id.tv_claims_guide_title_more) {
            //跳转更多理赔指引列表
            openRouter(guideRouter);
        } else if (view.getId() == R.id.tv_claims_case_title_more) {
            //事件跟踪
            trackEvent("My_Service_claim_home_more", caseButtonCode);
            //跳转更多案例列表
            openRouter(caseMoreRouter);

            // The fallback title is stored so later case clicks reuse it.
            caseModuleTitle = TextUtils.isEmpty(caseModuleTitle)?"理赔案例":caseModuleTitle;


            setClaimsInfoMoreSensors(caseModuleTitle, caseMoreRouter);
        } else if (view.getId() == R.id.layout_claim_video) {
            //视频跳转案例
            gotoHomeCase("2");
        } else if (view.getId() == R.id.layout_claim_article) {
            //文章跳转文章页面
            gotoHomeCase("1");
        } else if (view.getId() == R.id.tv_claims_info_title_more) {
            //事件跟踪
            trackEvent("My_Service_claim_home_more", wikiButtonCode);
            //跳转更多理赔百科
            openRouter(wikiMoreRouter);
            wikiModuleTitle = TextUtils.isEmpty(wikiModuleTitle)?"理赔百科":wikiModuleTitle;


            setClaimsInfoMoreSensors(wikiModuleTitle,wikiMoreRouter);
        } else if (view.getId() == R.id.tv_claim_help) {
            trackEvent("My_Service_claim_home_help", "");
            // The help link is hidden when cusServiceUrl is empty, and this check also stops a tap
            // from opening a blank URL.
            if (!TextUtils.isEmpty(cusServiceUrl)) {
                ServiceNavigator.openCustomerHelp(cusServiceUrl,
                        getString(R.string.service_claim_help),
                        PhotoAppFacade.getUserId(),
                        getString(R.string.service_claim_complaint));
            }
        }
    }


    /**
     * TextUtils.isEmpty treats null as empty, so a null or "" router opens nothing.
     */
    private void openRouter(String url) {
        if (!TextUtils.isEmpty(url)) {
            ServiceNavigator.openWebView(url);
        }
    }

    private void openUri(String uri) {
        if (!TextUtils.isEmpty(uri)) {
            // The string is parsed into a Uri and handed to the AppProvider service that ARouter
            // resolves.
            ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(uri));
        }
    }

    /**
     * Every call commits a new BannerHomeFragment in place of any earlier one in layout_claims_banner, with the list under
     * "param_content" and type "A01".
     */
    private void showBannerFragment(BannerListModel bannerList) {
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        BannerHomeFragment bannerHomeFragment = new BannerHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("param_content", bannerList);
        bundle.putString("param_type", "A01");
        bannerHomeFragment.setArguments(bundle);

        fragmentManager.replace(R.id.layout_claims_banner, bannerHomeFragment);
        // commitAllowingStateLoss does not throw when the commit comes after onSaveInstanceState,
        // but the transaction may then be lost when state is restored.
        fragmentManager.commitAllowingStateLoss();

    }

    /**
     * 设置广告位
     */
    public void setClaimsAdvertList(List<BannerModel> list) {
        // The advert list is wrapped in a BannerListModel so it can be passed as one serializable
        // fragment argument.
        BannerListModel bannerList = new BannerListModel();
        bannerList.setContent(list);
        showBannerFragment(bannerList);
    }

    private void trackEvent(String eventName, String event) {
        Map<String, String> map = new HashMap<>();
        // An empty value sends an empty map. Otherwise the same string goes under all three keys,
        // so trackEvent("My_Service_claim_home_more", "X") sends content, pad_title and pad_url
        // all equal to "X".
        if (!TextUtils.isEmpty(event)) {
            map.put("content", event);
            map.put("pad_title", event);
            map.put("pad_url", event);
        }
        StatisticsInitializer.trackClickWithParams(eventName, eventName, map);
    }

    private void promptBindOrApply() {
        User user = PhotoAppFacade.getUser();
        // Any hasBound value other than 2 opens the apply form; a null user or hasBound equal to 2
        // opens the bind prompt with request code 1207.
        if (user != null && !user.getHasBound().equals(2)) {
            gotoApplyClaims();
        } else {
            //未绑定 提示绑定身份
            ServiceNavigator.openIdentity(getString(R.string.service_prompt_need_bind_id_first), 1207);
        }
    }

    /***********神策埋点************/
    public void getClaimsApplySensors() {
        String originPage = "";
        // The checks run in order and the first match wins, so a resource containing both "我的" and
        // "保单列表页" maps to the "我的" label. When nothing matches, "" is sent.
        if (!TextUtils.isEmpty(sourceResource)) {
            if (sourceResource.contains("我的")) {
                originPage = "我的-理赔服务-自助理赔";
            } else if (sourceResource.contains("保单列表页")) {
                originPage = "保单列表页-自助理赔-自助理赔";
            } else if (sourceResource.contains("保单详情页")) {
                originPage = "保单详情页-自助理赔-自助理赔";
            }

        }
        SensorsClaimTracker.trackEnterClaimsApplyButton(originPage, sensorsBean);
    }

    /**
     * 理赔记录
     */
    public void setClaimsListSensors() {
        String originPage = "";
        // This uses the same substring order as getClaimsApplySensors, mapped to the claim list
        // labels.
        if (!TextUtils.isEmpty(sourceResource)) {
            if (sourceResource.contains("我的")) {
                originPage = "我的-理赔服务-理赔记录";
            } else if (sourceResource.contains("保单列表页")) {
                originPage = "保单列表页-自助理赔-理赔记录";
            } else if (sourceResource.contains("保单详情页")) {
                originPage = "保单详情页-自助理赔-理赔记录";
            }
        }
        SensorsClaimTracker.trackEvent("enter_claim_list", "resource", originPage);
    }

    /**
     * @param type 1 文章  2 视频
     *             点击理赔案例
     **/
    public void gotoHomeCase(String type) {
        // The event value is the type, an underscore, and the case title; for example, a video
        // card with title T sends "2_T".
        trackEvent("My_Service_claim_home_case", type + "_" + caseArticleTitle);

        // Type "2" plays caseRouter through the video route, and any other type opens it in a web
        // view.
        if (TextUtils.equals("2", type)) {
            playVideo(caseRouter);
        } else {
            openRouter(caseRouter);
        }
        //caseModuleTitle 理赔案例
        caseModuleTitle = TextUtils.isEmpty(caseModuleTitle) ? "理赔案例" : caseModuleTitle;

        setClaimsInfoSensors(caseModuleTitle,caseRouter,caseArticleTitle,caseNotice);
    }
    /**
     * 理赔百科，理赔案例 查看更多埋点
     */
    public void setClaimsInfoMoreSensors(String itemId, String pageUrl) {
        // The first argument is always passed as "".
        SensorsClaimTracker.trackClickClaimHomeMore("",itemId,pageUrl);
    }
    private void playVideo(String videoUrl) {
        // An empty URL is ignored. Otherwise the URL goes under "videoUrl" to the
        // "/insur/playVideo" route, which is started from this activity.
        if (!TextUtils.isEmpty(videoUrl)) {
            Bundle bundle = new Bundle();
            bundle.putString("videoUrl", videoUrl);
            ARouter.getInstance().build("/insur/playVideo").with(bundle).navigation(this);
        }
    }
    /**
     * 理赔百科,理赔案例 点击埋点
     */
    public void setClaimsInfoSensors(String resourceType, String pageUrl, String articleName,String insuranceName) {
        // A new bean is built for each click with currentFloor left blank. Callers pass the item's
        // notice as insuranceName.
        SensorsClaimHomeBean bean = new SensorsClaimHomeBean();
        bean.currentFloor = "" ;//楼层名称 传空
        bean.resourceType = resourceType ;//文章类型  resource_type
        bean.pageUrl = pageUrl ;//页面路由 path
        bean.articleName = articleName ;//文章标题
        bean.insuranceName = insuranceName;//保险公司
        SensorsClaimTracker.trackClickClaimHomeResource(bean);
    }
    /**
     * 理赔指引点击
     */
    public void setClaimsFloorSensors(int rank,String floorName,String resourceIndex,String routerUrl,String buttonText){
        // Each guide click sends a new bean with the fixed page name "我的理赔页", the given floor, and
        // its position within that floor.
        SensorsClaimHomeBean bean = new SensorsClaimHomeBean();
        bean.currentPageName="我的理赔页";
        bean.rank = rank;
        bean.floorName = floorName;//楼层名称
        bean.resourceIndex = resourceIndex;//楼层内位置
        bean.routerUrl = routerUrl ;//页面路由 path
        bean.buttonText = buttonText;
        SensorsClaimTracker.trackClaimsGuideResourceClick(bean);
    }
}
