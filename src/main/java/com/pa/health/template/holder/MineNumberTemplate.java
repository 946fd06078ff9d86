/*
 * Shows one numeric tile of the mine page: a score over a title, plus badges applied by
 * TemplateStatusHelper. The tap interceptor either opens the tile's router or, for task type "2",
 * asks MinePagePresenter for the points-shop route behind LoginChecker. When login is required,
 * mRequestCode and a tap counter stay pending until a Login PayloadEvent reaches onCommonEvent,
 * which then loads the points. The presenter answers through showPoints or showError, and
 * showPoints opens the returned route with the tapped item.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pa.health.PAHApplication;
import com.pa.health.R;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.common.event.PayloadEvent;
import com.pa.health.tabmine.newminefragment.adapter.TemplateStatusHelper;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.Predicate;
import com.pa.health.template.base.TemplateUtils;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;
import com.pa.health.util.LoginChecker;
import com.cylevo.bean.PointsShopBean;
import com.cylevo.mine.minepage.MinePageContract;
import com.cylevo.mine.minepage.MinePagePresenterImpl;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.FontUtils;
import com.cylevo.util.LogUtil;
import com.cylevo.util.StringUtils2;
import com.cylevo.util.ToastUtil2;

public class MineNumberTemplate extends TemplateViewHolderFactory {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup container) {
        return new InflatedViewHolder(context, container) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_mine_number_item;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View itemView) {
        return new MineNumberViewHolder(itemView);
    }

    private static final class MineNumberViewHolder extends BaseTemplateViewHolder<DataBean> implements MinePageContract.MinePageView {

        private DataBean data = null;
        /**
         * Passed to LoginChecker.requireLogin and matched against Login.getStartTypeID() in
         * onCommonEvent.
         */
        private static final int REQUEST_POINTS = 1002;

        //列表项第一行的数字内容
        private TextView tvContentNumber;
        //列表项第二行的类型名称
        private TextView tvTitleBottom;
        //小红点
        private TextView tvBadgeDot;
        //消息数
        private TextView tvBadgeContent;
        //三角形
        private ImageView ivBadgeRight;

        /**
         * Zero means nothing is pending. REQUEST_POINTS means a points tap is waiting for a Login
         * event.
         */
        private int mRequestCode;
        private MinePageContract.MinePagePresenter mPresenter;
        // The item tapped for the pending points request, used by showPoints().
        private DataBean mPointsData;
        // Tap number of this holder's points request; only the latest tap across holders resumes.
        private int mPointsTap;
        /**
         * Each points tap on any holder increments this counter and copies it into mPointsTap. For
         * example, if tile A is tapped (1) and then tile B (2) before login completes, only B
         * reacts to the Login event.
         */
        private static int sLastPointsTap;

        public MineNumberViewHolder(View itemView) {
            super(itemView);

            tvContentNumber = findView(R.id.tv_content_number);
            tvTitleBottom = findView(R.id.tv_title_bottom);
            tvBadgeDot = findView(R.id.tv_badge_dot);
            tvBadgeContent = findView(R.id.tv_badge_with_content);
            ivBadgeRight = findView(R.id.iv_badge_right);

            // The number line uses the bundled DIN condensed bold font file.
            FontUtils.setTypeface(context, tvContentNumber, "dincond-bold-webfont.ttf");
            // The presenter gets this holder as its view, so its results arrive in showPoints or
            // showError.
            mPresenter = new MinePagePresenterImpl(this);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> module) {
            // Kept in a field for the bound item; showPoints() navigates with the tapped item
            // instead.
            data = module.getData();
            if (data == null) {
                return;
            }

            // Colors are set on every bind so a recycled holder starts from the same colors.
            tvTitleBottom.setTextColor(context.getResources().getColor(R.color.color_666666));
            tvContentNumber.setTextColor(context.getResources().getColor(R.color.color_333333));

            tvTitleBottom.setText(StringUtils2.getOrDefault(data.getTitle(), ""));
            // A logged-out user always sees "--". A logged-in user sees the score, or "--" as the
            // getOrDefault fallback.
            if (PAHApplication.getInstance().isLogin()) {
                tvContentNumber.setText(StringUtils2.getOrDefault(data.getScore(), "--"));
            } else {
                tvContentNumber.setText("--");
            }
            TemplateStatusHelper.applyTopStatus(data, tvBadgeDot, tvBadgeContent, ivBadgeRight);

            // Pins this bind's item for the interceptor, which may fire after later binds have
            // replaced the data field.
            final DataBean clickData = data;
            setInterceptor(new Predicate() {
                @Override
                public <T> boolean test(T t) {
                    // A fast repeat tap is consumed with no action, so no request or navigation
                    // starts.
                    if (ClickGuard.isFastClick()) {
                        return true;
                    }
                    TemplateUtils.reportExposure(clickData);
                    if (TextUtils.equals(clickData.getTaskType(), "2")) {
                        mRequestCode = REQUEST_POINTS;
                        mPointsData = clickData;
                        mPointsTap = ++sLastPointsTap;
                        // When requireLogin returns true, points load at once and the pending code
                        // is cleared. When it returns false, mRequestCode stays REQUEST_POINTS for
                        // onCommonEvent to resume.
                        if (LoginChecker.requireLogin(context, REQUEST_POINTS)) {
                            mRequestCode = 0;
                            if (mPresenter != null) {
                                mPresenter.loadPoints();
                            }
                        }

                    } else {
                        // Any other tap clears a pending points request on this holder, so a later
                        // Login event no longer resumes it here.
                        mRequestCode = 0;
                        navigateToDetail(clickData);
                    }
                    return true;
                }
            });
        }

        @Override
        protected void onCommonEvent(PayloadEvent event) {
            if (!(event.payload instanceof Login)) {
                return;
            }
            int requestId = ((Login) event.payload).getStartTypeID();
            // Both the request code and the tap number must match. An unrelated Login event, or
            // one meant for a newer tap on another tile, is ignored.
            if (requestId != mRequestCode || mPointsTap != sLastPointsTap) {
                return;
            }
            // The code is cleared before loading, so one Login event resumes the request at most
            // once.
            mRequestCode = 0;
            switch (requestId) {
                case REQUEST_POINTS:
                    // ClickGuard is checked again here. If it reports a fast click, the pending
                    // request is dropped, since mRequestCode is already zero.
                    if (mPresenter != null && !ClickGuard.isFastClick()) {
                        mPresenter.loadPoints();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void showLoadingView() {

        }

        @Override
        public void hideLoadingView() {

        }

        @Override
        public void showPoints(PointsShopBean bean) {
            LogUtil.debug("ModuleItemTypeMineEarnN", "onPointsShopUrlSuccess");
            // Navigation happens only with a non-empty route and a tapped item. Otherwise the
            // result is dropped silently.
            if (!TextUtils.isEmpty(bean.routerUrl) && mPointsData != null) {
                // This uses mPointsData, the tapped item, with the route from the response rather
                // than the item's own route.
                navigateToDetailWithUrl(mPointsData, bean.routerUrl);
            }
        }

        @Override
        public void showError(String message) {
            // An empty message shows no toast.
            if (!TextUtils.isEmpty(message)) {
                ToastUtil2.getInstance().show(message);
            }
        }

        /**
         * 跳转到具体页面
         */
        private void navigateToDetail(DataBean bean) {
            // A missing route, view, context or appProvider only logs a warning. Both navigation
            // callbacks are empty, so neither outcome triggers further action.
            if (TextUtils.isEmpty(bean.getRouterUrl()) || itemView == null || itemView.getContext() == null || appProvider == null) {
                LogUtil.warn("积分收益楼层item路由为空");
                return;
            }
            TemplateUtils.openFloorRouter(itemView.getContext(), appProvider, bean, new com.alibaba.android.arouter.facade.callback.NavCallback() {
                @Override
                public void onLost(com.alibaba.android.arouter.facade.Postcard postcard) {

                }

                @Override
                public void onArrival(com.alibaba.android.arouter.facade.Postcard postcard) {
                }
            });
        }

        /**
         * 跳转到具体页面（携带路由）
         */
        private void navigateToDetailWithUrl(DataBean bean, String routerUrl) {
            // Returns without logging on any missing input, unlike navigateToDetail; the routerUrl
            // argument is passed through to openBeanRouter.
            if (itemView == null || itemView.getContext() == null || appProvider == null || bean == null || TextUtils.isEmpty(routerUrl)) {
                return;
            }
            TemplateUtils.openBeanRouter(itemView.getContext(), appProvider, bean, new com.alibaba.android.arouter.facade.callback.NavCallback() {
                @Override
                public void onLost(com.alibaba.android.arouter.facade.Postcard postcard) {
                }

                @Override
                public void onArrival(com.alibaba.android.arouter.facade.Postcard postcard) {
                }
            }, routerUrl);
        }
    }
}
