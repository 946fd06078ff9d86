/*
 * Screen where the user ticks a read box and then turns on share reward. The title bar's right
 * button opens the rule page, and the colored tail of the read-box text opens the agreement. The
 * open button passes the box's selected state to the presenter. The activity is also the
 * presenter's view, so progress and failures come back to it, and a result event with code 1005
 * submits again after binding.
 */
package com.pa.health.ambassador.opensharereward;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pa.health.ambassador.R;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.cylevo.app.BaseActivity;
import com.cylevo.event.ResultEvent;
import com.cylevo.util.ToastUtil2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

@Route(name = "开启分享有奖", path = "/ambassador/opensharereward")
public class OpenShareRewardActivity extends BaseActivity implements OpenShareContract.OpenShareView {

    @BindView(R.id.tv_has_read)
    protected TextView mHasReadTextView;

    @BindView(R.id.iv_check_has_read)
    protected ImageView mCheckHasReadImageView;

    private OpenSharePresenter presenter;

    /**
     * Start of the interval that trackEvent reports; it is reset after each report, so each report
     * covers the time since the page opened or since the previous report.
     */
    private long pageStartTime = System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ambassador_activity_open_share_reward);
        // The presenter casts mContext to OpenShareView, so it must be an object that implements
        // that interface.
        presenter = new OpenSharePresenter(mContext);
        initTitleBar();
        initProtocolText();
    }

    private void initTitleBar() {
        initTitle(getString(R.string.ambassador_title_open_share_reward), mBackClickListener);
        overrideTitleActionBtn(getResources().getString(R.string.ambassador_title_right_manager_rule),
                getResources().getColor(R.color.primary), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, OpenShareRewardActivity.class);
                        presenter.openShareRule();
                    }
                });
    }

    private void initProtocolText() {
        SpannableString ss = new SpannableString(getString(R.string.ambassador_check_open_share_reward_protocol));
        LinkColorSpan span = new LinkColorSpan(mContext, R.color.confi_order_link) {
            @Override
            public void onClick(View widget) {
                presenter.openShareProtocol();
            }
        };
        // The span runs from index 14 to the end of the string; the resource text must be at least
        // 14 characters long, or setSpan throws.
        ss.setSpan(span, 14, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mHasReadTextView.setText(ss);
        // Without LinkMovementMethod, the TextView does not pass taps on to the span's onClick.
        mHasReadTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({R.id.btn_open_share_reward, R.id.iv_check_has_read})
    public void onClick(View v) {
        if (v.getId() == R.id.btn_open_share_reward) {
            // The tick state is the image view's selected flag, which the other branch toggles;
            // the event is reported whether or not canOpenShare lets the request through.
            presenter.submitOpenShare(mCheckHasReadImageView.isSelected());
            trackEvent("PoOpenEmbassdor");
        } else if (v.getId() == R.id.iv_check_has_read) {
            v.setSelected(!v.isSelected());
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        if (event instanceof ResultEvent) {
            switch (((ResultEvent) event).requestCode) {
                // 1005 is the request code the presenter passes to toIdentity. Once binding is
                // done, the submit runs again from here.
                case 1005:
                    //健康宝ID绑定后
                    presenter.submitOpenShare(true);
                    break;
            }

        }
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void onFailure(int retCode, String msg) {
        // Only the message is shown; retCode is not used here.
        ToastUtil2.getInstance(mContext).show(msg);
    }

    private void trackEvent(String pageName) {
        StatisticsReporter.reportPageView(this, pageName, pageStartTime, true);
        pageStartTime = System.currentTimeMillis();
    }
}
