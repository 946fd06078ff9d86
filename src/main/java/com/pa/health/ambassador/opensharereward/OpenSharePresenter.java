/*
 * Runs the open-share action. It first checks the read box and the user's bind state. If both
 * pass, it sends the request; on success it sets the session user's share-prize flag to 1, saves
 * the user, navigates to the share reward screen and finishes the view. It also opens the rule
 * page and the agreement document from URLs held in the session's HealthBasic, and does nothing
 * when either URL is missing.
 */
package com.pa.health.ambassador.opensharereward;

import android.content.Context;
import android.text.TextUtils;

import com.pa.health.ambassador.R;
import com.pa.health.ambassador.bean.HealthBasic;
import com.pa.health.ambassador.bean.OpenPersonSharePrize;
import com.pa.health.ambassador.provider.AmbassadorSession;
import com.pa.health.ambassador.navigation.AmbassadorNavigator;
import com.pa.health.lib.common.bean.User;
import com.cylevo.callback.ObjectCallback;
import com.cylevo.util.ToastUtil2;

public class OpenSharePresenter {
    private Context context;
    private OpenShareContract.OpenShareRequester requester;
    private OpenShareContract.OpenShareView view;

    public OpenSharePresenter(Context context) {
        this.context = context;
        requester = new OpenShareRequestImpl(context);
        // The context must implement OpenShareView, or this cast throws ClassCastException.
        view = (OpenShareContract.OpenShareView) context;
    }

    public void submitOpenShare(boolean hasRead) {
        if(!canOpenShare(hasRead))
            return;
        view.showProgress();
        // Progress is shown only after canOpenShare passes, and both callbacks hide it again, so a
        // rejected or failed attempt leaves no loading view behind.
        requester.request(new ObjectCallback<OpenPersonSharePrize>(OpenPersonSharePrize.class) {
            @Override
            public void onData(OpenPersonSharePrize data) throws Exception {
                User user = AmbassadorSession.getUser();
                user.setHasOpenPersonSharePrize(1);
                AmbassadorSession.saveUser(user);
                AmbassadorNavigator.toShareReward(context);
                view.hideProgress();
                view.finish();
            }

            @Override
            public boolean handleError(int retCode, String message) {
                view.onFailure(retCode, message);
                view.hideProgress();
                return true;
            }
        });
    }

    public void openShareRule() {
        HealthBasic healthBasic = AmbassadorSession.getHealthBasic();

        // A null HealthBasic or an empty rule URL stops here; TextUtils.isEmpty treats null and
        // the empty string alike.
        if(healthBasic == null || TextUtils.isEmpty(healthBasic.getSharePrizeRuleCommonUrl()))
            return;

        AmbassadorNavigator.toWebView(
                healthBasic.getSharePrizeRuleCommonUrl(),
                context.getString(R.string.ambassador_title_rule));
    }

    public void openShareProtocol() {
        HealthBasic healthBasic = AmbassadorSession.getHealthBasic();

        if(healthBasic == null || TextUtils.isEmpty(healthBasic.getSharePrizeAgreementCommonUrl()))
            return;

        AmbassadorNavigator.openDocument(
                healthBasic.getSharePrizeAgreementCommonUrl(),
                context.getString(R.string.ambassador_title_rule_protocol));
    }

    /**
     * The read check runs first, so an unticked box only shows a toast, even for an unbound user.
     * A bind value of null or 2 sends the user to identity binding with request code 1005, which
     * the activity uses to submit again.
     */
    private boolean canOpenShare(boolean hasRead) {
        User user = AmbassadorSession.getUser();
        if(!hasRead) {
            ToastUtil2.getInstance().show(context.getString(R.string.ambassador_toast_read_share_protocol));
            return false;
        }

        if( user.getHasBound() == null || 2 == user.getHasBound() ) {//未绑定
            AmbassadorNavigator.toIdentity(
                    context.getString(R.string.ambassador_prompt_need_bind_id_open_share_reward),
                    1005);
            return false;
        }

        return true;
    }
}
