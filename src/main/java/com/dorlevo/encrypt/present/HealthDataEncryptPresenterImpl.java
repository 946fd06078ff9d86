/*
 * Subscribes to the model's key request and forwards the outcome to the attached view. On success
 * the payload is cast to HealthEncryptKeyDataBean and passed to onKeysReceived. On failure the
 * throwable's message is passed to onError.
 */
package com.dorlevo.encrypt.present;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.dorlevo.bean.HealthEncryptKeyDataBean;
import com.dorlevo.encrypt.HealthDataEncryptContract;

public class HealthDataEncryptPresenterImpl extends BasePresenter<HealthDataEncryptContract.Model, HealthDataEncryptContract.View2>
		implements HealthDataEncryptContract.Presenter {
	@Override
	public void requestEncryptKeys(String keyCode, String response) {
		subscribe(model.fetchEncryptKeys(keyCode, response), new BaseObserver() {
			@Override
			public void onSuccess(Object o) {
				dispatchKeys((HealthEncryptKeyDataBean) o);
			}

			public void dispatchKeys(HealthEncryptKeyDataBean bean) {
				// Both callbacks check for a null view first, so a result that arrives with no
				// view attached is dropped without error.
				if (view != null) {
					view.onKeysReceived(bean);
				}
			}

			@Override
			public void onFailure(Throwable e) {
				if (view != null) {
					view.onError(e.getMessage());
				}
			}
		});
	}

	protected HealthDataEncryptPresenterImpl() {
		// The constructor is protected, so instances can only be made by subclasses or from within
		// this package.
		super(null, null);
	}
}
