/*
 * Shows a two-line page header in either welcome or register mode. Welcome mode fills both lines
 * from string resources. Register mode sets the title from resources and requests the
 * "renewalLogin" page config; the subtitle is filled later from the response content. The
 * presenter and its callback are created lazily once and reused for every request.
 */
package com.pa.health.login.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pa.health.lib.common.bean.PageConfigInfo;
import com.pa.health.login.R;
import com.cylevo.pageinfo.PageInfoContracts;
import com.cylevo.pageinfo.PageInfoPresenterImpl;

/**
 * @ClassName : TitleView
 */
public class TitleView extends LinearLayout {
    public TitleView(Context context) {
        super(context);
    }

    public TitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private TextView titleView;
    private TextView subTitleView;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(R.id.tv_welcome_title);
        subTitleView = findViewById(R.id.tv_welcome_sub_title);
    }

    /**
     * 欢迎模式设置
     * true 欢迎模式，false 注册模式
     */
    public void setWelcomeMode(boolean welcomeMode) {
        Resources resources = getResources();
        // The view must be inflated first, since both text views are found in onFinishInflate.
        if (welcomeMode) {
            titleView.setText(resources.getString(R.string.login_label_hello));
            subTitleView.setText(resources.getString(R.string.login_label_welcome));
        } else {
            titleView.setText(resources.getString(R.string.login_label_register));
            //加载接口信息
            getPageConfigInfoPresenter().loadPageInfo("renewalLogin");
        }
    }

    PageInfoContracts.PageInfoView pageInfoListener;
    private PageInfoContracts.PageInfoPresenter pageConfigPresenter;

    private PageInfoContracts.PageInfoPresenter getPageConfigInfoPresenter() {
        if (pageConfigPresenter == null) {
            // The callback is passed in at creation, so one presenter always reports to the same
            // listener.
            pageConfigPresenter = new PageInfoPresenterImpl(getContext(), getView());
        }
        return pageConfigPresenter;
    }

    private PageInfoContracts.PageInfoView getView() {
        if (pageInfoListener == null) {
            pageInfoListener = new PageInfoContracts.PageInfoView() {
                @Override
                public void getPageInfoSuccess(PageConfigInfo resp) {
                    // A null response is ignored and the subtitle keeps its current text.
                    if (resp == null || subTitleView == null) {
                        return;
                    }
                    subTitleView.setText(resp.getContent());
                }

                @Override
                public void getPageInfoFailure() {

                }
            };
        }
        return pageInfoListener;
    }
}
