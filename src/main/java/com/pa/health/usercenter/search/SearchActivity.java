/*
 * Runs the global search screen: the user types, picks a suggestion, a history tag, a hot word or
 * the hint, and one query goes out through the result presenter. As text changes, the keyword
 * presenter is asked for related keywords, at most once per searchInterval. A non-empty result is
 * shown in a fragment; an empty one shows a no-result message and reloads recommendations. History
 * tags, related keywords, recommendation cards and tabs each arrive through their own presenter
 * callback into shared fields, and the history, related and result views share one screen whose
 * visibility these callbacks switch. Hot-word taps go through a login check and a bind check that
 * pause for navigation and resume from bus events, then either open a direct link or search.
 */
package com.pa.health.usercenter.search;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.BaseActivity;
import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.Presenter;
import com.base.onlineservice.EntranceType;
import com.base.onlineservice.OnlineServiceManager;
import com.google.gson.Gson;
import com.health.sp.AppPrefs;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.common.event.PayloadEvent;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.R2;
import com.pa.health.usercenter.cache.LoginHelper;
import com.pa.health.usercenter.cache.PageNavigator;
import com.pa.health.template.base.RecyclerViewHelper;
import com.pa.health.usercenter.bean.HotWordInfoBean;
import com.pa.health.usercenter.bean.SearchBaseViewBean;
import com.pa.health.usercenter.bean.SearchCustomerServiceViewBean;
import com.pa.health.usercenter.bean.SearchHotKeyword;
import com.pa.health.usercenter.bean.SearchRelateKeyword;
import com.pa.health.usercenter.bean.SearchResult;
import com.pa.health.usercenter.bean.SearchTabBean;
import com.pa.health.usercenter.search.holder.HotWordHolder;
import com.pa.health.usercenter.search.presenter.RecommendContract;
import com.pa.health.usercenter.search.presenter.SearchContract;
import com.pa.health.usercenter.search.presenter.SearchKeywordPresentImpl;
import com.pa.health.usercenter.search.presenter.SearchRecommendPresentImpl;
import com.pa.health.usercenter.search.presenter.SearchTabPresentImpl;
import com.pa.health.usercenter.search.result.SearchResultAdapter;
import com.pa.health.usercenter.search.result.SearchResultFragment;
import com.pa.health.usercenter.search.result.SearchResultPresentImpl;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.cylevo.event.ResultEvent;
import com.cylevo.search.bean.SearchDefaultBean;
import com.cylevo.search.bean.SearchDefaultWordBean;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.DeviceInfoUtil;
import com.cylevo.util.KeyboardUtil;
import com.cylevo.util.ListUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.FlowLayout;
import com.cylevo.widget.DialogFactory;
import com.pingan.spartasdk.SpartaHandler;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.HashMap;
import java.util.List;

@Route(path = "/usercenter/globalSearch", name = "搜索")
public class SearchActivity extends BaseActivity<SearchContract.KeywordPresenter> implements
        SearchContract.KeywordView, SearchContract.ResultView, SearchContract.TabView, RecommendContract.RecommendView {

    @BindView(R2.id.img_back)
    View img_back;

    @BindView(R2.id.editText)
    EditText editText;

    @BindView(R2.id.iv_clear_text)
    ImageView ivClearText;

    @BindView(R2.id.ll_search)
    View ll_search;

    @BindView(R2.id.tv_search)
    View tv_search;

    @BindView(R2.id.blankHistoryView)
    View blankHistoryView;

    @BindView(R2.id.ll_search_history)
    View llSearchHistory;

    @BindView(R2.id.tv_no_result)
    TextView tvNoResult;

    @BindView(R2.id.rvRelate)
    RecyclerView rvRelate;

    @BindView(R2.id.viewTouch)
    View viewTouch;

    @BindView(R2.id.tf_history)
    FlowLayout tfHistory;

    @BindView(R2.id.iv_expend)
    ImageView ivExpend;

    @BindView(R2.id.search_page_info_recyclerview)
    RecyclerView searchPageInfoRecyclerView;

    private TextWatcher textWatcher;
    private long lastSearchTime = 0;
    private SearchRelateKeywordAdapter relateAdapter;
    private SearchResultAdapter pageInfoAdapter;

    private String keyword;
    private String responseId = "";
    private List<SearchHotKeyword.HotKeyword> hotKeywords;
    // 查询结果页
    private SearchResultFragment resultFragment;
    // 查询结果页是否呈现
    private boolean resultShown = false;
    // 后台搜索结果直接跳转标识
    private boolean directJump = false;
    /**
     * Minimum gap in milliseconds between related-keyword requests in onKeywordChanged; initView
     * turns a negative value into 500.
     */
    @Autowired(name = "searchInterval", desc = "搜索默认词滚动时间间隔")
    protected int searchInterval;
    /**
     * When present, its value becomes defaultWord and the edit hint, so the saved default-word
     * list is not consulted.
     */
    @Autowired(name = "searchEntity", desc = "搜索默认词实体类")
    protected SearchDefaultWordBean searchEntity;
    /**
     * Entry source; initView and onSearchResultSuccess each map it to their own recommendation
     * code and it is sent with every search query.
     */
    @Autowired(name = "searchFrom", desc = "搜索入口")
    protected String searchFrom;
    protected String defaultWord;
    private int searchCounter = 0;
    private SpartaHandler spartaHandler;
    /**
     * Null until onSearchTabSuccess delivers them, and onResume asks for them again while still
     * null; they are handed to each new result fragment.
     */
    private List<SearchTabBean> tabs;

    private SearchContract.ResultPresenter resultPresenter;
    private SearchContract.TabPresenter tabPresenter;

    private RecommendContract.RecommendPresenter recommendPresenter;

    /**
     * Copied onto every customer-service card in showRecommend; onSearchResultSuccess sets it to
     * false on the first empty result and nothing sets it back.
     */
    private boolean isSearchHome = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Drops the saved fragment state before the framework restores it, so a stale result
            // fragment is not rebuilt; resultShown starts false on every creation and must match.
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getlayoutId() {
        return R.layout.usercenter_activity_search;
    }

    /**
     * Builds the three secondary presenters here so they exist before initView uses them; the
     * keyword presenter returned is the one the class reaches as mPresenter.
     */
    @Override
    protected Presenter createPresenter() {
        resultPresenter = new SearchResultPresentImpl(this);
        tabPresenter = new SearchTabPresentImpl(this);
        recommendPresenter = new SearchRecommendPresentImpl(this);
        return new SearchKeywordPresentImpl(this);
    }

    @Override
    protected void onResume() {
        // On every return to the screen the suggestion list is hidden, and the tab request is
        // retried only while no tab list has been stored.
        super.onResume();
        if (rvRelate != null && rvRelate.getVisibility() == View.VISIBLE) {
            rvRelate.setVisibility(View.GONE);
        }
        if (tabs == null && tabPresenter != null) {
            tabPresenter.loadTabs();
        }
    }

    @Override
    protected void onDestroy() {
        RecyclerViewHelper.getInstance().release();
        if (resultPresenter != null) {
            resultPresenter.onDestroy();
        }
        if (recommendPresenter != null) {
            recommendPresenter.onDestroy();
        }
        if (tabPresenter != null) {
            tabPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        super.initView();
        if (searchEntity != null) {
            defaultWord = searchEntity.getValue();
        }
        // The Intent's default word wins; only when it is empty is a random word taken from the
        // saved default-word JSON.
        if (!TextUtils.isEmpty(defaultWord)) {
            editText.setHint(defaultWord);
        } else {
            loadDefaultHint();
        }
        // With no extra the injected value is 0, which is kept, so every keystroke may fire a
        // related-keyword request; only negative values become 500.
        if (searchInterval < 0) {
            searchInterval = 500;
        }
        spartaHandler = new SpartaHandler(getApplicationContext());
        // History starts collapsed to one line; onExpendClicked toggles it.
        tfHistory.setMaxLine(1);
        rvRelate.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.usercenter_search_relate_keyword_divider));
        rvRelate.addItemDecoration(divider);
        relateAdapter = new SearchRelateKeywordAdapter(this);
        rvRelate.setAdapter(relateAdapter);

        searchPageInfoRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        pageInfoAdapter = new SearchResultAdapter(this);
        searchPageInfoRecyclerView.setAdapter(pageInfoAdapter);
        setupListeners();
        mPresenter.loadSearchHistory(this);
        // While this flag stays true, each recommendation list received is remembered so
        // showHistory can redisplay it.
        isSearchActive = true;
        // Each known entry source maps to its own code for the home recommendation request, and
        // any other source, or none, sends 0; the same sources get different codes after an empty
        // result.
        int searchHomeStatus = 0;
        if (!TextUtils.isEmpty(searchFrom)) {
            switch (searchFrom) {
                case "shortvideo":
                    searchHomeStatus = 6;
                    break;
                case "studio":
                    searchHomeStatus = 8;
                    break;
                case "healthTop":
                    searchHomeStatus = 4;
                    break;
                default:
                    break;
            }
        }
        recommendPresenter.loadRecommend(this, searchHomeStatus);
    }

    /**
     * Picks a random saved default word for the hint. With 4 words, Math.random() of 0.6 gives
     * index (int)(0.6 × 4) = 2; 0.999 gives 3, so the index stays below size. An empty list gives
     * index 0, whose get throws into the inner catch and leaves the hint unchanged; malformed JSON
     * or a missing list falls into the outer catch.
     */
    private void loadDefaultHint() {
        String searchGroup = AppPrefs.getKeySearchDefaultInfo();
        if (TextUtils.isEmpty(searchGroup)) {
            return;
        }
        try {
            SearchDefaultBean bean = new Gson().fromJson(searchGroup, SearchDefaultBean.class);
            int size = bean.getDefaultSearchWord().size();
            double random = Math.random();
            int index = (int) (random * size);
            try {
                editText.setHint(bean.getDefaultSearchWord().get(index).getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires every input path: focus and text changes, touches on the field and the backdrop, the
     * keyboard search key, suggestion taps and the clear button.
     */
    private void setupListeners() {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (editText != null) {
                    String text = editText.getText().toString().trim();
                    updateClearButton(text);
                }
            }
        });
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Once a result is showing, tapping a non-empty field reopens the suggestion list
                // and refreshes it through onKeywordChanged. Returning false lets the EditText
                // still take the touch for the cursor and keyboard.
                if (event.getAction() == MotionEvent.ACTION_UP && resultShown) {
                    Editable input = editText.getText();
                    if (!TextUtils.isEmpty(input) && rvRelate.getVisibility() == View.GONE) {
                        rvRelate.setVisibility(View.VISIBLE);
                        onKeywordChanged();
                    }
                }
                return false;
            }
        });
        ivClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, SearchActivity.class);
                reportTCAgent("Search_X", "");
                // Removes the result, then empties the field, which fires the text watcher and
                // resets the page; showHistory also runs directly so history and recommendations
                // come back.
                hideResultFragment();
                editText.setText("");
                showHistory();
                showSoftInput(SearchActivity.this, editText);
            }
        });
        viewTouch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false keeps the backdrop touch from being consumed while the keyboard
                // is dismissed.
                if (KeyboardUtil.isKeyboardShown(SearchActivity.this)) {
                    hideSoftKeyBoard();
                }
                return false;
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions keep their default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submitSearch();
                    return true;
                }
                return false;
            }
        });

        relateAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SearchRelateKeyword.RelateKeyword>() {
            @Override
            public void onItemClick(View view, SearchRelateKeyword.RelateKeyword data, int position) {
                // Type 3 marks a related-keyword search. searchKeyword ends in showHistory, which
                // hides this list, so it is made visible again here.
                searchKeyword(data.metaWord, 3);
                if (rvRelate.getVisibility() == View.GONE) {
                    rvRelate.setVisibility(View.VISIBLE);
                }
                reportTCAgent("Search_SugSearch", data.metaWord);
            }
        });

        // Every edit, including the clear button's, goes through onKeywordChanged; searchKeyword
        // detaches this watcher while it writes the chosen word.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onKeywordChanged();
            }
        };
        editText.addTextChangedListener(textWatcher);

        rvRelate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, SearchActivity.class);
            }
        });
    }

    /**
     * Set in initView and cleared on the first empty result and never set again, so recommendList
     * keeps the last list loaded before that.
     */
    private boolean isSearchActive;

    @Override
    public void onEventMainThread(Object o) {
        super.onEventMainThread(o);
        if (o instanceof HotWordHolder) {
            HotWordHolder hotWordHolder = (HotWordHolder) o;
            if (hotWordHolder.hotWord == null) {
                return;
            }
            hotWordInfo = hotWordHolder.hotWord;
            reportTCAgent("Search_HotSearch", hotWordInfo.getDirectFlag() == 1 ? "直接跳转" : "非直接跳转", hotWordInfo.getHotValue());
            // Reported here because searchKeyword skips reporting for type 5, which keeps a
            // hot-word tap from being counted twice.
            reportStartSearch(hotWordInfo.getHotValue(), 5);
            handleLoginCheck(5, hotWordInfo.getIsNeedLogin(), 2001,
                    hotWordInfo.getIsNeedBind(), 1501,
                    hotWordInfo.getHotValue(), hotWordInfo.getDirectFlag(), hotWordInfo.getDirectUrl());
        } else if (o instanceof PayloadEvent) {
            Login loginBean = (Login) ((PayloadEvent) o).payload;
            int startType = loginBean.getStartTypeID();
            if (2001 == startType) {
                if (hotWordInfo != null) {
                    handleBindCheck(5, hotWordInfo.getIsNeedBind(), 1501,
                            hotWordInfo.getHotValue(), hotWordInfo.getDirectFlag(), hotWordInfo.getDirectUrl());
                }
            } else if (2002 == startType) {
                // Start type 2002 opens the general online-service entrance for this page.
                OnlineServiceManager.getInstance().openService(this, EntranceType.COMMON, "搜索页", null);
            }
        } else if (o instanceof ResultEvent) {
            ResultEvent resultEvent = (ResultEvent) o;
            if (1501 == resultEvent.requestCode && hotWordInfo != null) {
                handleJumpOrSearch(5, hotWordInfo.getHotValue(), hotWordInfo.getDirectFlag(),
                        hotWordInfo.getDirectUrl());
            }
        }
    }

    /**
     * The last tapped hot word, kept so the PayloadEvent and ResultEvent branches can resume its
     * flow; a null here makes them do nothing.
     */
    private HotWordInfoBean hotWordInfo;

    /**
     * First stage of the hot-word gate. Only an isNeedLogin of exactly 1 asks LoginHelper; if that
     * reports logged in, the bind check follows at once, otherwise the flow stops and waits for
     * the 2001 PayloadEvent. Any other value skips both checks and goes straight to the jump or
     * search.
     */
    private void handleLoginCheck(int searchType, int isNeedLogin, int loginStartType, int isNeedBind, int bindingStartType,
                                  String hotWord, int directFlag, String directUrl) {
        LogUtil.e("SearchLoginOrBind", "-------" + searchType + "登录or五项判断开始-------");
        if (1 == isNeedLogin) {
            LogUtil.e("SearchLoginOrBind", searchType + "需要登录");
            if (LoginHelper.checkLogInState(this, loginStartType)) {
                LogUtil.e("SearchLoginOrBind", searchType + "当前已经登录");
                handleBindCheck(searchType, isNeedBind, bindingStartType, hotWord, directFlag, directUrl);
            } else {
                LogUtil.e("SearchLoginOrBind", searchType + "当前未登录，去登录了");
            }
        } else {
            handleJumpOrSearch(searchType, hotWord, directFlag, directUrl);
        }
    }

    private void handleBindCheck(int searchType, int isNeedBind, int startType, String hotWord, int directFlag,
                                 String directUrl) {
        LogUtil.e("SearchLoginOrBind", searchType + (1 == isNeedBind ? "需要绑定五项" : "不需要绑定五项"));
        // Navigation to identity binding carries startType (1501 from the hot-word path) in the
        // URI query, and the flow resumes only when a ResultEvent with that request code arrives.
        if (1 == isNeedBind && !LoginHelper.isIdentityBound()) {
            LogUtil.e("SearchLoginOrBind", searchType + "五项未绑定，去绑定去了");
            ARouter.getInstance().navigation(AppProvider.class).openUri(
                    Uri.parse("/insur/identity?intent_key_start_type=" + startType));
        } else {
            LogUtil.e("SearchLoginOrBind", searchType + (LoginHelper.isIdentityBound() ? "五项已绑定" : "五项未绑定"));
            handleJumpOrSearch(searchType, hotWord, directFlag, directUrl);
        }
    }

    /**
     * A directFlag of 1 opens directUrl through the app router and skips searching; any other
     * value runs an ordinary search with the given type.
     */
    private void handleJumpOrSearch(int searchType, String hotWord, int directFlag, String directUrl) {
        LogUtil.e("SearchLoginOrBind", "-------" + searchType + "登录or五项判断结束-------");
        if (1 == directFlag) {
            LogUtil.e("SearchLoginOrBind", "---------" + searchType + "直接跳转了---------");
            ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(directUrl));
        } else {
            LogUtil.e("SearchLoginOrBind", "---------" + searchType + "去搜索了---------");
            searchKeyword(hotWord, searchType);
        }
    }

    @Override
    public void onSearchResultSuccess(SearchResult result) {
        hideLoading();
        boolean hasResult = false;
        boolean isBlock;
        boolean isHotWord;
        // A direct-jump result opens its target page, keeping its own login and bind flags; the
        // result is still checked below, so a direct jump that also has content shows that content
        // too.
        if (result != null && result.directInfo != null && result.directInfo.directFlag == 1 &&
                !TextUtils.isEmpty(result.directInfo.directUrl)) {
            directJump = true;
            PageNavigator.openAppRoute(this, result.directInfo.directUrl, result.directInfo.isNeedLogin, result.directInfo.isNeedBind);
        } else {
            directJump = false;
            if (rvRelate.getVisibility() == View.VISIBLE) {
                rvRelate.setVisibility(View.GONE);
            }
        }

        // Since && binds tighter than ||, the branch runs when the result is null or when all four
        // sections (composite, product, content, card) are null or empty; one non-empty list in
        // any section shows the result fragment.
        if (result == null ||
                (result.composite == null || result.composite.list == null || result.composite.list.size() == 0) &&
                        (result.product == null || result.product.list == null || result.product.list.size() == 0) &&
                        (result.content == null || result.content.list == null || result.content.list.size() == 0) &&
                        (result.card == null || result.card.list == null || result.card.list.size() == 0)) {

            // Only a response status of 2 counts as blocked, and only an isHotWord of 1 counts as
            // a hot word; a null result reports both as false.
            isBlock = result != null && result.responseStatus == 2;
            isHotWord = result != null && result.isHotWord == 1;
            showNoResult(result == null ? "" : result.responseMes);
            isSearchActive = false;
            int recommendSearchType = 1;
            // Entry sources map to no-result recommendation codes 7, 9 and 5, with 1 for any other
            // or missing source, each differing from the codes initView sends on first load.
            if (!TextUtils.isEmpty(searchFrom)) {
                switch (searchFrom) {
                    case "shortvideo":
                        recommendSearchType = 7;
                        break;
                    case "studio":
                        recommendSearchType = 9;
                        break;
                    case "healthTop":
                        recommendSearchType = 5;
                        break;
                    default:
                        break;
                }
            }
            // Customer-service cards loaded from now on are told this is no longer the search
            // home.
            isSearchHome = false;
            recommendPresenter.loadRecommend(this, recommendSearchType);

        } else {
            isHotWord = result.isHotWord == 1;
            showResultFragment(result);
            // A successful non-empty search also asks the keyword presenter for a reward, whose
            // message onSearchRewardSuccess shows as a toast.
            mPresenter.loadReward();
            hasResult = true;
            isBlock = false;
        }
        // The reported content is the keyword stored by the last searchKeyword call, not the
        // current field text.
        reportSearchResult(keyword, hasResult, isBlock, isHotWord);
    }

    @Override
    public void onSearchResultFailed(String msg) {
        // A failed request is reported as no result, not blocked and not a hot word.
        reportSearchResult(keyword, false, false, false);
        ToastUtil2.getInstance().show(msg);
        hideLoading();
        directJump = false;
    }

    private void reportSearchResult(String content, boolean isResult, boolean isBlock, boolean isHotWord) {
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        builder.putString("search_content", content);
        builder.putBoolean("is_result", isResult);
        builder.putBoolean("is_block", isBlock);
        builder.putBoolean("is_hot_word", isHotWord);
        SensorsTracker.getInstance().track("search_results", builder);
    }


    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void hideLoading() {
        hideLoadingView();
    }

    /**
     * A null or empty list hides the recommendation panel without clearing the adapter; otherwise
     * each customer-service card gets the current isSearchHome before the adapter is refilled.
     */
    private void showRecommend(List<SearchBaseViewBean> list) {
        if (ListUtil.isNotEmpty(list)) {
            searchPageInfoRecyclerView.setVisibility(View.VISIBLE);
            for (SearchBaseViewBean item : list) {
                if (item instanceof SearchCustomerServiceViewBean) {
                    item.setSearchHome(isSearchHome);
                }
            }
            pageInfoAdapter.setData(list);
        } else {
            searchPageInfoRecyclerView.setVisibility(View.GONE);
        }
    }

    private List<SearchBaseViewBean> recommendList;

    @Override
    public void onSearchRecommendInfoSuccess(boolean hasMoreData, List<SearchBaseViewBean> datas) {
        // Recommendations are remembered only while isSearchActive is true; later ones are shown
        // but not kept.
        if (isSearchActive) {
            this.recommendList = datas;
        }
        showRecommend(datas);
    }

    @Override
    public void onSearchRecommendInfoFailed(String msg) {
        ToastUtil2.getInstance().show(msg);
    }

    @Override
    public void onSearchHistorySuccess(List<SearchHotKeyword.HotKeyword> hots) {
        this.hotKeywords = hots;
        if (hots != null && hots.size() > 0) {
            showHistory();
            fillHistoryTags(tfHistory, hots, new FlowLayout.OnTagClickListener() {
                @Override
                public void onClick(String title) {
                    searchKeyword(title, 4);
                    reportTCAgent("Search_HistorySearch", title);
                }
            });
            updateExpendState();
        } else {
            tfHistory.removeAllViews();
            llSearchHistory.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSearchRelateSuccess(SearchRelateKeyword relateKeyword) {
        // No result list, or an empty one, clears the old suggestions so none from an earlier
        // keyword stay on screen.
        if (relateKeyword != null && relateKeyword.result != null && relateKeyword.result.size() > 0) {
            relateAdapter.setData(relateKeyword.result);
        } else {
            relateAdapter.clearData();
        }
    }

    @Override
    public void onSearchRewardSuccess(String msg) {
        ToastUtil2.getInstance().show(msg);
    }

    @Override
    public void onSearchRelateFailed(String errorMsg) {
        ToastUtil2.getInstance().show(errorMsg);
    }

    @OnClick(R2.id.ivDelete)
    public void onDeleteClicked() {
        this.reportTCAgent("Search_HistorySearch_X", "");
        // Only confirming clears and reloads history and returns the tag area to its collapsed,
        // one-line state with the expand arrow hidden; the cancel listener only records the click.
        DialogFactory.getInstance().showConfirmDialog(this,
                getString(R.string.usercenter_search_clear_history),
                getString(R.string.usercenter_search_cancel),
                getString(R.string.usercenter_search_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, SearchActivity.class);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, SearchActivity.class);
                        mPresenter.clearSearchHistory(SearchActivity.this);
                        mPresenter.loadSearchHistory(SearchActivity.this);
                        tfHistory.setMaxLine(1);
                        tfHistory.setExceedingMaxLimit(false);
                        ivExpend.setVisibility(View.GONE);
                        blankHistoryView.setVisibility(View.VISIBLE);
                        ivExpend.setImageResource(R.mipmap.usercenter_search_more_keyword);
                    }
                }
        ).show();
    }

    @OnClick(R2.id.iv_expend)
    public void onExpendClicked() {
        // Switches between a full view (max lines -1, "less" icon) when the tags overflow one
        // line, and back to one line with the "more" icon; requestLayout applies the new limit.
        if (tfHistory.isExceedingMaxLimit()) {
            tfHistory.setMaxLine(-1);
            tfHistory.animate().alpha(1).setDuration(500);
            ivExpend.setImageResource(R.mipmap.usercenter_search_less_keyword);
        } else {
            tfHistory.setMaxLine(1);
            ivExpend.setImageResource(R.mipmap.usercenter_search_more_keyword);
        }
        tfHistory.requestLayout();
    }


    @OnClick(R2.id.img_back)
    public void onViewClicked() {
        reportTCAgent("Search_Cancel", "");
        reportCancel();
        hideSoftKeyBoard();
        finish();
    }

    @OnClick(R2.id.tv_search)
    protected void onSearchClick() {
        submitSearch();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        reportCancel();
    }

    private void reportCancel() {
        // The cancel event's resource property is the entry label from getSearchLocation.
        SensorsTracker.getInstance().setSuperProperty("click_search_cancel_botton", "resource", getSearchLocation());
    }

    /**
     * Typed text is searched as type 1. An empty field falls back to the hint as type 2, and with
     * neither nothing happens. searchKeyword ends in showHistory, which hides the suggestions, so
     * they are shown again if they were visible before.
     */
    private void submitSearch() {
        String input = editText.getText().toString().trim();
        CharSequence hint = editText.getHint();
        if (!TextUtils.isEmpty(input)) {
            boolean relateVisible = rvRelate.getVisibility() == View.VISIBLE;
            searchKeyword(input, 1);
            reportTCAgent("Search_ActiveSearch", input);
            if (relateVisible && rvRelate.getVisibility() == View.GONE) {
                rvRelate.setVisibility(View.VISIBLE);
            }
        } else if (!TextUtils.isEmpty(hint)) {
            // 用户没输入。按搜索按钮，取默认搜索关键字
            String hintStr = hint.toString();
            reportTCAgent("Search_ActiveSearch", hintStr);
            searchKeyword(hintStr, 2);
        }
    }


    /**
     * The overflow check runs 100 ms after the tags are added, and by then the activity may be
     * gone, hence the alive check. It changes only the collapsed one-line state: the arrow shows
     * only when the tags overflow one line, with the blank spacer taking its place otherwise.
     */
    private void updateExpendState() {
        tfHistory.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!ActivityUtils.isActivityAlive(SearchActivity.this)) {
                    return;
                }
                if (tfHistory.getMaxLine() == 1) {
                    if (tfHistory.isExceedingMaxLimit()) {
                        ivExpend.setVisibility(View.VISIBLE);
                        blankHistoryView.setVisibility(View.GONE);
                    } else {
                        ivExpend.setVisibility(View.GONE);
                        blankHistoryView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, 100);
    }

    /**
     * Non-empty text opens the suggestion list and requests related keywords only if more than
     * searchInterval ms have passed since the last request. With 500, a keystroke 300 ms after a
     * request shows the list but sends nothing; one 600 ms after sends the new text. Empty text
     * resets to history and recommendations.
     */
    private void onKeywordChanged() {
        String text = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            showRelateList();
            if (System.currentTimeMillis() - lastSearchTime > searchInterval) {
                mPresenter.requestRelateKeywords(text);
                lastSearchTime = System.currentTimeMillis();
            }
        } else {
            resetSearch();
        }
        updateClearButton(text);
    }

    private void showNoResult(String msg) {
        if (rvRelate.getVisibility() == View.VISIBLE) {
            rvRelate.setVisibility(View.GONE);
        }
        tvNoResult.setVisibility(View.VISIBLE);
        // An empty message keeps whatever text the no-result view already had.
        if (!TextUtils.isEmpty(msg)) {
            tvNoResult.setText(msg);
        }
        llSearchHistory.setVisibility(View.GONE);
        reportTCAgent("Search_NoResult", "");
    }

    private void resetSearch() {
        hideResultFragment();
        showHistory();
    }

    private void showHistory() {
        if (rvRelate.getVisibility() == View.VISIBLE) {
            rvRelate.setVisibility(View.GONE);
        }
        if (tvNoResult.getVisibility() == View.VISIBLE) {
            tvNoResult.setVisibility(View.GONE);
        }
        // History is shown only when stored tags exist, and the recommendation panel is restored
        // from the remembered list each time.
        if (llSearchHistory.getVisibility() != View.VISIBLE) {
            if (hotKeywords != null && hotKeywords.size() > 0) {
                llSearchHistory.setVisibility(View.VISIBLE);
            }
        }
        showRecommend(recommendList);
    }

    private void showRelateList() {
        // Only on becoming visible does the list fade in over 500 ms and drop old suggestions, so
        // repeated keystrokes do not restart the animation.
        if (rvRelate.getVisibility() != View.VISIBLE) {
            rvRelate.setAlpha(0);
            rvRelate.setVisibility(View.VISIBLE);
            rvRelate.animate().alpha(1).setDuration(500);
            relateAdapter.clearData();
        }
    }

    /**
     * A new fragment replaces any previous one in the container on each non-empty result. The
     * commit runs at once and is allowed after state saving, so resultShown is correct as soon as
     * this returns.
     */
    private void showResultFragment(SearchResult result) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        resultFragment = SearchResultFragment.newInstance(keyword, result, tabs);
        ft.replace(R.id.flContainer, resultFragment);
        ft.commitNowAllowingStateLoss();
        resultShown = true;
    }

    private void hideResultFragment() {
        // resultShown guards the removal, since resultFragment is set only once a result has been
        // shown.
        if (resultShown) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.remove(resultFragment);
            ft.commitNowAllowingStateLoss();
            resultShown = false;
        }
    }

    /**
     * Single entry point for every search; type says where the word came from (1 typed, 2 hint, 3
     * suggestion, 4 history, 5 hot word).
     */
    public void searchKeyword(String key, int type) {
        // Hot-word searches are reported earlier, in onEventMainThread, so they are not reported
        // again here.
        if (type != 5) {
            reportStartSearch(key, type);
        }
        if (getIntent() != null) {
            this.getIntent().putExtra("inputcontent", key);
        }
        // The watcher is detached while the field is rewritten so the new text does not trigger
        // onKeywordChanged and a related-keyword request.
        editText.removeTextChangedListener(textWatcher);
        editText.setText(key);
        editText.clearFocus();
        editText.addTextChangedListener(textWatcher);
        hideSoftKeyBoard();
        keyword = key;
        // A failing or missing handler leaves responseId at its previous value, initially the
        // empty string.
        try {
            if (spartaHandler != null) {
                responseId = spartaHandler.getResponsed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        resultPresenter.search("1", searchFrom, key, "", responseId, DeviceInfoUtil.getIpAddress3(this));
        // The keyword presenter returns the updated history, which is stored and pushed through
        // the history callback so the tags refresh at once.
        hotKeywords = mPresenter.addSearchHistory(this, hotKeywords, key);
        onSearchHistorySuccess(hotKeywords);
        updateClearButton(key);
    }


    private void reportStartSearch(String content, int type) {
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        builder.putString("search_location", getSearchLocation());
        builder.putString("trigger", getTriggerText(type));
        // Each flag is true only for its matching search type, so a typed search (type 1) sends
        // all four as false.
        builder.putBoolean("is_default_word", type == 2);
        builder.putBoolean("is_associative_word", type == 3);
        builder.putBoolean("is_history_word", type == 4);
        builder.putBoolean("is_hotpoint_word", type == 5);
        builder.putString("input_content", content);
        SensorsTracker.getInstance().track("start_search", builder);
    }

    /**
     * Types outside 1 to 5 give an empty trigger text.
     */
    private String getTriggerText(int type) {
        String triger = "";
        switch (type) {
            case 1:
                triger = getString(R.string.usercenter_search_from_input_word);
                break;
            case 2:
                triger = getString(R.string.usercenter_search_from_default_word);
                break;
            case 3:
                triger = getString(R.string.usercenter_search_from_associative_word);
                break;
            case 4:
                triger = getString(R.string.usercenter_search_from_history_word);
                break;
            case 5:
                triger = getString(R.string.usercenter_search_from_hot_word);
                break;
            default:
                break;
        }

        return triger;
    }

    /**
     * Rebuilds the tag views from scratch; a null list leaves the layout empty. Each tag shows its
     * value rendered from HTML, but a tap passes the raw hotValue string to the listener.
     */
    private void fillHistoryTags(FlowLayout flTags, List<SearchHotKeyword.HotKeyword> tags, FlowLayout.OnTagClickListener listener) {
        flTags.removeAllViews();
        if (tags == null) {
            return;
        }
        for (int i = 0; i < tags.size(); i++) {
            final SearchHotKeyword.HotKeyword hotKeyword = tags.get(i);
            View tagView = LayoutInflater.from(this).inflate(R.layout.usercenter_item_search_keyword, null);
            TextView tvTag = (TextView) tagView.findViewById(R.id.tvKeyword);
            ImageView mIvHot = (ImageView) tagView.findViewById(R.id.ivHot);
            // Only a showImg of exactly 1 shows the hot marker.
            if (1 == hotKeyword.showImg) {
                mIvHot.setVisibility(View.VISIBLE);
            } else {
                mIvHot.setVisibility(View.GONE);
            }
            tvTag.setText(Html.fromHtml(hotKeyword.hotValue));
            flTags.addView(tagView);
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, SearchActivity.class);
                    if (listener != null) {
                        listener.onClick(hotKeyword.hotValue);
                    }
                }
            });
        }
    }

    /**
     * The clear button shows only while the field has focus and holds non-empty text; losing focus
     * always hides it.
     */
    private void updateClearButton(String input) {
        if (editText.hasFocus()) {
            if (TextUtils.isEmpty(input)) {
                ivClearText.setVisibility(View.GONE);
            } else {
                ivClearText.setVisibility(View.VISIBLE);
            }
        } else {
            ivClearText.setVisibility(View.GONE);
        }
    }

    private String getSearchLocation() {
        // A missing searchFrom extra makes the String switch throw, which the catch absorbs, so
        // that case and any unknown source both get the home-page label.
        try {
            String from = getIntent().getStringExtra("searchFrom");
            switch (from) {
                case "healthTop":
                    return getString(R.string.usercenter_search_type_topnews);
                case "shortvideo":
                    return getString(R.string.usercenter_search_type_shortvideo);
                case "studio":
                    return getString(R.string.usercenter_search_type_live);
                default:
                    break;
            }
        } catch (Exception ingore) {
        }
        return "首页";
    }

    /**
     * Both overloads attach the content and the entry label; the two-argument form uses the tag as
     * the event name too.
     */
    public void reportTCAgent(String tag, String name, String content) {
        HashMap<String, String> map = new HashMap<>();
        map.put("content", content);
        map.put("label", getSearchLocation());
        StatisticsInitializer.trackClickWithParams(tag, name, map);
    }

    public void reportTCAgent(String tag, String content) {
        HashMap<String, String> map = new HashMap<>();
        map.put("content", content);
        map.put("label", getSearchLocation());
        StatisticsInitializer.trackClickWithParams(tag, tag, map);
    }

    @Override
    public void onSearchTabSuccess(List<SearchTabBean> tabs) {
        this.tabs = tabs;
    }
}
