/*
 * Defines the MVP contract for claiming a walking reward: the presenter's requestReward triggers
 * the model's fetchWalkGold, and the view receives either the resulting WalkGoldBean or an error
 * message.
 */
package com.health.comm.walktakecash;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.health.bean.WalkGoldBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class WalkTakeCashContract {
	public interface WalkTakeCashPresenter extends Presenter {
		void requestReward();
	}
	
	public interface WalkTakeCashView extends BaseView {
		void onWalkTakeCashSuccess(WalkGoldBean walkGoldBean);
		
		void onWalkTakeCashFailed(String errorMsg);
	}
	
	public interface WalkTakeCashModel extends BaseModel {
		Flowable<TopResponse<WalkGoldBean>> fetchWalkGold(String mode);
	}
}
