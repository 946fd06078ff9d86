/*
 * Shows the signed-in user's point total in a large custom font, fed by a MallContract presenter
 * rather than by the module data. integralText is the shared state: showIntegral writes it when a
 * result arrives, bindContent redraws it, and login and logout events either reload it or reset it
 * to "0". The holder requests the total once at construction when the user is logged in, and again
 * on every LoginResultEvent.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pa.health.PAHApplication;
import com.pa.health.R;
import com.pa.health.lib.common.bean.UserIntegral;
import com.pa.health.lib.common.event.LoginResultEvent;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;
import com.pa.health.usercenter.integralmall.IntegralMallPresenter;
import com.pa.health.usercenter.integralmall.MallContract;
import com.cylevo.event.LogoutEvent;
import com.cylevo.util.FontUtils;

public class SportIntegralHolder extends TemplateViewHolderFactory {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_home_sport_interge_item;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View view) {
        return new SportIntegralViewHolder(view);
    }

    public static final class SportIntegralViewHolder extends BaseTemplateViewHolder<DataBean> implements MallContract.MallView {

        private final TextView integralView;
        private final TextView subtitleView;

        /**
         * Created on the first loadIntegral call, with this holder as its view, and reused on
         * later calls.
         */
        private MallContract.MallBackListener integralPresenter;

        /**
         * Last known total, which bindContent displays; it starts at "0" so that a bind before any
         * result shows zero.
         */
        private String integralText = "0";

        public SportIntegralViewHolder(View itemView) {
            super(itemView);

            integralView = (TextView) findView(R.id.tv_title);
            FontUtils.applyFont(context, integralView, "dincond-bold-webfont.ttf");

            subtitleView = (TextView) findView(R.id.tv_subtitle);

            // A request is made at construction only for a logged-in user; the subtitle label is
            // set either way.
            if (PAHApplication.getInstance().isLogin()) {
                loadIntegral();
            }
            subtitleView.setText(context.getResources().getString(R.string.label_point));
        }

        private void loadIntegral() {
            if (null == integralPresenter) {
                integralPresenter = new IntegralMallPresenter(this, context);
            }
            integralPresenter.onBack();
        }

        @Override
        protected void bindContent(FloorModule<DataBean> module) {

            // bindContent ignores the module entirely; when the user is logged out, it forces the
            // cached total back to "0" before display.
            if (!PAHApplication.getInstance().isLogin()) {
                integralText = "0";
            }
            integralView.setText(integralText);
        }

        @Override
        public void showIntegral(UserIntegral integral) {
            // A null result or an empty total string is ignored, so the last shown value stays.
            if (null == integral || TextUtils.isEmpty(integral.getIntegral())) {
                return;
            }
            if (null != integralView) {
                integralText = integral.getIntegral();
                integralView.setText(integralText);
            }
        }

        @Override
        public void showError(String message) {

        }

        @Override
        public void onRouteLost() {

        }

        @Override
        public void hideLoading() {

        }

        /**
         * A login reloads the total from the presenter, a logout clears it to "0" at once, and
         * every other event goes to the base class handler.
         */
        @Override
        public void onEventMainThread(Object event) {
            if (event instanceof LoginResultEvent) {
                loadIntegral();
            } else if (event instanceof LogoutEvent) {
                integralText = "0";
                integralView.setText(integralText);
            } else {
                super.onEventMainThread(event);
            }
        }
    }


}
