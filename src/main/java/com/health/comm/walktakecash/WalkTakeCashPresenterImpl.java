/*
 * Presenter that asks the model for the "reward" record and forwards the outcome to the view,
 * subscribing through BasePresenter's subscribe with a BaseObserver callback.
 */
package com.health.comm.walktakecash;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.health.bean.WalkGoldBean;

public class WalkTakeCashPresenterImpl extends BasePresenter<WalkTakeCashContract.WalkTakeCashModel, WalkTakeCashContract.WalkTakeCashView> implements WalkTakeCashContract.WalkTakeCashPresenter {
	public WalkTakeCashPresenterImpl(WalkTakeCashContract.WalkTakeCashView walkTakeCashView) {
		super(new WalkTakeCashModelImpl(), walkTakeCashView);
	}
	
	@Override
	public void requestReward() {
		subscribe(
				this.model.fetchWalkGold("reward"),
				new BaseObserver() {
					@Override
					public void onSuccess(Object data) {
						handleReward((WalkGoldBean) data);
					}
					
					public void handleReward(WalkGoldBean walkGoldBean) {
						// A null view or a null bean drops the result silently, so in that case
						// the view gets no callback at all.
						if (view != null && walkGoldBean != null) {
							view.onWalkTakeCashSuccess(walkGoldBean);
						}
					}
					
					@Override
					public void onFailure(Throwable e) {
						if (view != null) {
							// A null throwable is reported as an empty message; a throwable
							// without a message passes null on to the view.
							view.onWalkTakeCashFailed(e == null ? "" : e.getMessage());
						}
					}
				});
	}
	
}
