/*
 * Shows one search result's title and HTML-formatted body, both taken from the route extras. The
 * activity has no presenter: initView fills the two text views, and initTitle sets the system
 * title bar from the same title.
 */
package com.pa.health.usercenter.search;

import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.R2;

@Route(name = "搜索中文字详情展示页", path = "/usercenter/searchContentShow")
public class SearchContentDetailAcivity extends BaseActivity {
    /**
     * A missing extra overwrites this empty default with null during injection.
     */
    @Autowired(name = "searchContentShow", desc = "搜索卡片内容详情展示")
    protected String searchContent = "";

    @Autowired(name = "searchContentTitle", desc = "搜索卡片内容title")
    protected String searchTitle = "";

    @BindView(R2.id.tv_content)
    protected TextView tv_content;

    @BindView(R2.id.tv_title)
    protected TextView tv_title;

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected int getlayoutId() {
        return R.layout.usercenter_activity_search_content_detail;
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText(searchTitle);
        // 首行缩进两个全角空格
        searchContent="　　"+searchContent;
        // The body is parsed as HTML, so any markup in the content is rendered. A null
        // searchContent arrives here as the text "null" after the indent has been added.
        tv_content.setText(Html.fromHtml(searchContent));

    }

    @Override
    public void initTitle() {
        super.initTitle();
        // Concatenating with "" turns a null title into the text "null" instead of passing null.
        decodeSystemTitle(""+searchTitle,backClickListener);
    }

    @OnClick(R2.id.btn_back)
    protected void onBackClick(){
        backEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
