/*
 * Groups the three MVP roles for fetching encrypted keys. The Model returns a Flowable for a key
 * code and response string, and the Presenter starts that request. The View2 then receives either
 * the key bean or an error message.
 */
package com.dorlevo.encrypt;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.pa.health.lib.common.bean.TopResponse;
import com.dorlevo.bean.HealthEncryptKeyDataBean;

import io.reactivex.Flowable;

public class HealthDataEncryptContract {
	public interface Model extends BaseModel {
		Flowable<TopResponse<HealthEncryptKeyDataBean>> fetchEncryptKeys(String keyCode, String response);
	}

	public interface Presenter extends com.base.mvp.Presenter {
		void requestEncryptKeys(String keyCode, String response);
	}

	public interface View2 extends BaseView {
		void onKeysReceived(HealthEncryptKeyDataBean healthEncryptKeyDataBean);

		void onError(String msg);
	}
}
