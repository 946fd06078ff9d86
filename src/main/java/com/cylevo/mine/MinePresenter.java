/*
 * Loads the user's profile for a view. loadUserInfo asks MineInfoModel for it and stores the
 * parsed MineUser in the AppInterfaceProvider found through ARouter. It then tells the view to
 * hide progress and refresh, or to hide progress and show the error message. detachView clears the
 * view so that replies arriving later skip all UI calls.
 */
package com.cylevo.mine;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.lib.common.bean.MineUser;
import com.pa.health.lib.component.app.AppInterfaceProvider;
import com.cylevo.callback.ObjectCallback;

public class MinePresenter implements MineContract.UserInfoPresenter {

	private MineContract.UserInfoFetcher model;
	private AppInterfaceProvider userProvider;

	private MineContract.MineView view;

	public MinePresenter(Context context, MineContract.MineView view) {
		this.view = view;
		model = new MineInfoModel(context);
		userProvider = ARouter.getInstance().navigation(AppInterfaceProvider.class);
	}

	@Override
	public void loadUserInfo(String phone) {
		model.fetchUserInfo(phone,new ObjectCallback<MineUser>(MineUser.class) {

			@Override
			public void onData(MineUser user) throws Exception {
				// The provider is updated before the view check, so the user data is stored even
				// after detachView has run.
				userProvider.setMediaUnit(user);
				if (view != null) {
					view.hideProgress();
					view.refreshMyInfo();
				}
			}

			@Override
			public boolean handleError(int code, String message) {
				if (view != null) {
					// Progress is hidden before the error is shown, matching the order of the
					// success path.
					view.hideProgress();
					view.setHttpException(message);
				}
				return true;
			}
		});
	}
	/** 去除对View的引用 */
	public void detachView() {
		if (view != null) {
			view = null;
		}
	}
}
